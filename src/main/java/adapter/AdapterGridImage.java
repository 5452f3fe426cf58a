package adapter;

import android.app.Activity;

import java.util.ArrayList;

/**
 * One company album's images; GalleryView handles the taps. The email already ends with "/".
 */
public class AdapterGridImage extends BaseImageGridAdapter<String> {
	private String email, album_name;

	public AdapterGridImage(Activity context, ArrayList<String> list, String email, String album_name) {
		super(context, list);
		this.email = email;
		this.album_name = album_name;
	}

	@Override
	protected String getImageUrl(int position) {
		return "http://www.tile-catalog.example/warehouse/images/c/" + email + album_name + "/" + list.get(position);
	}

	@Override
	protected String getCaption(int position) {
		return list.get(position);
	}
}
