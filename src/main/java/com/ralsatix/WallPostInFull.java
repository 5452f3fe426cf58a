/*
 * Posts a fixed request to the wall-post endpoint, parses the reply into beans with JsonParser,
 * and adds every row the adapter builds straight into a LinearLayout. The progress bar is hidden
 * whether parsing succeeds, throws, or the request fails, and both error paths show a toast.
 */
package com.ralsatix;

import adapter.AdapterWallPostInFull;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import beans.BeanWallPostInFull;

import com.loopj.android.http.RequestParams;

import common.CeramicConfig;
import common.CustomResponseHandler;
import common.JsonParser;

import java.util.ArrayList;

public class WallPostInFull extends AppBaseActivity {

	private ProgressBar pBarWallFull;
	private LinearLayout layoutWallFull;

	private AdapterWallPostInFull adapter;
	private ArrayList<BeanWallPostInFull> list;

	private int scroll_position = 0;

	public static View view;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.wall_post_in_full);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		scroll_position = getIntent().getIntExtra("scroll_position", 0);

		layoutWallFull = (LinearLayout) findViewById(R.id.layoutWallFull);
		pBarWallFull = (ProgressBar) findViewById(R.id.pBarWallFull);

		RequestParams params = new RequestParams();
		// The endpoint receives a single form parameter, wallfull.
		params.put("wallfull", "wallfull");

		// The client is a static shared through CeramicConfig; the response callbacks run after
		// onCreate has returned.
		CeramicConfig.client.post("http://www.app-host.example/web/select_wall_post_full.php",
				params, new CustomResponseHandler() {
					@Override
					public void onSuccess(String response) {
						try {

							list = new JsonParser()
									.doParseWallPostFull(response);
							adapter = new AdapterWallPostInFull(
									WallPostInFull.this, list);

							// Each row is built once, with no recycled view and no parent, and
							// added to the layout, so every post exists as a view at the same
							// time.
							for (int i = 0; i < adapter.getCount(); i++) {
								View view = adapter.getView(i, null, null);
								layoutWallFull.addView(view);
							}

							pBarWallFull.setVisibility(View.GONE);

						} catch (Exception exception) {
							exception.printStackTrace();
							showToast("Something wrong try later");
							pBarWallFull.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFailur(byte[] errorResponse, Throwable error) {
						error.printStackTrace();
						showToast("Something wrong try later");
						pBarWallFull.setVisibility(View.GONE);
						// The local handling runs first, then the superclass handler gets the same
						// arguments.
						super.onFailur(errorResponse, error);
					}
				});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow finishes the activity, yet the result still comes from the superclass call
		// below.
		if (item.getItemId() == android.R.id.home) {
			this.finish();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}
}
