/*
 * Backs a ViewPager with one PlaceSlideFragment per image string and supplies indicator icons
 * through IconPagerAdapter. The page count starts as the list size, and setCount can later change
 * it to a value from 1 to 10.
 */
package adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralsatix.R;
import com.viewpagerindicator.IconPagerAdapter;

import fragment.PlaceSlideFragment;

import java.util.ArrayList;

/**
 * FragmentPagerAdapter that returns a slide fragment for each image
 * in the list.
 */
public class PlaceSlidesFragmentAdapter extends
        FragmentPagerAdapter implements
        IconPagerAdapter {

    /**
     * Three identical icons; getIconResId cycles through them.
     */
    protected static final int[] ICONS = new int[]{
            R.drawable.ic_launcher,
            R.drawable.ic_launcher,
            R.drawable.ic_launcher,};
    private ArrayList<String> listImages;
    private int mCount = 0;

    public PlaceSlidesFragmentAdapter(FragmentManager fm, ArrayList<String> listImages) {
        super(fm);
        this.listImages = listImages;
        // The count is taken from the list once; later list changes are not seen unless setCount
        // is called.
        mCount = listImages.size();
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // that position yet.
        return new PlaceSlideFragment(listImages.get(i));
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public int getIconResId(int index) {
        // Position 4 maps to 4 % 3 = 1, so any index gets an icon.
        return ICONS[index % ICONS.length];
    }

    public void setCount(int count) {
        // setCount(5) is applied and refreshes the pager, while 0 or 11 is ignored.
        if (count > 0 && count <= 10) {
            mCount = count;
            notifyDataSetChanged();
        }
    }

}
