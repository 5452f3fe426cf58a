/*
 * Shows one tab per tile size for a category, each tab holding a CompanyList for that category and
 * size. The category id comes from the arguments or from saved state. onCreateView inflates the
 * pager and tab strip and posts the id to the server. On success the parsed sizes feed
 * MyPagerAdapter, the tab strip is styled and bound, and page changes notify the selected page
 * through FragmentInterface. A failed request is sent again after a pause while the fragment stays
 * attached.
 */
package fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import beans.BeanSize;

import com.astuetz.PagerSlidingTabStrip;
import com.ralsatix.R;
import com.loopj.android.http.RequestParams;

import common.CustomResponseHandler;
import common.FragmentInterface;
import common.JsonParser;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

public class SizesTab extends BaseFragment {

    /**
     * Hidden once the tabs are set up, when no sizes come back, or when parsing fails.
     */
    private ProgressBar pBarFragmentSizeLoding;

    /**
     * Category id, sent as "cat_id" and passed to every CompanyList page.
     */
    private String cid;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private MyPagerAdapter adapter;
    private ArrayList<BeanSize> list;


    public SizesTab() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so onCreate can recover the id without the arguments when the fragment is
        // recreated.
        outState.putString("cid",cid);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable  Bundle savedInstanceState) {
        // On restore the id is also written to CompanyList's static cid, a value shared with the
        // pages. A fresh start needs arguments that contain "cid".
        if (savedInstanceState!=null){
            cid=savedInstanceState.getString("cid");
            CompanyList.cid=cid;
        }else {
            cid=getArguments().getString("cid");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.test_fragment,container,false);

        pager= (ViewPager) view.findViewById(R.id.pager_test);
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);

        pBarFragmentSizeLoding= (ProgressBar) view.findViewById(R.id.pBarFragmentSizeLoding);
        pBarFragmentSizeLoding.setIndeterminateDrawable(new IndeterminateProgressDrawable(getActivity()));
        // Runs on every view creation, so a rebuilt view requests the sizes again.
        load();
        return view;
    }
    private void load(){
        RequestParams params=new RequestParams();
        params.put("cat_id",cid);

        client.post("http://www.tile-catalog.example/app_web/select_size_from_cat_id.php", params, new CustomResponseHandler(){
            @Override
            public void onSuccess(String response) {
                try {
                    // An empty result hides the progress bar and sets no adapter, so the pager
                    // stays blank.
                    list=new JsonParser().doParseSize(response);
                    if (list.isEmpty()){
                        pBarFragmentSizeLoding.setVisibility(View.GONE);
                        return;
                    }

                    // Child fragment manager, because the pages are fragments nested inside this
                    // fragment.
                    adapter=new MyPagerAdapter(getChildFragmentManager(),list);
                    pager.setAdapter(adapter);
                    // Converts 4 dp to pixels for the current screen. At a density of 2.0 this
                    // gives 8 px.
                    final int pageMargin= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
                            .getDisplayMetrics());
                    pager.setPageMargin(pageMargin);
                    // A limit one above the page count keeps every page alive once created. With 5
                    // sizes the limit is 6.
                    pager.setOffscreenPageLimit(list.size()+1);

                    tabs.setIndicatorHeight(6);
                    tabs.setDividerColorResource(R.color.themecolor);
                    // Must follow pager.setAdapter: the strip builds its tabs from the pager's
                    // adapter and throws if the pager has none.
                    tabs.setViewPager(pager);
                    tabs.setTextColorResource(R.color.black);
                    tabs.setIndicatorColorResource(R.color.colorAccent);
                    tabs.setBackgroundResource(R.color.background_full_details);
                    // Registered on the strip rather than on the pager, because the strip installs
                    // its own pager listener and forwards events to this one.
                    tabs.setOnPageChangeListener(onPageChangeListener);
                    pBarFragmentSizeLoding.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                    pBarFragmentSizeLoding.setVisibility(View.GONE);
                }

            }

            // Each failure sends the same request again after a pause, while the tab is still
            // shown; the progress bar stays visible.
            @Override
            public void onFailur(byte[] responseBody, Throwable error) {
                retryAfterPause(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the retry once the fragment has been detached, since load touches
                        // views and resources of this fragment.
                        if (isAdded())
                            load();
                    }
                });
                super.onFailur(responseBody, error);
            }
        });
    }
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // For an existing position, instantiateItem returns the page already added to the
            // child fragment manager rather than a new one. The cast requires every page to
            // implement FragmentInterface.
            FragmentInterface fragmentInterface = (FragmentInterface) adapter.instantiateItem(pager, position);
            if (null != fragmentInterface) {
                fragmentInterface.fragmentBecameVisible();
            }
        }
    };
    public class MyPagerAdapter extends FragmentPagerAdapter {
        ArrayList<BeanSize> list;

        public MyPagerAdapter(FragmentManager fragmentManager, ArrayList<BeanSize> list) {
            super(fragmentManager);
            this.list=list;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each tab is titled with its size's inch value.
            return list.get(position).getInch();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when no fragment exists yet for that position. Each page gets the
            // category id and that size's id.
            return new CompanyList(cid,list.get(position).getId());
        }
    }
}
