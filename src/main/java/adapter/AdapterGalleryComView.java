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

import beans.BeanGalleryComView;

import com.ralsatix.GalleryView;
import com.ralsatix.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;

/**
 * A company's gallery albums, each shown by its first image; a tap opens the album. The email
 * already ends with "/", so it joins the album name directly.
 */
public class AdapterGalleryComView extends BaseAdapter {
	private Context context;
	private ArrayList<BeanGalleryComView> list;
	private String email;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	public AdapterGalleryComView(Context context, ArrayList<BeanGalleryComView> list, String email) {
		this.context = context;
		this.list = list;
		this.email = email;
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher2)
				.showImageOnFail(R.drawable.ic_launcher2)
				.showImageOnLoading(R.drawable.ic_launcher2)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_items_gallery_view, null);
			holder = new ViewHolder();
			holder.imgGallery = (ImageView) convertView.findViewById(R.id.imgGallery);
			holder.txtGalleryName = (TextView) convertView.findViewById(R.id.txtGalleryName);
			holder.layoutShadowAdapter = convertView.findViewById(R.id.layoutShadowAdapterGallery);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final BeanGalleryComView bean = list.get(position);
		holder.txtGalleryName.setText(bean.getAlbum());
		holder.layoutShadowAdapter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GalleryView.class);
				intent.putExtra("album_name", bean.getAlbum());
				intent.putExtra("email", email);
				context.startActivity(intent);
			}
		});
		imageLoader.displayImage("http://www.tile-catalog.example/warehouse/images/c/" + email + bean.getAlbum() + "/"
				+ bean.getProduct(), holder.imgGallery, options);
		return convertView;
	}

	private class ViewHolder {
		ImageView imgGallery;
		TextView txtGalleryName;
		View layoutShadowAdapter;
	}
}
