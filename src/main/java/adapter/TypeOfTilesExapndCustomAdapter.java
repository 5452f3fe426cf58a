/*
 * Feeds an expandable list whose groups are BeanLaying headers, each drawn as an image plus text,
 * and whose children are strings. Children are found by using the header's getTextDesc() as the
 * key into the child map. The map therefore needs an entry for every header's description;
 * otherwise the map lookup returns null and the following call on it fails. Row views are recycled
 * through convertView, and group and child ids are simply their positions.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import beans.BeanLaying;

import com.ralsatix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TypeOfTilesExapndCustomAdapter extends BaseExpandableListAdapter {

	Activity _context;

	ArrayList<BeanLaying> _listDataHeader; // header titles

	// child data in format of header title, child title
	HashMap<String, ArrayList<String>> _listDataChild;

	
	public TypeOfTilesExapndCustomAdapter(Activity activity, ArrayList<BeanLaying> listDataHeader,
			HashMap<String, ArrayList<String>> listChildData) {
		this._context = activity;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		BeanLaying beanLaying=_listDataHeader.get(groupPosition);
		// The group's description is the map key, so two headers with the same text share one
		// child list.
		return this._listDataChild.get(beanLaying.getTextDesc()).get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is only the position within its group, so ids repeat across groups; hasStableIds
		// reports false to match.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final String childText = (String) getChild(groupPosition, childPosition);

		// Inflate only when the list offers no recycled row; a recycled row keeps its layout and
		// only has its text replaced below.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so the list supplies the row's layout params when it adds
			// the view.
			convertView = infalInflater.inflate(
					R.layout.list_items_typeoftile_child, null);
		}

		TextView txtListChild = (TextView) convertView
				.findViewById(R.id.txtChildLaying);

		txtListChild.setText(childText);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		BeanLaying beanLaying=_listDataHeader.get(groupPosition);
		// Same keyed lookup as getChild, so both agree on how many children each group has.
		return this._listDataChild.get(beanLaying.getTextDesc()).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(
					R.layout.list_items_typeoftile_header, null);
		}
		
		ImageView imageHeader=(ImageView) convertView.findViewById(R.id.imgHeaderLaying);
		TextView txtHeaderLaying=(TextView) convertView.findViewById(R.id.txtHeaderLaying);
		BeanLaying laying=(BeanLaying) getGroup(groupPosition);
		
		// getImgage holds a drawable resource id, not a bitmap.
		imageHeader.setImageResource(laying.getImgage());
		txtHeaderLaying.setText(laying.getTextDesc());
		return convertView;
	}
	int index;
	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they change whenever the header list is reordered or edited.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row can be clicked.
		return true;
	}

}
