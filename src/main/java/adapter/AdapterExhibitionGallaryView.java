package adapter;

import android.app.Activity;

import common.MyUrl;

import java.util.ArrayList;

/**
 * One event's images; EventGallery handles the taps.
 */
public class AdapterExhibitionGallaryView extends BaseImageGridAdapter<String> {
	private String event_name;

	public AdapterExhibitionGallaryView(Activity context, ArrayList<String> list, String event_name) {
		super(context, list);
		this.event_name = event_name;
	}

	@Override
	protected String getImageUrl(int position) {
		return MyUrl.decodeUrlUri("http://www.sample-catalog.example/warehouse/site/exhibition/o/" + event_name + "/"
				+ list.get(position)).toString();
	}

	@Override
	protected String getCaption(int position) {
		return list.get(position);
	}
}
