package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import beans.BeanExhibition;

import com.ralsatix.EventGallery;

import java.util.ArrayList;

/**
 * Exhibition events as image tiles; a tap opens the event's gallery.
 */
public class AdapterExhibition extends BaseImageGridAdapter<BeanExhibition> {

	public AdapterExhibition(Activity context, ArrayList<BeanExhibition> list) {
		super(context, list);
	}

	@Override
	protected String getImageUrl(int position) {
		return "http://www.sample-catalog.example/warehouse/site/exhibition/c/" + list.get(position).getEvent_img();
	}

	@Override
	protected String getCaption(int position) {
		return list.get(position).getEvent_name();
	}

	@Override
	protected void bind(int position, View cell, ImageView image) {
		final BeanExhibition bean = list.get(position);
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, EventGallery.class);
				intent.putExtra("event_id", bean.getId());
				intent.putExtra("event_name", bean.getEvent_name());
				context.startActivity(intent);
			}
		});
	}
}
