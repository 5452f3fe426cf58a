/*
 * Provides a filterable list of BeanSearch entries for a search screen, showing each company name
 * with the typed text highlighted. The adapter keeps two references: listFilter stays the full
 * list given to the constructor, while lists is what getCount, getItem and getView read.
 * getFilter().filter(text) runs ItemFilter.performFiltering on a worker thread against listFilter.
 * Then publishResults, on the UI thread, replaces lists with the matches and refreshes the view.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import beans.BeanSearch;

import com.ralsatix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterSearch extends BaseAdapter implements Filterable {
	private Context context;
	/**
	 * Both start as the same list object; only publishResults gives lists a different one.
	 */
	private ArrayList<BeanSearch> lists, listFilter;

	public AdapterSearch(Context context, ArrayList<BeanSearch> list) {
		this.context = context;
		this.lists = list;
		this.listFilter = list;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Every call inflates a new row and ignores convertView, so rows are not recycled; the tag
		// holds the view itself and is not read back here.
		holder = new ViewHolder();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.list_items_search, null);

		holder.txtSearch = (TextView) convertView.findViewById(R.id.txtSearch1);
		convertView.setTag(convertView);
		BeanSearch bean = lists.get(position);
		holder.txtSearch.setText(bean.getCom_name());

		return convertView;
	}

	@Override
	public Filter getFilter() {
		// Each call returns a new ItemFilter; it has no fields of its own and reads listFilter
		// from the adapter.
		return new ItemFilter();
	}

	private class ViewHolder {
		TextView txtSearch;
	}

	@SuppressLint("DefaultLocale")
	private class ItemFilter extends Filter {

		@Override
		@SuppressLint("DefaultLocale")
		protected FilterResults performFiltering(CharSequence constraint) {
			// Matching is a lowercase substring test, so typing TIL matches a name Tiles Ltd, and
			// an empty constraint matches every entry.
			String filterString = constraint.toString().toLowerCase();
			FilterResults results = new FilterResults();
			final List<BeanSearch> list = listFilter;
			int count = list.size();
			final ArrayList<BeanSearch> nlist = new ArrayList<BeanSearch>(count);
			for (int i = 0; i < count; i++) {
				if (list.get(i).getCom_name().toString().toLowerCase().contains(filterString)) {
					BeanSearch bean = list.get(i);
					// The matching bean is changed in place, not copied: its name becomes a
					// Spannable marking the match, so the same object in listFilter carries that
					// styling too.
					bean.setCom_name(highlight(constraint.toString(), bean.getCom_name().toString()));
					nlist.add(bean);
				}
			}
			results.values = nlist;
			results.count = nlist.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// The unchecked cast holds because values is always the ArrayList built in
			// performFiltering.
			lists = (ArrayList<BeanSearch>) results.values;
			notifyDataSetChanged();
		}

	}

	// Marks the first case-insensitive match of the search text in bold blue
	private Spannable highlight(String search, String originalText) {
		String normalizedText = originalText.toLowerCase(Locale.US);
		int start = normalizedText.indexOf(search.toLowerCase(Locale.US));
		// end is computed before the -1 check but used only when there is a match; e.g. search ti
		// in Tiles gives start 0 and end 2, so the first two characters are styled.
		int end = start + search.length();
		if (start != -1) {
			Spannable spannable = new SpannableString(originalText);
			// A ColorStateList with a single empty state set applies blue_navi in every state. A
			// TextAppearanceSpan with a null family and size -1 keeps the font and size and
			// changes only weight and color.
			ColorStateList blueColor = new ColorStateList(new int[][] { new int[] {} }, new int[] { context
					.getResources().getColor(R.color.blue_navi) });
			TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.BOLD, -1, blueColor, null);
			spannable.setSpan(highlightSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return spannable;
		} else
			return new SpannableString(originalText);
	}
}
