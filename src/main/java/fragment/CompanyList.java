/*
 * Shows the companies for one cid and size id as a list. The arguments bundle carries both values,
 * onCreate reads them into the static cid and the sizeId field, and onCreateView inflates the
 * views and then calls load with the stored start offset and a record limit. load posts these to
 * the company list endpoint. On an accepted response, the parsed beans become a new adapter and
 * the progress bar hides. On failure, a runnable that repeats the same load is handed to
 * retryAfterPause. Saved state keeps only sizeId, so a restored fragment starts again from offset
 * 0.
 */
package fragment;

import adapter.AdapterCompanyListFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import beans.BeanComListFragment;

import com.ralsatix.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import common.CheckResponse;
import common.CustomResponseHandler;
import common.FragmentInterface;
import common.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

@SuppressLint({"ValidFragment", "InflateParams"})
public class CompanyList extends BaseFragment implements FragmentInterface {

    // Bundle keys under which the two-argument constructor stores the size id and cid, and from
    // which onCreate reads them back.
    private static final String ARG_SIZE_ID = "SIZE_ID";
    private static final String ARG_CID = "CID";
    // Static, so every instance shares one value; each onCreate overwrites it with its own
    // argument.
    public static String cid;
    private ListView listviewCompanylistFragment;
    private ArrayList<BeanComListFragment> list = null;
    private AdapterCompanyListFragment adapter = null;
    private String sizeId;
    private ProgressBar pBarCompanyListFragment;
    // Maps a size id to the offset sent as start_limit; in this code only the constructor and a
    // restore put entries, always 0.
    private HashMap<String, Integer> start_limit_map = new HashMap<String, Integer>();
    // Sent as end_limit on every request.
    private int total_records_limit = 10000;

    public CompanyList() {
    }

    // Values go into the arguments bundle, which the framework keeps across re-creation, and
    // offset 0 is seeded for this size id.
    public CompanyList(String cid, String sizeId) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CID, cid);
        bundle.putString(ARG_SIZE_ID, sizeId);
        setArguments(bundle);
        start_limit_map.put(sizeId, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore, sizeId comes from the saved state rather than the arguments, and the client
        // and offset map are rebuilt with offset 0 for that size id.
        if (savedInstanceState != null) {
            cid = getArguments().getString(ARG_CID);
            sizeId = savedInstanceState.getString("sizeId");
            client = new AsyncHttpClient();
            start_limit_map = new HashMap<String, Integer>();
            start_limit_map.put(sizeId, 0);
        } else {
            cid = getArguments().getString(ARG_CID);
            sizeId = getArguments().getString(ARG_SIZE_ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only sizeId is saved; onCreate reads it back under this same key.
        outState.putString("sizeId", sizeId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_company_list, container,
                false);
        listviewCompanylistFragment = (ListView) v
                .findViewById(R.id.listviewCompanylistFragment);
        pBarCompanyListFragment = (ProgressBar) v
                .findViewById(R.id.pBarCompanyListFragment);
        pBarCompanyListFragment.setEnabled(true);
        listviewCompanylistFragment.setFastScrollEnabled(true);
        pBarCompanyListFragment.setIndeterminateDrawable(new IndeterminateProgressDrawable(getActivity()));
        // Without a cid, no request is sent and the view is returned as inflated.
        if (cid == null)
            return v;
        // Example: a fresh fragment with size id "5" sends start_limit 0 and end_limit 10000.
        load(cid, sizeId, start_limit_map.get(sizeId), total_records_limit,
                false);
        return v;
    }

    private void load(final String cid, final String size_id,
                      final int start_limit, int total_records_limit,
                      final boolean removeViewTag) {
        RequestParams params = new RequestParams();
        params.put("cid", cid);
        params.put("size_id", size_id);
        // Concatenating with the trimmed empty literal turns the int into its decimal text, so 0
        // becomes "0"; the trim touches only the literal.
        params.put("start_limit", start_limit + "".trim());
        params.put("end_limit", total_records_limit + "".trim());
        client.post("http://www.tilelisting.example/tile_web/select_company_list_for_category.php", params,
                new CustomResponseHandler() {
                    @Override
                    public void onSuccess(String arg0) {
                        String result = arg0.trim();
                        // Only responses that CheckResponse.isChek accepts are parsed; otherwise
                        // the list and progress bar are left untouched.
                        if (CheckResponse.isChek(getActivity(), result)) {
                            try {
                                JsonParser parser = new JsonParser();
                                list = parser.doParseCompantListFragment(result);

                                // Each accepted response replaces the adapter with a new one over
                                // the freshly parsed list.
                                adapter = new AdapterCompanyListFragment(
                                        getActivity(), list);
                                listviewCompanylistFragment.setAdapter(adapter);

                                pBarCompanyListFragment
                                        .setVisibility(View.GONE);
                                pBarCompanyListFragment.setEnabled(false);
                            } catch (Exception e) {

                                // A parse or view error hides the progress bar but sets no adapter
                                // and leaves the bar enabled.
                                e.printStackTrace();
                                pBarCompanyListFragment.setVisibility(View.GONE);
                            }

                        }
                    }

                    @Override
                    public void onFailur(byte[] arg0, Throwable arg1) {
                        // Retry the same request after a pause, while the list is still shown
                        retryAfterPause(new Runnable() {
                            @Override
                            public void run() {
                                // isAdded stops the reload once the fragment has left its
                                // activity; the retry reuses the same ids, offset and limit, and
                                // each further failure schedules another attempt.
                                if (isAdded())
                                    load(cid, size_id, start_limit, total_records_limit,
                                            removeViewTag);
                            }
                        });
                        super.onFailur(arg0, arg1);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                });
    }

    // Required by FragmentInterface; nothing is done when the fragment becomes visible.
    @Override
    public void fragmentBecameVisible() {

    }

}
