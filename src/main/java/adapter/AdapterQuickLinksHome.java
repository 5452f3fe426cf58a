/*
 * Shows a fixed set of quick-link labels, giving each row a background from a parallel array of
 * resource ids. The label array's length sets the row count, and both arrays are read at the same
 * position, so the color array must be at least as long.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsatix.R;

public class AdapterQuickLinksHome extends BaseAdapter {
	private Context context;
	private String[] list;
	private int[] colorList;

	public AdapterQuickLinksHome(Context context, String[] quickLinksText, int[] quickLinksColor) {
		this.context = context;
		this.list = quickLinksText;
		this.colorList = quickLinksColor;
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_items_quick_links_home, null);
			holder = new ViewHolder();

			holder.layoutQuickLinks = convertView.findViewById(R.id.layoutQuickLinks_items);
			holder.txtQuickLinks = (TextView) convertView.findViewById(R.id.txtQuickLinks);
			holder.layoutQuickLinks_click = convertView.findViewById(R.id.layoutQuickLinks_click);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// colorList holds resource ids passed to setBackgroundResource, not raw color values. For
		// example, position 2 gets label list[2] on background colorList[2].
		holder.layoutQuickLinks.setBackgroundResource(colorList[position]);
		holder.txtQuickLinks.setText(list[position]);
		holder.layoutQuickLinks_click.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		return convertView;
	}

	/**
	 * Caches the background block, the clickable area and the label so a recycled row skips
	 * findViewById.
	 */
	private class ViewHolder {
		View layoutQuickLinks, layoutQuickLinks_click;
		TextView txtQuickLinks;
	}
}
