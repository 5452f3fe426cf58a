/*
 * Shows a grid of album images for one design of one company, taking com_id and design_id from the
 * launching intent. One POST returns a JSON object with two independent parts. When result_album
 * is 1, the image list goes to the grid; otherwise message_album is shown. When result_com is 1,
 * an underlined company name appears that opens CompanyView. Tapping a grid cell opens
 * DesignAlbumFullView with the full list and the tapped position.
 */
package com.ralsatix;

import adapter.AdapterDesignAlbumView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import common.CeramicConfig;
import common.CustomResponseHandler;
import common.JsonParser;

import company.view.fading.CompanyView;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

import org.json.JSONObject;

public class DesignsAlbumView extends AppBaseActivity {

	private Toolbar toolbar;
	private GridView gridView;
	private ProgressBar pBar;
	private TextView txtMessage;
	private TextView txtCompanyName;

	/**
	 * Filled by doParseAlbumData and handed whole to the full-screen viewer, so grid positions and
	 * pager positions match.
	 */
	private ArrayList<String> list;
	private AdapterDesignAlbumView adapter;

	// extras received from the calling screen
	private String com_id = null, design_id = null, album_name = null;
	/**
	 * Kept GONE until a response reports result_com as 1.
	 */
	private View layoutCompanyName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_designs_album_view);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		// Show back button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		gridView = (GridView) findViewById(R.id.gridviewDesignAlbum);
		txtMessage = (TextView) findViewById(R.id.txtMessageDesignAlbum);
		pBar = (ProgressBar) findViewById(R.id.PbarDesignAlbum);
		txtCompanyName = (TextView) findViewById(R.id.txtCompanyName);

		layoutCompanyName = (View) findViewById(R.id.layoutCompanyName);
		layoutCompanyName.setVisibility(View.GONE);

		// the message stays hidden until the load result needs it
		txtMessage.setVisibility(View.GONE);

		// Swaps in the material indeterminate drawable for the spinner shown during loading.
		pBar.setIndeterminateDrawable(new IndeterminateProgressDrawable(this));

		// extras received from the calling screen
		com_id = getIntent().getStringExtra("com_id");
		design_id = getIntent().getStringExtra("design_id");
		album_name = getIntent().getStringExtra("album_name");
		// set the header name here
		getSupportActionBar().setTitle(
				getIntent().getStringExtra("designAlbumName"));

		// If either extra is missing, no listener is attached and no request is sent. The onFinish
		// that hides the bar therefore never runs.
		if (com_id == null || design_id == null)
			return;

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// open the Selected images views here
				Intent intent = new Intent(DesignsAlbumView.this,
						DesignAlbumFullView.class);
				// also put the total list to show and the current position of
				// clicked item so that we can make the prev or next show of
				// images
				// so here send the position of list item
				intent.putExtra("position", position);
				// The viewer receives the same album_name as the grid adapter, so both build image
				// locations the same way.
				intent.putExtra("album_name", album_name);
				// list is non-null by the time a cell can be tapped, because the grid only gets
				// items after list is assigned.
				intent.putStringArrayListExtra("listImages", list);
				startActivity(intent);
			}
		});

		RequestParams params = new RequestParams();
		params.put("com_id",com_id); 
		params.put("design_id",design_id); 

		Log.i("Album_Link","https://www.tilelisting.example/ceramic_web/select_design_album.php"+params);
		
		CeramicConfig.client.post("https://www.tilelisting.example/ceramic_web/select_design_album.php", params,
				new CustomResponseHandler() {
					
					@Override
					public void onSuccess(String response) {
						response.trim();

						if (response != null) {
							try {
								JSONObject jsonObject = new JSONObject(response);
								// getInt throws if the key is absent or not numeric, which leads
								// to the catch block's failure message.
								if (jsonObject.getInt("result_album") == 1) {
									list = new JsonParser()
											.doParseAlbumData(response);
									adapter = new AdapterDesignAlbumView(
											DesignsAlbumView.this,
											list, album_name);
									gridView.setAdapter(adapter);
								} else {
									final String message_album = jsonObject
											.getString("message_album");
									// Shows the server's own text when the album part reports no
									// result.
									txtMessage.setText(message_album);
									txtMessage.setVisibility(View.VISIBLE);
								}
								// Array Of COmpany Data
								if (jsonObject.getInt("result_com") == 1) {

									// Checked even when the album part failed, so a company link
									// can show above an empty grid.
									layoutCompanyName
											.setVisibility(View.VISIBLE);

									// Only the first element of com_data is used; an empty array
									// throws and is caught below.
									JSONObject JsonObject_Data = jsonObject
											.getJSONArray("com_data")
											.getJSONObject(0);

									final String com_name = JsonObject_Data
											.getString("com_name");
									final String cover = JsonObject_Data
											.getString("cover");
									final String com_img = JsonObject_Data
											.getString("com_img");
									// This local shadows the field, so CompanyView receives the
									// com_id from the response, not the one from the intent.
									final String com_id = JsonObject_Data
											.getString("com_id");

									SpannableString content = new SpannableString(
											com_name);
									// The underline covers the whole name, from index 0 to its
									// length, marking it as tappable.
									content.setSpan(new UnderlineSpan(), 0,
											content.length(), 0);

									txtCompanyName.setText(content);

									txtCompanyName
											.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Intent intent = new Intent(
															DesignsAlbumView.this,
															CompanyView.class);
													intent.putExtra("cover",
															cover);
													intent.putExtra("com_img",
															com_img);
													intent.putExtra("com_name",
															com_name);
													intent.putExtra("com_id",
															com_id);
													startActivity(intent);
												}
											});

								}

							} catch (Exception e) {
								// Any exception here shows the failure text, even if the grid
								// adapter was already set before the throw.
								e.printStackTrace();
								txtMessage.setText("Failed to load data please try agin.!");
								txtMessage.setVisibility(View.VISIBLE);
							}
						}
					}

					@Override
					public void onFinish() {
						// Runs after both success and failure, so the spinner is always removed
						// once the request ends.
						pBar.setVisibility(View.GONE);
						super.onFinish();
					}
					
					@Override
					public void onFailur(byte[] responseBody, Throwable e) {
						// Network failures show the same text as parse failures.
						txtMessage.setText("Failed to load data please try agin.!"); 
						txtMessage.setVisibility(View.VISIBLE);
						super.onFailur(responseBody, e);
					}
				});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Home or back button
		case android.R.id.home:
			// Home acts as back by closing this screen and returning to whatever launched it.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
