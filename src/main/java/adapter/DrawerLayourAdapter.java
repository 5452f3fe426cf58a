/*
 * Feeds a navigation-drawer ListView with category rows (icon and name), paints one chosen row
 * with the theme colour and supports text filtering. The filter scans originalData, the list given
 * to the constructor, keeps entries whose name contains the typed text ignoring case, marks the
 * matched part in bold blue, and publishResults swaps navDrawerItems for the result and refreshes.
 * setHighlightPosition only stores an index, which takes effect the next time rows are bound.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import beans.BeanCategorySelectDrawer;

import com.ralsatix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint({"DefaultLocale", "InflateParams"})
public class DrawerLayourAdapter extends BaseAdapter implements Filterable {

    // navDrawerItems is the list on screen and is replaced by each filter result; originalData
    // keeps the constructor list, which every filter pass starts from.
    private ArrayList<BeanCategorySelectDrawer> navDrawerItems;
    private ArrayList<BeanCategorySelectDrawer> originalData;
    private Context context;
    // Starts at 0, so the first row is highlighted until another position is set.
    private int highLightPosition = 0;

    public DrawerLayourAdapter(Context context,
                               ArrayList<BeanCategorySelectDrawer> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
        this.originalData = navDrawerItems;
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setHighlightPosition(int highlightPos) {
        this.highLightPosition = highlightPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater
                    .inflate(R.layout.drawer_list_item1, null);
            // The icon and title ids come from android.support.v4.R, so drawer_list_item1 has to
            // declare views with those ids.
            holder.imgIcon = (ImageView) convertView
                    .findViewById(android.support.v4.R.id.icon);
            holder.txtTitle = (TextView) convertView
                    .findViewById(android.support.v4.R.id.title);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Both branches set a background because a recycled row may still carry the highlight
        // colour.
        if (position == highLightPosition) {
            convertView.setBackgroundResource(R.color.themecolor);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }

        BeanCategorySelectDrawer beanDrawer = navDrawerItems.get(position);
        // cat_img is used as a drawable resource id.
        holder.imgIcon.setImageResource(beanDrawer.getCat_img());
        holder.txtTitle.setText(beanDrawer.getCat_name());
        return convertView;

    }

    @Override
    public Filter getFilter() {
        // A new filter is returned on each call; all of them read and write this adapter's fields.
        return new ItemFilter();
    }

    @SuppressLint("DefaultLocale")
    private class ItemFilter extends Filter {
        @SuppressLint("DefaultLocale")
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // The constraint has to be non-null since toString is called on it; it is lowercased
            // with the default locale, while highlight uses Locale.US.
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<BeanCategorySelectDrawer> list = originalData;

            int count = list.size();
            // Sized for the case where every entry matches.
            final ArrayList<BeanCategorySelectDrawer> nlist = new ArrayList<>(
                    count);

            String filterableString;

            for (int i = 0; i < count; i++) {
                // Example: the constraint "til" matches a category named "Wall Tiles" because both
                // sides are compared in lowercase.
                filterableString = list.get(i).getCat_name().toString();
                if (filterableString.toLowerCase().contains(filterString)) {
                    BeanCategorySelectDrawer bean = list.get(i);
                    // The highlighted Spannable is written back into the bean itself, which is the
                    // same object held by originalData, so the span stays on that entry after the
                    // filter changes.
                    bean.setCat_name(highlight(constraint.toString(), bean.getCat_name().toString()));
                    nlist.add(bean);
                }

            }

            // Matches keep the order they have in originalData.
            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Filter delivers results on the UI thread, so the shown list can be replaced and the
            // view notified here.
            navDrawerItems = (ArrayList<BeanCategorySelectDrawer>) results.values;
            notifyDataSetChanged();
        }

    }

    // Finds the first case-insensitive match and spans it; e.g. search "TIL" in "Wall Tiles" gives
    // start 5, end 8, so "Til" is styled, while no match returns the text unstyled.
    private Spannable highlight(String search, String originalText) {
        int start = originalText.toLowerCase(Locale.US).indexOf(search.toLowerCase(Locale.US));
        int end = start + search.length();
        if (start == -1) {
            return new SpannableString(originalText);
        } else {
            Spannable highlighted = new SpannableString(originalText);
            // A single empty state set matches every view state, so the blue colour applies in all
            // states.
            ColorStateList cs = new ColorStateList(new int[][]{new int[]{}}, new int[]{context.getResources().getColor(R.color.blue_navi)});
            // A null family and size -1 keep the current font and size while adding bold and the
            // colour; EXCLUSIVE_INCLUSIVE lets text inserted at the span's end join it.
            highlighted.setSpan(new TextAppearanceSpan(null, Typeface.BOLD, -1, cs, null), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            return highlighted;
        }
    }


    // Caches the row's icon and title views between getView calls.
    private class ViewHolder {
        TextView txtTitle;
        ImageView imgIcon;
    }

}
