/*
 * Builds the home screen. onCreateView inflates the layout, starts a banner ad and sends two POST
 * requests; their handlers fill the diamond-supplier grid and the recommended grid. If a request
 * fails, its progress bar gives way to a tappable retry text. onResume loads the slider image URLs
 * once per process into the static listImages and passes them to initSlider, which attaches the
 * pager and indicator and starts a Timer that turns the page every four seconds. onPause and
 * onDestroy cancel that timer, and onConfigurationChanged rebuilds the supplier grid from the
 * cached list for the new orientation.
 */
package fragment;

import adapter.AdapterDiamondSuppliersRecommHome;
import adapter.AdapterQuickLinksHome;
import adapter.PlaceSlidesFragmentAdapter;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import beans.BeanComDimondRecomm;

import com.ralsatix.R;
import com.ralsatix.TilesCalc;
import com.ralsatix.TilesCare;
import com.ralsatix.TilesDoctor;
import com.ralsatix.TypeOfTiles;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import common.CeramicConfig;
import common.CheckResponse;
import common.CustomResponseHandler;
import common.JsonParser;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

import org.json.JSONObject;

public class Home extends BaseFragment {

    private Button btnCalcQL1, btnTypeOfTileQL2, btnTilesDrQL3, btnTilesCareQL4;

    private static String mResponse;
    /**
     * Slider timer, created by pageSwitcher and cancelled there, in onPause and in onDestroy, so
     * no ticks run while the fragment is not resumed.
     */
    Timer timer;

    private PlaceSlidesFragmentAdapter mAdapter;
    private ViewPager mPager;
    private PageIndicator mIndicator;
    /**
     * Next slider index that RemindTask will show; it is advanced on the UI thread and reset to 0
     * once it passes the adapter count.
     */
    int page = 0;
    /**
     * Static, so after one request succeeds every later Home in the same process reuses these URLs
     * and onResume skips the network call.
     */
    private static ArrayList<String> listImages;

    /**
     * listDiamondSuppliers is kept after parsing so that onConfigurationChanged can rebuild the
     * grid without a new request.
     */
    private ArrayList<BeanComDimondRecomm> listDiamondSuppliers, listRecomm;
    private AdapterDiamondSuppliersRecommHome adapterDiamondSuppliers, adapterRecomm;
    private AdapterQuickLinksHome adapterQuickLinks;


    private GridLayout gridViewDiamonSupplieres, layoutRecommHome, layoutQuickLinks;
    private ProgressBar pBarDiamondGrid, pBarRecommHome;
    private FrameLayout framLayoutDiamondSupplieres;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        layoutRecommHome = (GridLayout) view.findViewById(R.id.layoutRecommHome);
        mPager = (ViewPager) view.findViewById(R.id.pager);
        pBarRecommHome = (ProgressBar) view.findViewById(R.id.pBarRecommHome);
        gridViewDiamonSupplieres = (GridLayout) view.findViewById(R.id.gridViewDiamonSupplieres);
        pBarDiamondGrid = (ProgressBar) view.findViewById(R.id.pBarDiamondGrid);
        framLayoutDiamondSupplieres = (FrameLayout) view.findViewById(R.id.framLayoutDiamondSupplieres);
        pBarDiamondGrid.setIndeterminateDrawable(new IndeterminateProgressDrawable(getActivity()));
        pBarRecommHome.setIndeterminateDrawable(new IndeterminateProgressDrawable(getActivity()));
        MobileAds.initialize(getContext(), getString(R.string.App_Id));
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // The views must be looked up before these calls, because each loader's response handler
        // reads the progress-bar and grid fields set above.
        diamondSuppliers(view);
        quickLinksButtonHandler(view);
        recomm();

        return view;
    }

    /**
     * Posts the supplier request. On an accepted response it parses the body and fills the grid
     * through diamondSupp. On a parse error or request failure it hides the progress bar and shows
     * the txtDiamondGrid text, and tapping that text calls this method again with the same root
     * view.
     */
    private void diamondSuppliers(View view) {
        final TextView t = (TextView) view.findViewById(R.id.txtDiamondGrid);
        // Hidden at the start of every attempt, so a retry clears the earlier error text while the
        // progress bar shows again.
        t.setVisibility(View.GONE);
        t.setText("Something wrong click here");
        t.setClickable(true);
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diamondSuppliers(view);

            }
        });

        pBarDiamondGrid.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("diamond", "diamond");
        client.post("http://www.appbackend.example/ceramic_web/select_diamond_suppliers.php", params, new CustomResponseHandler() {


            @Override
            public void onSuccess(String response) {


                response = response.trim();
                // Nothing changes unless CheckResponse.isChek accepts the trimmed body; otherwise
                // the progress bar and text stay as they were.
                if (CheckResponse.isChek(getActivity(), response)) {
                    try {
                        // Orientation is read when the response arrives, not when the request was
                        // sent, so the grid matches the screen at that moment.
                        int orientation = getResources().getConfiguration().orientation;
                        listDiamondSuppliers = new JsonParser().doParseDiamondSuppliers(response);
                        // diamondSupp can throw while building rows; the catch then shows the
                        // retry text, the same as a request failure.
                        diamondSupp(orientation);
                        pBarDiamondGrid.setVisibility(View.GONE);
                        t.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                        pBarDiamondGrid.setVisibility(View.GONE);
                        t.setVisibility(View.VISIBLE);
                    }

                }


            }

            @Override
            public void onFinish() {

                super.onFinish();
            }

            @Override
            public void onFailur(byte[] responseBody, Throwable error) {
                error.printStackTrace();
                pBarDiamondGrid.setVisibility(View.GONE);
                t.setVisibility(View.VISIBLE);
                super.onFailur(responseBody, error);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {


        // Clears the old rows first: diamondSupp only appends, so without this step every supplier
        // would appear twice after a rotation.
        if (gridViewDiamonSupplieres.getChildCount() > 0) {
            gridViewDiamonSupplieres.removeAllViews();
        }


        // Before the first successful response the list is null, and the grid stays empty until
        // the request completes.
        if (listDiamondSuppliers != null) {
            diamondSupp(newConfig.orientation);


        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Sets the column count on both the supplier grid and the recommended grid, then creates one
     * view per supplier through the adapter and appends it. It expects listDiamondSuppliers to be
     * set and the supplier grid to be empty.
     */
    private void diamondSupp(int orientation) {


        int column = 0;
        // Landscape and portrait both give 3 columns; any other value, such as
        // ORIENTATION_UNDEFINED, leaves column at 0.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_PORTRAIT) {
            column = 3;
        }

        gridViewDiamonSupplieres.setColumnCount(column);

        layoutRecommHome.setColumnCount(column);

        adapterDiamondSuppliers = new AdapterDiamondSuppliersRecommHome(getActivity(), listDiamondSuppliers);


        adapterDiamondSuppliers.setColumn(column);
        adapterDiamondSuppliers.setOrientation(orientation);


        // getView gets no recycled view and no parent, so each item is a new view added straight
        // to the GridLayout rather than through an AdapterView.
        for (int a = 0; a < adapterDiamondSuppliers.getCount(); a++) {
            View item = adapterDiamondSuppliers.getView(a, null, null);
            gridViewDiamonSupplieres.addView(item);

        }


    }

    private void quickLinks() {
        String[] name = new String[]{"Tile Calculater", "Type Of Tile", "Tile's Doctor", "Tile's Care", "Like Us On FaceBook", "Tweet Us On Twitter"};
        adapterQuickLinks = new AdapterQuickLinksHome(getActivity(), name, new int[]{R.color.quick_links_1, R.color.quick_links_2, R.color.quick_links_3, R.color.quick_links_4, R.color.quick_links_5, R.color.quick_links_6});

        for (int a = 0; a < adapterQuickLinks.getCount(); a++) {
            View item = adapterQuickLinks.getView(a, null, null);
            layoutQuickLinks.addView(item);

        }
    }


    /**
     * Follows the same request pattern as diamondSuppliers for the recommended grid, except that
     * the retry text is created here and added to layoutRecommHome on failure instead of being
     * taken from the layout.
     */
    private void recomm() {
        final TextView t = new TextView(getActivity());
        t.setGravity(Gravity.CENTER);
        t.setText("Something wrong click here");
        t.setLayoutParams(new ActionBar.LayoutParams(Gravity.CENTER));
        t.setGravity(Gravity.CENTER);
        t.setClickable(true);
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes each direct TextView child, including the retry text added on failure,
                // before sending the request again.
                for (int a = 0; a < layoutRecommHome.getChildCount(); a++) {
                    View view1 = layoutRecommHome.getChildAt(a);
                    if (view1 instanceof TextView) {
                        layoutRecommHome.removeView(view1);
                    }
                }
                recomm();
            }
        });


        pBarRecommHome.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("recomm", "recomm");
        client.post("http://www.appbackend.example/ceramic_web/select_recommended_home.php", params, new CustomResponseHandler() {


            @Override
            public void onSuccess(String response) {


                response = response.trim();
                if (CheckResponse.isChek(getActivity(), response)) {
                    try {
                        // Parsed with the same parser method as the supplier list.
                        listRecomm = new JsonParser().doParseDiamondSuppliers(response);
                        adapterRecomm = new AdapterDiamondSuppliersRecommHome(getActivity(), listRecomm);


                        for (int a = 0; a < adapterRecomm.getCount(); a++) {
                            View item = adapterRecomm.getView(a, null, null);
                            layoutRecommHome.addView(item);
                            // The bar is hidden inside the loop, so an empty list leaves it
                            // visible.
                            pBarRecommHome.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            }

            @Override
            public void onFailur(byte[] responseBody, Throwable error) {
                error.printStackTrace();
                pBarRecommHome.setVisibility(View.GONE);
                // Each call to recomm creates its own retry TextView, and this handler adds that
                // instance to the grid.
                layoutRecommHome.addView(t);
                super.onFailur(responseBody, error);
            }
        });
    }

    /**
     * The first move happens at once, then one every given number of seconds; 4 gives a 4000 ms
     * period. Any earlier timer is cancelled first.
     */
    public void pageSwitcher(int seconds) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Runs at a fixed rate, so late ticks are caught up rather than letting the schedule
        // drift.
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 1000);
    }

    // Moves the slider on to the next page on the UI thread.
    class RemindTask extends TimerTask {
        @Override
        public void run() {
            try {

                // Timer runs tasks on its own background thread, so the pager is touched only
                // inside runOnUiThread. If getActivity() returns null after a detach, the
                // exception is caught here and does not end the timer thread.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        // With 3 pages, ticks show items 0, 1, 2 and 3 and leave page at 4; the
                        // next tick only resets page to 0, and the one after that shows item 0
                        // again.
                        if (page > mAdapter.getCount()) {
                            page = 0;
                        } else {
                            mPager.setCurrentItem(page++);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the four buttons in fields so that clickListener can tell them apart by identity.
     */
    private void quickLinksButtonHandler(View view) {
        btnCalcQL1 = (Button) view.findViewById(R.id.btnCalcQL1);
        btnTypeOfTileQL2 = (Button) view.findViewById(R.id.btnTypeOfTileQL2);
        btnTilesDrQL3 = (Button) view.findViewById(R.id.btnTilesDrQL3);
        btnTilesCareQL4 = (Button) view.findViewById(R.id.btnTilesCareQL4);
        btnCalcQL1.setOnClickListener(clickListener);
        btnTypeOfTileQL2.setOnClickListener(clickListener);
        btnTilesDrQL3.setOnClickListener(clickListener);
        btnTilesCareQL4.setOnClickListener(clickListener);

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            // Compares the view against the stored button references; a click from any other view
            // starts nothing.
            if (v == btnCalcQL1) {
                intent = new Intent(getActivity(), TilesCalc.class);
                getActivity().startActivity(intent);
            } else if (v == btnTypeOfTileQL2) {
                intent = new Intent(getActivity(), TypeOfTiles.class);
                getActivity().startActivity(intent);
            } else if (v == btnTilesDrQL3) {
                intent = new Intent(getActivity(), TilesDoctor.class);
                getActivity().startActivity(intent);
            } else if (v == btnTilesCareQL4) {

                intent = new Intent(getActivity(), TilesCare.class);
                getActivity().startActivity(intent);
            }
        }

    };

    @Override
    public void onResume() {
        // Only the first Home to resume sends this request. A result other than 1, or a parse
        // error, leaves listImages null, so the next onResume tries again.
        if (listImages == null) {
            CeramicConfig.client.get("http://www.appbackend.example/ceramic_web/select_slider_images.php", new CustomResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    response = response.trim();
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int result = jsonObject.getInt("result");
                            if (result == 1) {
                                listImages = new JsonParser().doParesSliderImages(response);
                                initSlider(listImages);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
        } else {
            // Cached path: attaches a new adapter and restarts the timer that onPause cancelled.
            initSlider(listImages);
        }
        super.onResume();
    }

    /**
     * Needs the fragment view to exist, because the indicator is looked up through getView().
     */
    private void initSlider(ArrayList<String> listImages) {
        // Uses the child fragment manager because the slide pages are fragments nested inside this
        // one.
        FragmentManager fragmentManager = getChildFragmentManager();
        mAdapter = new PlaceSlidesFragmentAdapter(fragmentManager, listImages);
        mPager.setAdapter(mAdapter);
        mIndicator = (CirclePageIndicator) getView().findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        // Keeps up to four pages on each side of the current one alive, so slides are not rebuilt
        // as the timer cycles through a short list.
        mPager.setOffscreenPageLimit(4);
        ((CirclePageIndicator) mIndicator).setSnap(true);

        // pageSwitcher cancels any timer left from an earlier call, so repeated resumes do not
        // stack timers.
        pageSwitcher(4);
    }

    @Override
    public void onPause() {
        // Stops slider ticks while the fragment is not in the foreground; onResume restarts them
        // through initSlider.
        if (timer != null) {
            timer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    public static String getMapDataResponse() {
        return mResponse;
    }

    private void loadMapImage(String imageUrl, final Marker marker) {
        ImageLoader.getInstance().loadImage(imageUrl,
                new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.ic_launcher2)
                        .showImageOnFail(R.drawable.ic_launcher2)
                        .cacheInMemory(true).cacheOnDisk(true)
                        .showImageOnLoading(R.drawable.ic_launcher2)
                        .resetViewBeforeLoading(true)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                        .displayer(new FadeInBitmapDisplayer(300)).build(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {

                        Bitmap bitmap = Bitmap.createScaledBitmap(loadedImage, 110, 110, false);
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        super.onLoadingComplete(imageUri, view, loadedImage);
                    }
                });
    }


}
