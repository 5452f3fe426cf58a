/*
 * Renders the company directory list: each row shows the company name, a plan label coloured by
 * plan, a phone number, and a logo fetched through the shared Universal Image Loader singleton.
 * Tapping the row opens CompanyView with the company's details, tapping the number opens the
 * dialer, and the overflow button shows a popup whose choices are handled in onPopupMenuItemClick.
 * The popupMenu and options fields are rewritten on each click or bind and shared by all rows.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import beans.BeanComListFragment;

import com.ralsatix.Inquiry;
import com.ralsatix.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import company.view.fading.CompanyView;

import java.util.ArrayList;

public class AdapterCompanyListFragment extends BaseAdapter {

	private ArrayList<BeanComListFragment> list;
	private Context context;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	/**
	 * Holds only the most recently opened popup; opening another from any row replaces the
	 * reference.
	 */
	private PopupMenu popupMenu;

	public AdapterCompanyListFragment(Context context,
			ArrayList<BeanComListFragment> list) {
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

	@SuppressLint("DefaultLocale")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (null == convertView) {

			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_items_company_list,
					null);
			holder.imgCom = (ImageView) convertView
					.findViewById(R.id.imgComLogoListFragment);
			holder.txtComName = (TextView) convertView
					.findViewById(R.id.txtComNameListFragment);
			holder.txtPlanListFragment = (TextView) convertView
					.findViewById(R.id.txtPlanListFragment);
			holder.layoutCom = convertView
					.findViewById(R.id.layoutCompanyAdapterListFragment);
			holder.imgButtonPopup = (ImageButton) convertView
					.findViewById(R.id.imgButtonPopup);
			holder.txtMonoListFragment = (TextView) convertView
					.findViewById(R.id.txtMonoListFragment);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final BeanComListFragment bean = list.get(position);
		// Only the exact trimmed value basic gets the blue colour; any other plan, including Basic
		// with a capital letter, gets green.
		if (bean.getPlan().trim().equals("basic")) {
			holder.txtPlanListFragment.setTextColor(Color.parseColor("#4A9CC8"));
		} else {
			holder.txtPlanListFragment.setTextColor(Color.parseColor("#419641"));
		}
		// Capitalises the first letter of the trimmed plan and appends a suffix, e.g. premium
		// gives Premium Account; an empty plan makes substring(0, 1) throw.
		String planText = bean.getPlan().trim().substring(0, 1).toUpperCase()
				+ bean.getPlan().trim().substring(1) + " Account";
		holder.txtComName.setText(bean.getCom_name().trim());
		holder.txtPlanListFragment.setText(planText);

		holder.txtMonoListFragment.setText(bean.getCom_mno());
		// Each bind reattaches the listeners so that a recycled row acts on the bean it currently
		// shows.
		holder.txtMonoListFragment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reads the number from the tapped view's own text, so it dials what is displayed;
				// ACTION_DIAL only fills in the dialer and places no call.
				String uri = "tel:" + ((TextView) v).getText();
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse(uri));
				context.startActivity(intent);
			}
		});
		holder.layoutCom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CompanyView.class);
				intent.putExtra("cover", bean.getCover());
				intent.putExtra("com_img", bean.getCom_img());
				intent.putExtra("com_name", bean.getCom_name().toString());
				intent.putExtra("com_id", bean.getCom_id());
				intent.putExtra("plan", bean.getPlan());
				context.startActivity(intent);
			}
		});

		holder.imgButtonPopup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The values are copied into final locals so the nested menu listener can capture
				// them.
				final String com_id, com_name, alias;
				com_id = bean.getCom_id();
				alias = bean.getAlias();
				com_name = bean.getCom_name();
				popupMenu = new PopupMenu(context, v);
				popupMenu.inflate(R.menu.company_list_fragment_popup);
				popupMenu
						.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
							@Override
							public boolean onMenuItemClick(MenuItem item) {
								onPopupMenuItemClick(item, com_id, com_name,
										alias);
								// Returning false reports the click as not consumed by this
								// listener.
								return false;
							}
						});
				popupMenu.show();
			}
		});

		// The options show the launcher icon while loading, on failure and for an empty URI, reset
		// the view first so a recycled row does not show a previous logo, and cache in memory and
		// on disk.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher2)
				.showImageOnFail(R.drawable.ic_launcher2)
				.resetViewBeforeLoading(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
				.cacheOnDisk(true).showImageOnLoading(R.drawable.ic_launcher2)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		String url = "http://www.tilelisting.example/warehouse/images/c/company/"
				+ bean.getCom_img();
		// The loader fetches asynchronously and sets the bitmap into imgCom once it is ready.
		imageLoader.displayImage(url, holder.imgCom, options);
		return convertView;
	}

	/**
	 * Dispatches popup choices by item id: send-inquiry opens Inquiry with the company id, and
	 * share sends a plain-text profile link built from alias, with a subject naming the company,
	 * through a chooser. Any other id does nothing.
	 */
	protected void onPopupMenuItemClick(MenuItem item, String com_id,
			String com_name, String alias) {
		Intent intent;
		switch (item.getItemId()) {
		case R.id.MENU_SEND_INQUIRY:
			intent = new Intent(context, Inquiry.class);
			intent.putExtra("com_id", com_id);
			context.startActivity(intent);
			break;
		case R.id.MENU_SHARE_COMPANY:
			intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			String shareBody = "http://tilelisting.example/profile/?company="
					+ alias;
			intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out "
					+ com_name);
			context.startActivity(Intent.createChooser(intent, "Share"));
			break;
		}
	}

	private class ViewHolder {
		ImageView imgCom;
		TextView txtComName;
		TextView txtPlanListFragment;
		View layoutCom;
		ImageButton imgButtonPopup;
		TextView txtMonoListFragment;
	}
}
