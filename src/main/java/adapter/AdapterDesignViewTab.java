/*
 * Lists design albums in a grid, each cell showing the album name and cover image, and routes a
 * tap to one of two screens. Whether the bean's company e-mail is empty decides both the image
 * path and the target: empty picks the shared design folder and DesignsAlbumView, otherwise the
 * company's own folder and GalleryView. An Activity is required because its layout inflater is
 * used directly.
 */
package adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beans.BeanDesignTab;

import com.ralsatix.DesignsAlbumView;
import com.ralsatix.GalleryView;
import com.ralsatix.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import common.MyUrl;

import java.util.ArrayList;

public class AdapterDesignViewTab extends BaseAdapter {
	Activity context;
	ArrayList<BeanDesignTab> listItems;
	DisplayImageOptions options;
	ImageLoader imageLoader = ImageLoader.getInstance();

	public AdapterDesignViewTab(Activity context,
			ArrayList<BeanDesignTab> listItems) {
		this.context = context;
		this.listItems = listItems;
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher2)
				.showImageOnFail(R.drawable.ic_launcher2).cacheInMemory(true)
				.cacheOnDisk(true).showImageOnLoading(R.drawable.ic_launcher2)
				.resetViewBeforeLoading(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return listItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the index of the first bean equal to this one, which is the position itself
		// unless an earlier bean compares equal.
		return listItems.indexOf(getItem(position));
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater;
		final TextViewHolder holder;
		layoutInflater = context.getLayoutInflater();
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.list_items_in_grid_design_tab, null);
			holder = new TextViewHolder();
			holder.layoutDesignListITem = convertView
					.findViewById(R.id.layoutDesignListITemDesign);
			holder.txtNameGrid = (TextView) convertView
					.findViewById(R.id.txtNameGridDesign);
			holder.imgGrid = (ImageView) convertView
					.findViewById(R.id.imgGridDesign);
			convertView.setTag(holder);
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}
		// getCom_email() must not return null, since equals is called on its result both for the
		// URL and in the click listener.
		final BeanDesignTab bean = listItems.get(position);
		holder.txtNameGrid.setText(bean.getAlbumName());
		// Albums without a company e-mail live in the shared design folder.
		final String imageUrl = bean.getCom_email().equals("") ? MyUrl
				.decodeUrlUri(
						"http://www.tilelisting.example/warehouse/images/design/"
								+ bean.getAlbumName() + "/" + bean.getAlbumImg())
				.toString() : MyUrl
				.decodeUrlUri(
						"http://www.tilelisting.example/warehouse/images/c/"
								+ bean.getCom_email() + "/"
								+ bean.getAlbumName() + "/"
								+ bean.getAlbumImg()).toString();

		// The listener closes over this bind's bean, so it is reattached each time a row is
		// recycled.
		holder.layoutDesignListITem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent;
				if (bean.getCom_email().equals("")) {
					// DesignsAlbumView receives the album name under both album_name and
					// designAlbumName, plus the company and design ids.
					intent = new Intent(context, DesignsAlbumView.class);
					intent.putExtra("com_id", bean.getComId());
					intent.putExtra("design_id", bean.getId());
					intent.putExtra("album_name", bean.getAlbumName());
					intent.putExtra("designAlbumName", bean.getAlbumName());
					context.startActivity(intent);
				} else {
					// The e-mail extra carries a trailing slash added here, e.g. an e-mail x is
					// sent as x/.
					intent = new Intent(context, GalleryView.class);
					intent.putExtra("album_name", bean.getAlbumName());
					intent.putExtra("email", bean.getCom_email() + "/");
					intent.putExtra("com_name", bean.getCom_name());
					intent.putExtra("com_id", bean.getComId());
					context.startActivity(intent);
				}
			}
		});
		// The loader shows the launcher icon while fetching and on failure, and resets the cell
		// first so a recycled cell does not keep an earlier cover.
		imageLoader.displayImage(imageUrl, holder.imgGrid, options);
		return convertView;
	}

	private class TextViewHolder {
		ImageView imgGrid;
		TextView txtNameGrid;
		View layoutDesignListITem;
	}

}
