package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatix.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

/**
 * Grid cell of one image and its caption, shared by the image grids; each subclass names the
 * image and caption of a list item, and may wire the cell in bind.
 */
public abstract class BaseImageGridAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> list;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	protected BaseImageGridAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher2)
				.showImageOnFail(R.drawable.ic_launcher2)
				.showImageOnLoading(R.drawable.ic_launcher2)
				.cacheInMemory(true).cacheOnDisk(true)
				.resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	protected abstract String getImageUrl(int position);

	protected abstract String getCaption(int position);

	/** Called on every bind after the cell is filled. */
	protected void bind(int position, View cell, ImageView image) {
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_items_image_in_grid, null);
			holder = new ViewHolder();
			holder.imgGrid = (ImageView) convertView.findViewById(R.id.imgGrid);
			holder.txtNameGrid = (TextView) convertView.findViewById(R.id.txtNameGrid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtNameGrid.setText(getCaption(position));
		imageLoader.displayImage(getImageUrl(position), holder.imgGrid, options);
		bind(position, convertView, holder.imgGrid);
		return convertView;
	}

	private class ViewHolder {
		ImageView imgGrid;
		TextView txtNameGrid;
	}
}
