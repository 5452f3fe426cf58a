package adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import beans.BeanComDimondRecomm;

import company.view.fading.CompanyView;

import java.util.ArrayList;

/**
 * Company tiles (logo and name) of Home's GridLayouts. Each tile takes an equal share of the
 * screen width for the column count; a tap opens the company profile.
 */
public class AdapterDiamondSuppliersRecommHome extends BaseImageGridAdapter<BeanComDimondRecomm> {
	private int column = 3;
	private int orientation = Configuration.ORIENTATION_PORTRAIT;

	public AdapterDiamondSuppliersRecommHome(Activity context, ArrayList<BeanComDimondRecomm> list) {
		super(context, list);
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	@Override
	protected String getImageUrl(int position) {
		return "http://www.tile-catalog.example/warehouse/images/c/company/" + list.get(position).getCom_img();
	}

	@Override
	protected String getCaption(int position) {
		return list.get(position).getCom_name();
	}

	@Override
	protected void bind(int position, View cell, ImageView image) {
		// Landscape screens are short, so tiles there are half as tall as they are wide.
		int width = context.getResources().getDisplayMetrics().widthPixels / column;
		cell.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		image.getLayoutParams().height = orientation == Configuration.ORIENTATION_LANDSCAPE ? width / 2 : width * 3 / 4;
		final BeanComDimondRecomm bean = list.get(position);
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CompanyView.class);
				intent.putExtra("cover", bean.getCover());
				intent.putExtra("com_img", bean.getCom_img());
				intent.putExtra("com_name", bean.getCom_name());
				intent.putExtra("com_id", bean.getCom_id());
				context.startActivity(intent);
			}
		});
	}
}
