/*
 * Feeds the home screen's wall-post list: each row shows a company name, a post title and a
 * company logo loaded by the singleton Universal Image Loader from a fixed company image path.
 * Rows recycle through a ViewHolder in the view tag, and every returned row is also appended to
 * listViewScroll. Tapping a row's click area builds a fresh row for that position by calling
 * getView with no recycled view and stores it in the static WallPostInFull.view. It then starts
 * WallPostInFull with the position as the scroll_position extra, so the view is assigned before
 * the activity starts.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beans.BeanWallPostHome;

import com.ralsatix.R;
import com.ralsatix.WallPostInFull;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class AdapterWallPostHome extends BaseAdapter {
	private Context context;
	private ArrayList<BeanWallPostHome> list;
	/**
	 * Grows by one entry on every getView call, including the extra calls made from row clicks;
	 * nothing in this class removes entries.
	 */
	private ArrayList<View> listViewScroll = new ArrayList<View>();
	ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton

	public AdapterWallPostHome(Context context, ArrayList<BeanWallPostHome> list2) {
		this.context = context;
		this.list = list2;

		// The launcher icon stands in while loading and for an empty URI or a failed load;
		// resetViewBeforeLoading clears a recycled row's previous logo first.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher2).showImageOnFail(R.drawable.ic_launcher2)
				.resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true).showImageOnLoading(R.drawable.ic_launcher2).bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();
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

	DisplayImageOptions options;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_items_wall_post_home, null);
			holder.imgComWallPostHome = (ImageView) convertView.findViewById(R.id.imgComWallPostHome);
			holder.layoutClickWallPostHome = convertView.findViewById(R.id.layoutClickWallPostHome);
			holder.txtComNameWallPostHome = (TextView) convertView.findViewById(R.id.txtComNameWallPostHome);
			holder.txtTitleWallPostHome = (TextView) convertView.findViewById(R.id.txtTitleWallPostHome);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		BeanWallPostHome bean = list.get(position);
		holder.txtComNameWallPostHome.setText(bean.getCom_name());
		holder.txtTitleWallPostHome.setText(bean.getTitle());

		holder.layoutClickWallPostHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WallPostInFull.class);
				// position is declared final in the signature so this listener can capture it.
				intent.putExtra("scroll_position", position);
				// Passing null for both convertView and parent forces a new inflate, so the
				// full-screen screen gets its own row rather than one the list may recycle. This
				// call also starts another logo load and adds that row to listViewScroll.
				WallPostInFull.view = getView(position, null, null);
				context.startActivity(intent);
			}
		});

		// All four listener callbacks are empty, so the load shows the logo with the shared
		// options and nothing else reacts to its outcome.
		imageLoader.displayImage("http://www.tilecatalog.example/warehouse/images/c/company/" + bean.getCom_img(),
				holder.imgComWallPostHome, options, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {

					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});

		listViewScroll.add(convertView);
		return convertView;
	}

	/**
	 * Caches the logo, the click area and the two text views so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		TextView txtComNameWallPostHome, txtTitleWallPostHome;
		ImageView imgComWallPostHome;
		View layoutClickWallPostHome;
	}
}
