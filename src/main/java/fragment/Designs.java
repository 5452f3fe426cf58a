/*
 * Shows a grid of designs filtered by category and size. onViewCreated binds the views, loads the
 * unfiltered set with empty ids, sets the column count from the orientation, and makes the
 * activity's filter view open FilterDataForDesign with the last chosen positions. A broadcast
 * receiver, registered with the view and unregistered in onDestroyView, takes the chosen ids and
 * positions and reloads. loadDesign hides the grid behind the progress bar and fetches designs and
 * albums. Its onFinish shows the grid only when album data was parsed; otherwise a message from
 * the response or a failure text is shown.
 */
package fragment;

import adapter.AdapterDesignViewTab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import beans.BeanDesignTab;

import com.ralsatix.FilterDataForDesign;
import com.ralsatix.MainActivity;
import com.ralsatix.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import common.CustomResponseHandler;
import common.JsonParser;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

import org.json.JSONObject;

public class Designs extends BaseFragment {

    /**
     * Action that receiverFilter listens for; its intents are read for cat_id, sizes_id,
     * position_cat and position_size.
     */
    public static final String INTENT_FILTER_FOR_FILTER_STRING = "com.ralsatix.filter";
    private GridView gridViewDesign;
    private JsonParser parser = new JsonParser();
    /**
     * Last filter positions taken from a broadcast and passed as extras when the filter screen is
     * opened; both are 0 until a broadcast arrives.
     */
    private int position_cat = 0, position_size = 0;
    private ProgressBar pBarDesignGrid;
    private TextView txtMessage;
    /**
     * Last lastItem value at which the scroll listener saw the end of the grid; it is only stored.
     */
    private int preLast;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_designs, container, false);
        // Registering here and unregistering in onDestroyView keeps one registration per view
        // lifetime.
        getActivity().registerReceiver(receiverFilter, new IntentFilter(
                INTENT_FILTER_FOR_FILTER_STRING));
        return view;
    }


    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(receiverFilter);
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses 4 columns and portrait 3; any other orientation keeps the current
            // count.
            gridViewDesign.setNumColumns(4);

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridViewDesign.setNumColumns(3);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the view just inflated in onCreateView, so these lookups search that
        // layout.
        gridViewDesign = (GridView) getView().findViewById(R.id.gridViewDesign);
        pBarDesignGrid = (ProgressBar) getView().findViewById(R.id.pBarDesignGrid);
        txtMessage = (TextView) getView().findViewById(R.id.txtMessage);
        pBarDesignGrid.setIndeterminateDrawable(new IndeterminateProgressDrawable(getActivity()));
        // Empty ids request the unfiltered design list; loadDesign trims both before sending.
        loadDesign("", "");

        // Checks the orientation of the screen
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridViewDesign.setNumColumns(4);

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridViewDesign.setNumColumns(3);
        }

        ((MainActivity) getActivity()).getFilterClickView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sits on a view obtained from MainActivity, so the hosting activity
                // must be a MainActivity; the current positions travel as extras.
                Intent intent = new Intent(getActivity(), FilterDataForDesign.class);
                intent.putExtra("position_cat", position_cat);
                intent.putExtra("position_size", position_size);
                startActivity(intent);

            }
        });

        gridViewDesign.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Adding 3 reaches the end three items early. For example, with first 6 and
                // visible 9, lastItem is 18, which equals a total of 18 while items 15 to 17 are
                // still below the screen.
                final int lastItem = firstVisibleItem + visibleItemCount + 3;
                if (lastItem == totalItemCount) {
                    // onScroll fires repeatedly at the same position, so preLast lets this branch
                    // run once per distinct lastItem; the branch only records the value.
                    if (preLast != lastItem) {
                        preLast = lastItem;

                    }
                }
            }
        });
    }

    private void loadDesign(String cat_id, String sizes_id) {
        // Only the progress bar shows while the request runs; onFinish hides it and reveals the
        // grid if album data arrived.
        pBarDesignGrid.setVisibility(View.VISIBLE);
        gridViewDesign.setVisibility(View.GONE);
        txtMessage.setVisibility(View.GONE);
        // A new client per call rather than the inherited field, so every filter change sends its
        // own request, and earlier ones are not cancelled here.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("cat_id", cat_id.trim());
        params.put("sizes_id", sizes_id.trim());
        params.put("companyName", "");
        params.put("location", "");
        Log.i("Album_Link", "http://www.tilelisting.example/tile_web/select_design.php" + params);
        client.get("http://www.tilelisting.example/tile_web/select_design.php", params,
                new CustomResponseHandler() {
                    // Per-request state: listDesign holds the parsed designs, and
                    // listDesignAndAlbum holds the combined list that onFinish displays; it stays
                    // null unless result_album is 1.
                    private ArrayList<BeanDesignTab> listDesign = new ArrayList<BeanDesignTab>();
                    private ArrayList<BeanDesignTab> listDesignAndAlbum = null;

                    @Override
                    public void onSuccess(String arg0) {
                        if (listDesign != null)
                            listDesign.clear();
                        if (listDesignAndAlbum != null)
                            listDesignAndAlbum.clear();
                        String result = arg0.trim();
                        if (result != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // Any value other than 1 leaves listDesign as the empty list,
                                // which is what doParseDesignTabAlbum then receives.
                                int resultDesign = jsonObject.getInt("result_design");

                                if (resultDesign == 1) {
                                    listDesign = parser.doParseDesignTab(result);
                                }
                                int resultAlbum = jsonObject.getInt("result_album");
                                // Example: result_design 1 with result_album 0 parses the designs
                                // but shows the data_design text instead, and the grid stays
                                // hidden.
                                if (resultAlbum == 1) {
                                    listDesignAndAlbum = parser.doParseDesignTabAlbum(result, listDesign);
                                } else {
                                    String message = jsonObject.getString("data_design");
                                    txtMessage.setText(message);
                                    txtMessage.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                // getInt and getString throw on a missing key or wrong type, for
                                // example no result_album, and the generic failure text is shown
                                // instead.
                                e.printStackTrace();
                                txtMessage.setText("Failed to load data try again..!");
                                txtMessage.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        // The grid appears only when the album list was parsed, and showing it
                        // also hides any message set in onSuccess; the progress bar is hidden
                        // either way.
                        if (listDesignAndAlbum != null) {
                            AdapterDesignViewTab design_adapter = new AdapterDesignViewTab(getActivity(), listDesignAndAlbum);
                            gridViewDesign.setAdapter(design_adapter);
                            gridViewDesign.setVisibility(View.VISIBLE);
                            txtMessage.setVisibility(View.GONE);
                        }
                        pBarDesignGrid.setVisibility(View.GONE);
                        super.onFinish();
                    }

                    @Override
                    public void onFailur(byte[] arg0, Throwable arg1) {
                        // A failed request keeps the grid hidden and shows the generic text; no
                        // retry is scheduled here.
                        arg1.printStackTrace();
                        gridViewDesign.setVisibility(View.GONE);
                        txtMessage.setText("Failed to load data try again..!");
                        txtMessage.setVisibility(View.VISIBLE);
                        super.onFailur(arg0, arg1);
                    }
                });
    }

    /**
     * Stores the chosen positions for the next launch of the filter screen, then reloads with the
     * chosen ids; missing position extras default to 0.
     */
    private BroadcastReceiver receiverFilter = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String catid = intent.getStringExtra("cat_id");
            String sizeid = intent.getStringExtra("sizes_id");
            position_cat = intent.getIntExtra("position_cat", 0);
            position_size = intent.getIntExtra("position_size", 0);
            loadDesign(catid, sizeid);
        }
    };
}
