/*
 * Asks for a locker password and posts it, with the com_id from the launching intent, to the
 * server's locker endpoint. A JSON reply is parsed into BeanLocker entries, which are shown in a
 * grid that replaces the password form. The reply text decides the outcome: empty or containing
 * "invalide" means a wrong password, and "[]" means no locker. Tapping a cell gathers every
 * entry's image or PDF URL and opens LockerFullView at that cell's index, passing the email along.
 * The grid's column count follows orientation changes.
 */
package com.ralsatix;

import adapter.AdapterLocker;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;

import beans.BeanLocker;

import com.loopj.android.http.RequestParams;

import common.CeramicConfig;
import common.CustomResponseHandler;
import common.JsonParser;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

public class LockerView extends AppBaseActivity {
	private Toolbar toolbar;
	private EditText edtLocker;
	private Button btnLocker;
	private ProgressBar pBarLocker;
	private String com_id, email;
	private GridView gridViewLocker;
	private AdapterLocker adapterLocker;
	private ArrayList<BeanLocker> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locker_view);
		com_id = getIntent().getStringExtra("com_id");
		email = getIntent().getStringExtra("email");

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		edtLocker = (EditText) findViewById(R.id.edtLocker);
		btnLocker = (Button) findViewById(R.id.btnLocker);
		gridViewLocker = (GridView) findViewById(R.id.gridViewLocker);

		// progress bar
		pBarLocker = (ProgressBar) findViewById(R.id.pBarLocker);
		// The grid stays hidden until a reply is parsed, and the progress bar until a request
		// starts.
		gridViewLocker.setVisibility(View.GONE);
		pBarLocker.setVisibility(View.GONE);
		IndeterminateProgressDrawable progressDrawable = new IndeterminateProgressDrawable(
				this);
		pBarLocker.setIndeterminateDrawable(progressDrawable);

		// open imege in fullsize
		gridViewLocker.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// URLs are collected in the same order as list, so the clicked index arg2 points
				// at the same entry in the full view. list is only set after a successful parse,
				// and the grid only becomes visible then.
				ArrayList<String> list_url = new ArrayList<String>();

				for (int i = 0; i < list.size(); i++) {
					list_url.add(list.get(i).getImg_pdf());

				}
				Intent intent = new Intent(LockerView.this,
						LockerFullView.class);
				intent.putExtra("position", arg2);
				intent.putStringArrayListExtra("img_pdf_list", list_url);
				intent.putExtra("email", email);
				startActivity(intent);

			}
		});

		// locker request

		btnLocker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String password = edtLocker.getText().toString();
				// Only an empty field is rejected; a password of spaces is still sent.
				if (password.equals("")) {
					edtLocker.setError("password is required");

				} else {
					// Clears any error left from an earlier empty submit.
					edtLocker.setError(null);

					RequestParams params = new RequestParams();
					params.put("locker_password", password);
					params.put("com_id", com_id);
					CeramicConfig.client.post(
							"https://www.tileportal.example/ceramic_web/locker.php",
							params, new CustomResponseHandler() {

								@Override
								public void onStart() {

									pBarLocker.setVisibility(View.VISIBLE);

								}

								@Override
								public void onSuccess(String response) {

									// Trimmed first, so a reply of only whitespace counts as
									// empty.
									response = response.trim();

									try {

										if (response.equals("")) {
											showToast("Invalide password");
										} else if (response.contains("invalide")) {
											showToast("Invalide password");

										} else if (response.contains("[]")) {
											showToast("Not created locker");
										} else {

											list = new JsonParser()
													.doParseLocker(response);

											adapterLocker = new AdapterLocker(
													LockerView.this, list, email);
											gridViewLocker
													.setAdapter(adapterLocker);
											gridViewLocker
													.setVisibility(View.VISIBLE);
											// The form is hidden once a locker loads, so no
											// further password can be sent from this screen.
											edtLocker.setVisibility(View.GONE);
											btnLocker.setVisibility(View.GONE);

										}

										// The spinner is hidden after every handled branch. The
										// catch below also hides it when parsing throws.
										pBarLocker.setVisibility(View.GONE);
									} catch (Exception e) {
										e.printStackTrace();
										pBarLocker.setVisibility(View.GONE);
									}

								}

								@Override
								public void onFailur(byte[] responseBody,
										Throwable error) {
									error.printStackTrace();
									pBarLocker.setVisibility(View.GONE);
									showToast("Something wrong try again");
								}
							});

				}

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape gets 4 columns and portrait 3; any other orientation keeps the current
			// count.
			gridViewLocker.setNumColumns(4);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			gridViewLocker.setNumColumns(3);
		}
		// Setting the adapter again rebuilds the cells for the new column count. It is skipped
		// until a locker has loaded.
		if (adapterLocker != null) {
			gridViewLocker.setAdapter(adapterLocker);
		}
		super.onConfigurationChanged(newConfig);

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow closes the screen. There is no break, so the super call below still runs.
		case android.R.id.home:
			finish();
		}
		return super.onOptionsItemSelected(item);
	}


}
