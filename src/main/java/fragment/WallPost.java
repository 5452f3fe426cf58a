/*
 * Shows an endless list of wall posts under a banner ad. The first request asks for 10 posts from
 * offset 0. Scrolling near the end raises the offset by 10 and requests the next page, appending
 * parsed rows to the same list the adapter reads. The first page creates the adapter and later
 * pages only notify it, while a full-screen bar and a list footer bar mark loading. Failures show
 * a message view or a toast.
 */
package fragment;

import adapter.AdapterWallPostInFull;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import beans.BeanWallPostInFull;

import com.ralsatix.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.RequestParams;

import common.CeramicConfig;
import common.CustomResponseHandler;
import common.CustomScrollView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallPost extends BaseFragment {
    /**
     * Offset of the next page. It grows by limitTotal before each scroll-triggered request: 0,
     * then 10, then 20.
     */
    private int limit = 0;
    private int limitTotal = 10;
    /**
     * Owned here and shared with the adapter, so appended rows appear after notifyDataSetChanged.
     */
    private ArrayList<BeanWallPostInFull> list=new ArrayList<>();
    private AdapterWallPostInFull adapter;
    private ProgressBar pBarWallFull,pBarEnd;
    private TextView txtWallPostMessage;
    private ListView listViewWallFragment;
    private LinearLayout layoutWallFull;
    private CustomScrollView scrollViewWallPostFragment;
    public View footerViewPbar=null;
    /**
     * lastItem value that last triggered a load. It stops repeated scroll callbacks at the same
     * list length from requesting the same page twice.
     */
    private int preLast;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_wall_post,container,false);
        // Initialises the ads SDK with the app id string before the banner request is built.
        MobileAds.initialize(getActivity(),getString(R.string.App_Id));
        AdView adView=(AdView)view.findViewById(R.id.adView);
        AdRequest request=new AdRequest.Builder().build();
        adView.loadAd(request);

        layoutWallFull=(LinearLayout)view.findViewById(R.id.layoutWallFullFragment);
        pBarWallFull=(ProgressBar)view.findViewById(R.id.pBarWallFullFragment);
        txtWallPostMessage=(TextView)view.findViewById(R.id.txtWallPostMessage);
        scrollViewWallPostFragment =(CustomScrollView)view.findViewById(R.id.scrollViewWallPostFragment);
        listViewWallFragment=(ListView)view.findViewById(R.id.listViewWallFragment);

        txtWallPostMessage.setVisibility(View.GONE);
        pBarWallFull.setIndeterminateDrawable(new IndeterminateProgressDrawable(getActivity()));
        load(true,limit+"",limitTotal+"");

        footerViewPbar = inflater.inflate(R.layout.z_progress_bar_end, null);
        pBarEnd = (ProgressBar)footerViewPbar.findViewById(R.id.pBarEnd);
        pBarEnd.setIndeterminateDrawable(new IndeterminateProgressDrawable(getActivity()));

        // Added here, before the adapter is set on the first successful response.
        listViewWallFragment.addFooterView(footerViewPbar);
        footerViewPbar.setVisibility(View.GONE);
        listViewWallFragment.setFooterDividersEnabled(false);

        listViewWallFragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer row. With 10 posts plus the footer (11
                // items), first at 1 and 9 visible, lastItem is 11 and a load fires while one row
                // is still below the window.
                final int lastItem = firstVisibleItem + visibleItemCount + 1;
                if (lastItem == totalItemCount) {
                    if (preLast != lastItem) { //to avoid multiple calls for last item
                        // The offset advances before the request and is not changed on failure.
                        limit=limit+limitTotal;
                        load(false,limit+"",limitTotal+"");
                        footerViewPbar.setVisibility(View.VISIBLE);

                        preLast = lastItem;
                    }
                }
            }
        });

        return view;
    }

    /**
     * isFirstTimeLoad marks the first page. A first page creates the adapter and shows the
     * full-screen progress bar. Later pages show the footer bar and append rows. limit and
     * limitTotal are sent as the offset and the page size.
     */
    private void load(final boolean isFirstTimeLoad, String limit, String limitTotal) {
        // Only the first page uses the full-screen bar. Later pages hide it and show the footer
        // bar instead.
        if (isFirstTimeLoad){
            pBarWallFull.setVisibility(View.VISIBLE);
        }else {
            pBarWallFull.setVisibility(View.GONE);
            footerViewPbar.setVisibility(View.VISIBLE);
        }

        RequestParams params=new RequestParams();
        params.put("limit",limit);
        params.put("limitTotal",limitTotal);

        CeramicConfig.client.post("http://www.tile-catalog.example/app_web/select_wall_post_full_2.php", params, new CustomResponseHandler(){
            private JSONObject jsonObj;

            @Override
            public void onSuccess(String response) {
                try {
                    // The body must be a top-level JSON array of post objects. An empty array
                    // appends nothing.
                    JSONArray jsonHArray=new JSONArray(response);
                    for (int i=0; i<jsonHArray.length();i++){
                        jsonObj=jsonHArray.getJSONObject(i);
                        String id=jsonObj.getString("id");
                        String com_id=jsonObj.getString("com_id");
                        String title=jsonObj.getString("title");
                        String desc =jsonObj.getString("descs");
                        String img=jsonObj.getString("img");
                        String com_img=jsonObj.getString("com_img");
                        String com_name=jsonObj.getString("com_name");
                        String cover=jsonObj.getString("cover");

                        BeanWallPostInFull bean=new BeanWallPostInFull(id,com_id,title,desc,img,com_name,com_img,cover);
                        list.add(bean);
                    }
                    // The first page binds a new adapter to the shared list. Later pages only
                    // refresh it, which requires the first page to have succeeded.
                    if (isFirstTimeLoad){
                        adapter=new AdapterWallPostInFull(getActivity(),list);
                        listViewWallFragment.setAdapter(adapter);
                    }else {
                        adapter.notifyDataSetChanged();
                    }

                    footerViewPbar.setVisibility(View.GONE);
                }catch (Exception e){
                    e.printStackTrace();
                    if (isFirstTimeLoad){
                        txtWallPostMessage.setText("Something wrong try later"); // send message
                        pBarWallFull.setVisibility(View.GONE); // stop progrssbar
                        txtWallPostMessage.setVisibility(View.VISIBLE);
                    }else {
                        showToast("Something wrong try later");
                    }

                }
                pBarWallFull.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                pBarWallFull.setVisibility(View.GONE);
                footerViewPbar.setVisibility(View.GONE);
                super.onFinish();
            }

            @Override
            public void onFailur(byte[] responseBody, Throwable error) {
                error.printStackTrace();
                txtWallPostMessage.setText("Something wrong try later"); // send message
                txtWallPostMessage.setVisibility(View.VISIBLE);
                pBarWallFull.setVisibility(View.GONE); // stop progrssbar
               super.onFailur(responseBody, error);
            }
        });

    }

}
