/*
 * Feeds a list of BeanNews items into an Android list, one row per item showing title, period and
 * description text plus a remotely loaded picture. The constructor keeps the caller's list and
 * builds one DisplayImageOptions that every row shares. getView reuses recycled rows through a
 * ViewHolder kept in the view tag, fills the texts, and asks the singleton Universal Image Loader
 * to fetch the picture under a fixed news base path. Tapping the picture starts WallPostImageView
 * with that same base path and the item's image name as extras.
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

import beans.BeanNews;

import com.ralsatix.R;
import com.ralsatix.WallPostImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

public class AdapterNews extends BaseAdapter {
	private Context context;
	private ArrayList<BeanNews> list;
	/**
	 * ImageLoader.getInstance returns the process-wide loader; Universal Image Loader must be
	 * initialised with a configuration before displayImage is called on it.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance(); // Get singleton

	public AdapterNews(Context context, ArrayList<BeanNews> list2) {
		this.context = context;
		this.list = list2;

		// One placeholder drawable covers loading, an empty URI and a failed load.
		// resetViewBeforeLoading clears a recycled row's old picture before the new one arrives.
		// RGB_565 stores two bytes per pixel instead of four, giving up alpha.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_load_wall_post).showImageOnFail(R.drawable.ic_load_wall_post)
				.resetViewBeforeLoading(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.ic_load_wall_post)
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
		// The position doubles as the id, so an id names a slot in the list, not a particular news
		// item.
		return position;
	}

	/**
	 * Built once in the constructor and used by every row's image request.
	 */
	DisplayImageOptions options;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BeanNews bean = list.get(position);
		final ViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are looked up once and cached in the holder; later calls read the holder
		// back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_items_news, null);
			holder.txtTitleNews = (TextView) convertView.findViewById(R.id.txtTitleNews);
			holder.txtPeriodNews = (TextView) convertView.findViewById(R.id.txtPeriodNews);
			holder.txtDescsNews = (TextView) convertView.findViewById(R.id.txtDescsNews);
			holder.imgNews = (ImageView) convertView.findViewById(R.id.imgNews);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		holder.txtTitleNews.setText(bean.getfTitle());
		holder.txtPeriodNews.setText(bean.getPeriod());
		holder.txtDescsNews.setText(bean.getLm());

		// A new listener is attached on every bind, so a recycled image view always opens the item
		// it currently shows, captured through the final bean.
		holder.imgNews.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WallPostImageView.class);
				intent.putExtra("URL", "http://www.tilecatalog.example/warehouse/site/ceramic-news/");
				intent.putExtra("img", bean.getImg());
				context.startActivity(intent);
			}
		});

		// The URL is the news base path followed by the bean's image name, e.g. a name pic.jpg is
		// appended directly after the trailing slash; the load runs asynchronously into this row's
		// image view.
		imageLoader.displayImage("http://www.tilecatalog.example/warehouse/site/ceramic-news/" + bean.getImg(),
				holder.imgNews, options);

		return convertView;

	}

	/**
	 * Caches a row's child views so findViewById runs only when the row is first inflated.
	 */
	private class ViewHolder {
		TextView txtTitleNews, txtPeriodNews, txtDescsNews;
		ImageView imgNews;
	}

}
