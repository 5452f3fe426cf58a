/*
 * Same spinner pattern as the category adapter, but over BeanSize items, labelling each row with
 * its getInch value. getView and getDropDownView both delegate to getCustomView, which inflates
 * spinner_rows anew on each call, so the closed spinner and the open list use the same row layout.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import beans.BeanSize;

import com.ralsatix.R;

import java.util.ArrayList;

public class AdapterSpinnerSize extends ArrayAdapter<BeanSize> {
	Activity context;
	/**
	 * The same list is handed to super, so ArrayAdapter's count comes from this object and
	 * positions given to getCustomView fall within it.
	 */
	ArrayList<BeanSize> list;

	public AdapterSpinnerSize(Activity context, int resource, ArrayList<BeanSize> list1) {
		super(context, resource, list1);
		this.context = context;
		this.list = list1;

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
		View mySpinner = inflater.inflate(R.layout.spinner_rows, prnt, false);
		TextView main_text = (TextView) mySpinner.findViewById(R.id.txtSpinner);
		main_text.setText(list.get(pos).getInch());

		return mySpinner;
	}
}
