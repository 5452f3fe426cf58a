/*
 * Shows catalogue entries as grid items with a fixed PDF icon and the catalogue name, and opens
 * PdfInWebView for the tapped entry. The e-mail given to the constructor is shared by every row
 * and prefixed to each bean's file name to form the file path passed to that screen.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import beans.BeanCatelog;

import com.ralsatix.PdfInWebView;
import com.ralsatix.R;

import java.util.ArrayList;

public class AdapterCatelogView extends BaseAdapter {

	private ArrayList<BeanCatelog> list;
	private Context context;
	private String email;

	public AdapterCatelogView(Context context,
			ArrayList<BeanCatelog> list, String email) {
		this.context = context;
		this.list = list;
		this.email = email;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (null == convertView) {

			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_items_gallery_view,
					null);
			holder.imgGallery = (ImageView) convertView
					.findViewById(R.id.imgGallery);
			holder.txtGalleryName = (TextView) convertView
					.findViewById(R.id.txtGalleryName);
			holder.layoutShadowAdapter = (LinearLayout) convertView
					.findViewById(R.id.layoutShadowAdapterGallery);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final BeanCatelog bean = list.get(position);
		holder.txtGalleryName.setText(bean.getName());
		// Sets the shadow layout height to 145 dp converted to pixels for the current screen; at a
		// density of 2.0 this gives 290 px, and the cast truncates any fraction of the float
		// result.
		holder.layoutShadowAdapter.getLayoutParams().height = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 145, context
						.getResources().getDisplayMetrics());
		// The listener is attached again on each bind so that a recycled row opens the file of the
		// bean it now shows, not the one it held before.
		holder.layoutShadowAdapter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PdfInWebView.class);
				// No separator is inserted, so email must already end with whatever belongs
				// between it and the file name.
				intent.putExtra("catelog_file", email+bean.getCatelog_file());
				context.startActivity(intent);
				
			}
		});
		holder.imgGallery.setImageResource(R.drawable.pdf);
		return convertView;
	}

	private class ViewHolder {
		ImageView imgGallery;
		TextView txtGalleryName;
		LinearLayout layoutShadowAdapter;
	}
}
