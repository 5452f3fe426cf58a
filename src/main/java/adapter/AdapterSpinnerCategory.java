/*
 * Spinner adapter over BeanSpinnerCategory items that shows each category name in the spinner_rows
 * layout. Both the closed spinner and its drop-down list go through getCustomView, which inflates
 * a fresh row on every call and ignores the recycled view. The resource id given to the
 * constructor only reaches ArrayAdapter.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import beans.BeanSpinnerCategory;

import com.ralsatix.R;

import java.util.ArrayList;

public class AdapterSpinnerCategory extends ArrayAdapter<BeanSpinnerCategory> {
	Activity context;
	ArrayList<BeanSpinnerCategory> list;

	public AdapterSpinnerCategory(Activity context, int resource, ArrayList<BeanSpinnerCategory> list) {
		super(context, resource, list);
		this.context = context;
		this.list = list;

	}

	@Override
	public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
		return getCustomView(position, cnvtView, prnt);
	}

	@Override
	public View getView(int pos, View cnvtView, ViewGroup prnt) {
		return getCustomView(pos, cnvtView, prnt);
	}

	public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {
		LayoutInflater inflater = context.getLayoutInflater();
		// Passing the parent with attachToRoot false applies the parent's layout params without
		// adding the row to it; the spinner adds the returned view itself.
		View mySpinner = inflater.inflate(R.layout.spinner_rows, prnt, false);
		TextView main_text = (TextView) mySpinner.findViewById(R.id.txtSpinner);
		main_text.setText(list.get(pos).getCatName());

		return mySpinner;
	}
}
