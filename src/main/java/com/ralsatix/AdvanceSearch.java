/*
 * Advanced search screen where the user filters companies by name, location, category and product
 * size. The inputs live in a header view inside the result list, so they scroll with the results.
 * The category and size spinners are filled from the local database, or downloaded by
 * loadSpinnerData and cached there first. Their selection listeners keep the category and
 * productSize fields current. The search button copies the two text fields and calls load, which
 * requests matching companies. load then swaps the list adapter between a company adapter and an
 * empty one.
 */
package com.ralsatix;

import adapter.AdapterCompanyListFragment;
import adapter.AdapterSpinnerCategory;
import adapter.AdapterSpinnerSize;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import beans.BeanComListFragment;
import beans.BeanSize;
import beans.BeanSpinnerCategory;

import com.loopj.android.http.RequestParams;

import common.CeramicConfig;
import common.CustomResponseHandler;
import common.DataBaseHelperCeramic;
import common.JsonParser;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

import org.json.JSONObject;

public class AdvanceSearch extends AppBaseActivity {
    private Toolbar toolbar;
    private ViewGroup header_view;
    private EditText edtComNameSearch, edtLocationSearch;
    private Button btnSearch;
    private Spinner spinnerCatSearch, spinnerSizSearch;
    private ListView listViewSearchResult;
    private ArrayAdapter<String> adapterEmptyForList;
    private ArrayAdapter<String> adapter;
    private ArrayList<BeanComListFragment> list;
    private ArrayList<String> listCatEmpty = new ArrayList<>();
    private ArrayList<String> listSizEmpty = new ArrayList<>();
    /**
     * Search criteria sent to the server; an empty string means that criterion is not used.
     */
    private String companyName = "", category = "", productSize = "", location = "";
    private ArrayList<BeanSpinnerCategory> listCat;
    private ArrayList<BeanSize> listSiz;
    private AdapterCompanyListFragment adapterCompanyListFragment;
    private ProgressBar pBarSearchResult;
    private View layoutOverLayAdvanceSearch;
    private AdapterSpinnerCategory adapterCat;
    private AdapterSpinnerSize adapterSiz;
    private DataBaseHelperCeramic db;
    private View layoutOverlay;
    private ProgressBar pBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_search);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The helper reads and writes the cached category and size tables used to fill the
        // spinners.
        db = new DataBaseHelperCeramic(this, null, null, 0);
        listViewSearchResult = (ListView) findViewById(R.id.listViewSearchResult);
        pBarSearchResult = (ProgressBar) findViewById(R.id.pBarSearchResult);
        layoutOverLayAdvanceSearch = findViewById(R.id.layoutOverLayAdvanceSearch);
        listViewSearchResult.setFastScrollEnabled(true);
        pBarSearchResult.setIndeterminateDrawable(new IndeterminateProgressDrawable(this));
        layoutOverLayAdvanceSearch.setVisibility(View.GONE);
        // Inflated with the list as parent but not attached, so it gets list layout params and can
        // then be added as a header.
        header_view = (ViewGroup) getLayoutInflater().inflate(R.layout.header_listview_advance_search, listViewSearchResult, false);
        edtComNameSearch = (EditText) header_view.findViewById(R.id.edtComNameSearch);
        edtLocationSearch = (EditText) header_view.findViewById(R.id.edtLocationSearch);
        spinnerCatSearch = (Spinner) header_view.findViewById(R.id.spinnerCatSearch);
        spinnerSizSearch = (Spinner) header_view.findViewById(R.id.spinnerSizSearch);
        btnSearch = (Button) header_view.findViewById(R.id.btnSearch);

        layoutOverlay = header_view.findViewById(R.id.layoutOverlayAdvanceSearch1);
        pBar = (ProgressBar) header_view.findViewById(R.id.pBarAdvanceSearch);

        // The overlay with its spinner covers the header until category or size data is available;
        // later branches hide it again.
        layoutOverlay.setVisibility(View.VISIBLE);
        layoutOverlay.setBackgroundResource(R.color.advance_search_bg);
        pBar.setIndeterminateDrawable(new IndeterminateProgressDrawable(AdvanceSearch.this));

        // Added before any adapter is set, and marked not selectable so tapping the inputs does
        // not act as a list item click.
        listViewSearchResult.addHeaderView(header_view, null, false);
        // An empty adapter lets the header show with no results, and is reused to clear results
        // after a failed search.
        adapterEmptyForList = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listViewSearchResult.setAdapter(adapterEmptyForList);
        listCatEmpty.add("Select category");
        // Placeholder spinner contents with no listener, shown until the real category or size
        // adapters replace them.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listCatEmpty);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCatSearch.setAdapter(adapter);
        listSizEmpty.add("Select size");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, listSizEmpty);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSizSearch.setAdapter(adapter);

        // Cached tables are used directly. When a table is empty, loadSpinnerData downloads both
        // lists, so if both tables are empty two requests are issued.
        if (!db.isEmptyCategory()) {
            layoutOverlay.setVisibility(View.GONE);
            listCat = db.getCategoryData();
            adapterCat = new AdapterSpinnerCategory(AdvanceSearch.this, R.layout.spinner_rows, listCat);
            spinnerCatSearch.setAdapter(adapterCat);
            spinnerCatSearch.setOnItemSelectedListener(catSelectedListener);
        } else {
            loadSpinnerData();
        }
        if (!db.isEmptySize()) {
            layoutOverlay.setVisibility(View.GONE);
            listSiz = db.getSizeData();
            adapterSiz = new AdapterSpinnerSize(AdvanceSearch.this, R.layout.spinner_rows, listSiz);
            spinnerSizSearch.setAdapter(adapterSiz);
            spinnerSizSearch.setOnItemSelectedListener(sizSelectedListener);
        } else {
            loadSpinnerData();
        }
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyName = edtComNameSearch.getText().toString();
                location = edtLocationSearch.getText().toString();
                View view = AdvanceSearch.this.getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // At least one criterion must be non-empty. For example, a blank name and location
                // with category "5" still searches, while all four empty only shows a toast.
                if (!companyName.equals("") || !category.equals("") || !productSize.equals("") || !location.equals("")) {
                    load();
                } else {
                    showToast("Select or fill at list one category");
                    edtComNameSearch.requestFocus();
                }
            }
        });
    }

    /**
     * Maps the chosen spinner row to a category id. A row whose id is "0" clears the filter, so
     * category becomes "" and is ignored by the search check; any other id, such as "5", is stored
     * as is.
     */
    private AdapterView.OnItemSelectedListener catSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            BeanSpinnerCategory cat;
            cat = (BeanSpinnerCategory) adapterCat.getItem(position);
            if (!cat.getCatId().equals("0")) {
                category = cat.getCatId();
            } else {
                category = "";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Same rule as the category listener for product size: id "0" clears productSize, any other id
     * is stored.
     */
    private AdapterView.OnItemSelectedListener sizSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            BeanSize pSize;
            pSize = (BeanSize) adapterSiz.getItem(position);
            if (!pSize.getId().equals("0")) {
                productSize = pSize.getId();
            } else {
                productSize = "";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Fetches category and size lists in one request, replaces the cached tables, and rebuilds
     * both spinners from the database.
     */
    private void loadSpinnerData() {
        layoutOverlay.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("cat_siz", "");
        // Premium users send an extra plan flag, so the server can return a different set of
        // categories and sizes.
        if (checkLogin(getApplicationContext()) && getLoggedPlan(this).equalsIgnoreCase("premium")) {
            params.put("plan", "premium");
        }
        CeramicConfig.client.get("http://www.tile-listing.example/ceramic_web/select_category_and_size_for_search.php", params, new CustomResponseHandler() {
            @Override
            public void onSuccess(String response) {
                response = response.trim();
                if (response != null) {
                    try {
                        JSONObject o = new JSONObject(response);
                        // Each list is refreshed only when its own result flag is 1. A missing
                        // flag makes getInt throw, which the catch below only logs.
                        if (o.getInt("result_cat") == 1) {
                            // The old rows are deleted first, so the table reread after parsing
                            // holds only the downloaded entries.
                            db.deleteCategory();
                            JsonParser jsonParser = new JsonParser();
                            // The parser is given a context rather than returning a list, and the
                            // spinner is then filled by rereading the table.
                            jsonParser.doParseSpinnerCategorySearch(getApplicationContext(), response);
                            listCat = db.getCategoryData();
                            adapterCat = new AdapterSpinnerCategory(AdvanceSearch.this, R.layout.spinner_rows, listCat);
                            spinnerCatSearch.setAdapter(adapterCat);
                            // The listener is attached only once the real adapter is set, because
                            // it casts the selected item to the bean type.
                            spinnerCatSearch.setOnItemSelectedListener(catSelectedListener);
                        }
                        if (o.getInt("result_siz") == 1) {
                            db.deleteSize();
                            JsonParser jsonParser = new JsonParser();
                            jsonParser.doParseSpinnerSizeSearch(getApplicationContext(), response);
                            listSiz = db.getSizeData();
                            adapterSiz = new AdapterSpinnerSize(AdvanceSearch.this, R.layout.spinner_rows, listSiz);
                            spinnerSizSearch.setAdapter(adapterSiz);
                            spinnerSizSearch.setOnItemSelectedListener(sizSelectedListener);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Hides the overlay after success or failure, so the spinners become usable even
                // when the download failed.
                layoutOverlay.setVisibility(View.GONE);
                super.onFinish();
            }

            @Override
            public void onFailur(byte[] responseBody, Throwable error) {
                error.printStackTrace();
                super.onFailur(responseBody, error);
            }
        });
    }

    /**
     * Sends all four criteria to the search service, including empty ones, and shows the results
     * or clears the list.
     */
    private void load() {
        // The full-screen overlay blocks input while the search runs; onFinish hides it again.
        layoutOverLayAdvanceSearch.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("companyName", companyName);
        params.put("category", category);
        params.put("productSize", productSize);
        params.put("location", location);
        CeramicConfig.client.get("http://www.tile-listing.example/ceramic_web/advance_search.php", params, new CustomResponseHandler() {
            @Override
            public void onSuccess(String response) {
                Log.i("my","http://www.tile-listing.example/ceramic_web/advance_search.php"+String.valueOf(params));
                response = response.trim();
                if (response != null) {
                    try {
                        JSONObject onj = new JSONObject(response);
                        // A result of 1 means matches were found. Otherwise the server's data
                        // field holds a message, which is shown while the list is cleared.
                        if (onj.getInt("result") == 1) {
                            JsonParser jsonParser = new JsonParser();
                            list = jsonParser.doParseCompantListSearchResult(response);
                            adapterCompanyListFragment = new AdapterCompanyListFragment(AdvanceSearch.this, list);
                            listViewSearchResult.setAdapter(adapterCompanyListFragment);
                        } else {
                            listViewSearchResult.setAdapter(adapterEmptyForList);
                            String msg = onj.getString("data");
                            showToast(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listViewSearchResult.setAdapter(adapterEmptyForList);
                        showToast("Something wrong please try again..!");
                    }
                }
            }

            @Override
            public void onFinish() {
                layoutOverLayAdvanceSearch.setVisibility(View.GONE);
                super.onFinish();
            }

            @Override
            public void onFailur(byte[] responseBody, Throwable error) {
                error.printStackTrace();
                listViewSearchResult.setAdapter(adapterEmptyForList);
                showToast("Something wrong please try again..!");
                super.onFailur(responseBody, error);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button acts like back and is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
