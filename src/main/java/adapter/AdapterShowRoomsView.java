/*
 * Lists showroom entries, each row headed by the uppercase city, state and country and followed by
 * optional address, contact person, mobile, landline and email blocks. Rows are recycled through a
 * ViewHolder kept in the view tag. Each optional field is trimmed, and its whole layout block is
 * shown only when the text is neither empty nor the word null in any case; otherwise the block is
 * GONE. The three contact fields are then linkified so phone numbers and email addresses can be
 * tapped.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import beans.BeanShowRooms;

import com.ralsatix.R;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class AdapterShowRoomsView extends BaseAdapter {
	private Context context;
	private ArrayList<BeanShowRooms> list;

	public AdapterShowRoomsView(Context context, ArrayList<BeanShowRooms> list) {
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

	@SuppressLint({ "DefaultLocale", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_items_showroom_view, null);
			holder = new ViewHolder();
			holder.txtHeaderShowrooms = (TextView) convertView.findViewById(R.id.txtHeaderShowrooms);
			holder.txtAddressShowRooms = (TextView) convertView.findViewById(R.id.txtAddressShowRooms);
			holder.txtConPerShowrooms = (TextView) convertView.findViewById(R.id.txtConPerShowrooms);
			holder.txtMonoShowrooms = (TextView) convertView.findViewById(R.id.txtMonoShowrooms);
			holder.txtLandNoShowrooms = (TextView) convertView.findViewById(R.id.txtLandNoShowrooms);
			holder.txtEmailShowrooms = (TextView) convertView.findViewById(R.id.txtEmailShowrooms);

			holder.layoutAddress = convertView.findViewById(R.id.layoutAddress);
			holder.layoutContactPer = convertView.findViewById(R.id.layoutContactPer);
			holder.layoutMoNo = convertView.findViewById(R.id.layoutMoNo);
			holder.layoutLandNo = convertView.findViewById(R.id.layoutLandNo);
			holder.layoutEmail = convertView.findViewById(R.id.layoutEmail);

			// Only a newly inflated row starts with empty texts. A recycled row keeps its old
			// texts, but a hidden block is not visible and a shown block has its text replaced
			// below.
			holder.txtAddressShowRooms.setText("");
			holder.txtConPerShowrooms.setText("");
			holder.txtMonoShowrooms.setText("");
			holder.txtLandNoShowrooms.setText("");
			holder.txtEmailShowrooms.setText("");
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		BeanShowRooms bean = list.get(position);
		// For example, city Rome, state Lazio and country Italy give the header ROME, LAZIO,
		// ITALY. toUpperCase uses the device's default locale, which is why DefaultLocale is
		// suppressed.
		String Address = bean.getCity() + ", " + bean.getState() + ", "+bean.getCountry();
		
		holder.txtHeaderShowrooms.setText(Address.toUpperCase());
		
		// Values are trimmed before the checks, so a field holding only spaces counts as empty,
		// and a value like " null " trims to null and hides its block.
		String txtAddress = bean.getAddress().trim();
		String txtContactPer = bean.getContact_person().trim();
		String txtMobile = bean.getMobile().trim();
		String txtPhone = bean.getPhone().trim();
		String txtEmail = bean.getEmail().trim();
		// Every block uses the same rule: an empty string and the text null in any case both count
		// as missing. For example, NULL hides the address block and leaves its old text unseen.
		if (txtAddress != null && !txtAddress.equalsIgnoreCase("") && !txtAddress.equalsIgnoreCase("null")) {
			holder.layoutAddress.setVisibility(View.VISIBLE);
			holder.txtAddressShowRooms.setText(txtAddress);
		} else
			holder.layoutAddress.setVisibility(View.GONE);
		
		if (txtContactPer != null && !txtContactPer.equalsIgnoreCase("") && !txtContactPer.equalsIgnoreCase("null")) {
			holder.layoutContactPer.setVisibility(View.VISIBLE);
			holder.txtConPerShowrooms.setText(txtContactPer);
		} else
			holder.layoutContactPer.setVisibility(View.GONE);
		
		
		if (txtMobile != null && !txtMobile.equalsIgnoreCase("") && !txtMobile.equalsIgnoreCase("null")) {
			holder.layoutMoNo.setVisibility(View.VISIBLE);
			holder.txtMonoShowrooms.setText(txtMobile);
		}else
			holder.layoutMoNo.setVisibility(View.GONE);
		
		if (txtPhone != null && !txtPhone.equalsIgnoreCase("") && !txtPhone.equalsIgnoreCase("null")) {
			holder.layoutLandNo.setVisibility(View.VISIBLE);
			holder.txtLandNoShowrooms.setText(txtPhone);
		}else
			holder.layoutLandNo.setVisibility(View.GONE);
		
		if (txtEmail != null && !txtEmail.equalsIgnoreCase("") && !txtEmail.equalsIgnoreCase("null")){
			holder.layoutEmail.setVisibility(View.VISIBLE);
			holder.txtEmailShowrooms.setText(txtEmail);
		}else
			holder.layoutEmail.setVisibility(View.GONE);
		
		// Linkify runs on every bind, including for hidden blocks, and after the texts are set
		// because it scans the current text.
		Linkify.addLinks(holder.txtMonoShowrooms, Linkify.ALL);
		Linkify.addLinks(holder.txtLandNoShowrooms, Linkify.ALL);
		Linkify.addLinks(holder.txtEmailShowrooms, Linkify.ALL);

		return convertView;
	}

	/**
	 * Holds both the text views and their surrounding blocks; visibility is toggled on the blocks
	 * so the whole block, not just the value, disappears.
	 */
	private class ViewHolder {
		TextView txtHeaderShowrooms, txtAddressShowRooms, txtConPerShowrooms, txtMonoShowrooms, txtLandNoShowrooms,
				txtEmailShowrooms;
		View layoutAddress,layoutContactPer,layoutLandNo,layoutMoNo,layoutEmail;
	}
}
