/*
 * Shows the list of admin notifications fetched from the server. onCreate sets up the toolbar and
 * list, registers for the shared finish-all broadcast, then posts one request. The request's
 * callback parses the JSON reply into notification beans and binds them to the list through an
 * adapter. The progress spinner stays on screen until the request finishes or fails. Back and the
 * toolbar home button both go through onfin, which returns to MainActivity, starting it first when
 * needed.
 */
package com.ralsatix;

import adapter.AdapterNotification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import beans.BeanNotification;

import com.loopj.android.http.RequestParams;

import common.CeramicConfig;
import common.CustomResponseHandler;
import common.JsonParser;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

public class AdminNotification extends AppBaseActivity {
    private Toolbar toolbar;
    private ListView listViewAdminNotification;
    private ArrayList<BeanNotification> list;
    private AdapterNotification adapter;
    private ProgressBar pBarNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_notification);
        loadAds(getApplicationContext());
        // Registering lets a later closeAllActivity broadcast, sent from any screen, finish this
        // activity too.
        registerBaseActivityReciever(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        listViewAdminNotification = (ListView) findViewById(R.id.listViewAdminNotification);
        pBarNotification = (ProgressBar) findViewById(R.id.pBarNotification);
        pBarNotification.setIndeterminateDrawable(new IndeterminateProgressDrawable(this));
        RequestParams params = new RequestParams();
        params.put("notification", "notification");
        CeramicConfig.client.post("http://www.tile-listing.example/ceramic_web/select_notification.php", params, new CustomResponseHandler() {
            @Override
            public void onSuccess(String response) {
                response = response.trim();
                // A blank reply shows nothing, an empty JSON array shows a toast, and any other
                // text is parsed; a parse error falls into the catch and shows a generic toast
                // instead of a list.
                if (!response.equals("") && !response.equals("[]")) {
                    try {
                        list = new JsonParser().doParseNotification(response);
                        adapter = new AdapterNotification(AdminNotification.this, list);
                        listViewAdminNotification.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("Something wrong try later");
                    }
                }else if(response.equals("[]")){
                    showToast("Notification not available");
                }
            }

            @Override
            public void onFinish() {
                // Runs after the success path as well, so the spinner disappears whichever branch
                // above was taken.
                pBarNotification.setVisibility(View.GONE);
                super.onFinish();
            }

            @Override
            public void onFailur(byte[] responseBody, Throwable error) {
                showToast("Something wrong try later");
                pBarNotification.setVisibility(View.GONE);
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
        // Home goes through onfin, but the event is still handed to the superclass rather than
        // reported as consumed.
        if (item.getItemId() == android.R.id.home) {
            onfin();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onfin();
        super.onBackPressed();
    }

    // Goes back to MainActivity, starting it first if it is not open
    private void onfin() {
        if (MainActivity.isOpened) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Broadcasts the finish-all action so every other activity that registered the base
            // receiver also closes.
            closeAllActivity(this);
        }
    }
}
