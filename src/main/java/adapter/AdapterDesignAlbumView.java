/*
 * Shows the images of one design album in a grid: each list entry is an image file name, captioned
 * without its extension and loaded from a URL built from the album name and that file name. The
 * display options are built once in the constructor and reused for every cell.
 */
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

import java.util.ArrayList;

public class AdapterDesignAlbumView extends BaseAdapter {
	private ArrayList<String> list;
	private Context context;
	DisplayImageOptions options;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private String album_name;

	public AdapterDesignAlbumView(Context context, ArrayList<String> list,
			String album_name) {
		this.context = context;
		this.list = list;
		this.album_name = album_name;
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher2)
				.showImageOnFail(R.drawable.ic_launcher2)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageOnLoading(R.drawable.ic_launcher2)
				.resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.considerExifParams(true)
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
		// Returns the index of the first equal name, so with duplicate names a later position gets
		// the id of the earlier one.
		return list.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TextViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_items_image_in_grid, null);

			holder = new TextViewHolder();

			holder.txtNameGrid = (TextView) convertView
					.findViewById(R.id.txtNameGrid);
			holder.imgGrid = (ImageView) convertView.findViewById(R.id.imgGrid);
			convertView.setTag(holder);

		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		String imageName = list.get(position).toString();
		holder.txtNameGrid.setText(removeExtention(imageName));

		// The file name goes into the URL as given, extension included; only the caption drops it.
		String imageUrl = "http://www.tilelisting.example/warehouse/images/design/"+album_name+"/"+imageName;
		imageLoader.displayImage(imageUrl, holder.imgGrid, options);
		return convertView;
	}

	// Hidden files with a single leading dot keep their whole name.
	private String removeExtention(String str) {
		// Examples: tile.jpg gives tile, a.b.png gives a.b, .x.png gives .x, and a name with no
		// dot is returned unchanged.
		String newString = str;
		// The negated test is false only when the name starts with a dot and holds exactly one
		// dot, so only then is the name left whole.
		if (!(newString.startsWith(".") && newString.lastIndexOf('.') == newString
				.indexOf('.'))) {
			if (newString.contains(".")) {
				newString = newString.substring(0,
						newString.lastIndexOf('.'));
			}
		}
		return newString;
	}

	private class TextViewHolder {
		TextView txtNameGrid;
		ImageView imgGrid;
	}
}
