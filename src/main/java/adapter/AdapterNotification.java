/*
 * Binds a list of BeanNotification items to rows showing a title, a message with tappable links
 * and an optional picture. Options are built once in the constructor, and rows are recycled
 * through a ViewHolder stored in the view tag. Pictures are fetched by the singleton Universal
 * Image Loader from a fixed notification base path. The image view appears only when the bean has
 * a non-empty image name, and tapping it opens WallPostImageView with the base path and image name
 * as extras.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beans.BeanNotification;

import com.ralsatix.R;
import com.ralsatix.WallPostImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

/**
 * InflateParams is suppressed because rows are inflated with a null parent.
 */
@SuppressLint("InflateParams")
public class AdapterNotification extends BaseAdapter {
	private Context context;
	private ArrayList<BeanNotification> list;

	ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton

	public AdapterNotification(Context context, ArrayList<BeanNotification> list2) {
		this.context = context;
		this.list = list2;

		// The launcher icon stands in while loading and when the URI is empty or the load fails.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher2).showImageOnFail(R.drawable.ic_launcher2)
				.resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.ic_launcher2)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(300))
				.build();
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
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_items_notification, null);
			holder.txtTitleNoti = (TextView) convertView.findViewById(R.id.txtTitleNoti);
			holder.txtDescNoti = (TextView) convertView.findViewById(R.id.txtDescNoti);
			holder.imgNoti = (ImageView) convertView.findViewById(R.id.imgNoti);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		final BeanNotification bean = list.get(position);

		holder.txtTitleNoti.setText(bean.getTitle());
		holder.txtDescNoti.setText(bean.getMessage());

		// Linkify scans the text already set and turns recognised URLs, email addresses and phone
		// numbers into clickable spans, so it must run after setText.
		Linkify.addLinks(holder.txtDescNoti, Linkify.ALL);

		holder.imgNoti.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WallPostImageView.class);
				intent.putExtra("URL", "http://www.tilecatalog.example/warehouse/site/androNotification/");
				intent.putExtra("img", bean.getImg());
				context.startActivity(intent);
			}
		});

		// Both a null and an empty image name take the else branch, so no network request is made
		// for them.
		if (bean.getImg() != null && !bean.getImg().equals("")) {
			holder.imgNoti.setVisibility(View.VISIBLE);
			imageLoader.displayImage("http://www.tilecatalog.example/warehouse/site/androNotification/" + bean.getImg(),
					holder.imgNoti, options);
		} else {
			// Clearing the drawable drops any bitmap left from the item this recycled row showed
			// before. GONE removes the image's space from the row layout.
			holder.imgNoti.setImageDrawable(null);
			holder.imgNoti.setVisibility(View.GONE);
		}

		return convertView;

	}

	private class ViewHolder {
		TextView txtTitleNoti, txtDescNoti;
		ImageView imgNoti;
	}

}
