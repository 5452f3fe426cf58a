/*
 * Hosts a two-tab pager in which position 0 shows WallPost and position 1 shows Home. tab_title
 * supplies both the tab labels and the activity title. onCreateView builds the adapter on the
 * child fragment manager, selects the HOME tab, styles the PagerSlidingTabStrip and keeps
 * MainActivity's title in step with the selected page, so the host activity must be a
 * MainActivity.
 */
package fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.ralsatix.MainActivity;
import com.ralsatix.R;

public class HomeFragmentHandler extends BaseFragment {
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private MyPagerAdapter adapter;
    /**
     * The index order must match the cases in MyPagerAdapter.getItem: 0 is WallPost and 1 is Home.
     */
    private String[] tab_title = {"Latest", "HOME"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_handler, container, false);
        pager = (ViewPager) view.findViewById(R.id.pager_handler);
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs_handler);


        adapter = new MyPagerAdapter(getChildFragmentManager(), tab_title);
        pager.setAdapter(adapter);

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {


            // In landscape the switch to item 1 is posted to run after the current message, while
            // portrait switches at once. In landscape the title set below therefore still reads
            // item 0 when it is first set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pager.setCurrentItem(1);

                }
            }, 0);

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            pager.setCurrentItem(1);
        }

        // Converts 4 dp to pixels for this display; at a density of 2 this gives 8 px.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        // A limit equal to the tab count keeps both pages alive when switching between them.
        pager.setOffscreenPageLimit(tab_title.length);
        tabs.setShouldExpand(true);
        tabs.setIndicatorHeight(8);
        tabs.setDividerColorResource(R.color.themecolor);
        tabs.setViewPager(pager);
        tabs.setTextColorResource(R.color.black);
        tabs.setIndicatorColorResource(R.color.colorAccent);
        tabs.setBackgroundResource(R.color.background_full_details);
        ((MainActivity) getActivity()).setFilterVisibility(View.GONE);

        // Set on the tab strip rather than the pager, because the strip installs its own pager
        // listener in setViewPager and forwards page events to this one.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                ((MainActivity) getActivity()).setTitle(tab_title[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        ((MainActivity) getActivity()).setTitle(tab_title[pager.getCurrentItem()]);


        return view;
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        String[] tab_title;

        public MyPagerAdapter(FragmentManager fm, String[] tab_title) {
            super(fm);
            this.tab_title = tab_title;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_title[position];
        }

        @Override
        public int getCount() {
            return tab_title.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 and 1 are mapped; getCount limits the pager to the array length of
            // 2.
            BaseFragment fragment = null;
            switch (position) {
                case 0: {
                    fragment = new WallPost();
                    break;
                }

                case 1: {
                    fragment = new Home();
                    break;
                }
            }
            return fragment;
        }
    }
}
