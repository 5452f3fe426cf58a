package adapter;

import android.app.Activity;

import beans.BeanLocker;

import java.util.ArrayList;

/**
 * A company locker's files; LockerView handles the taps.
 */
public class AdapterLocker extends BaseImageGridAdapter<BeanLocker> {
	private String email;

	public AdapterLocker(Activity context, ArrayList<BeanLocker> list, String email) {
		super(context, list);
		this.email = email;
	}

	@Override
	protected String getImageUrl(int position) {
		return "http://www.tile-catalog.example/warehouse/locker/" + email + "/" + list.get(position).getImg_pdf();
	}

	@Override
	protected String getCaption(int position) {
		return list.get(position).getImg_pdf();
	}
}
