/*
 * Binds a list of company inquiry beans to list rows, one row per bean, showing name, e-mail,
 * contact and message, with the last three turned into tappable links. Rows are inflated once and
 * then recycled through a ViewHolder kept in the view tag.
 */
package adapter;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beans.BeanCompanyInquiry;

import com.ralsatix.R;

import java.util.ArrayList;

public class AdapaterCompanyInquiry extends BaseAdapter {

	private ArrayList<BeanCompanyInquiry> list;
	private Context context;

	public AdapaterCompanyInquiry(Context context,
			ArrayList<BeanCompanyInquiry> list) {
		this.context = context;
		this.list = list;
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
	public View getView(int position, View view, ViewGroup viewGroup) {
		final ViewHolder holder;

		// A null view means no recycled row is available, so the layout is inflated and its four
		// text views are looked up once; recycled rows reuse the holder stored in the tag instead
		// of searching again.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.list_items_com_inquiry, null);
			holder.txtNameComInquiry = (TextView) view
					.findViewById(R.id.txtNameComInquiry);
			holder.txtEmailComInquiry = (TextView) view
					.findViewById(R.id.txtEmailComInquiry);
			holder.txtContactComInquiry = (TextView) view
					.findViewById(R.id.txtContactComInquiry);
			holder.txtMsgComInquiry = (TextView) view
					.findViewById(R.id.txtMsgComInquiry);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		final BeanCompanyInquiry bean = list.get(position);

		holder.txtNameComInquiry.setText(bean.getName());
		holder.txtEmailComInquiry.setText(bean.getEmail());
		holder.txtContactComInquiry.setText(bean.getContact());
		holder.txtMsgComInquiry.setText(bean.getMessage());
		// Linkify runs after setText on each bind because setting new text drops earlier link
		// spans; ALL marks web addresses, e-mail addresses, phone numbers and map addresses.
		Linkify.addLinks(holder.txtEmailComInquiry, Linkify.ALL);
		Linkify.addLinks(holder.txtContactComInquiry, Linkify.ALL);
		Linkify.addLinks(holder.txtMsgComInquiry, Linkify.ALL);
		return view;
	}

	private class ViewHolder {
		TextView txtNameComInquiry, txtEmailComInquiry, txtContactComInquiry,
				txtMsgComInquiry;
	}
}
