/*
 * Shows one album's images in a grid and, when the caller supplies a company, a tappable company
 * name that opens that company's page. onCreate reads the album, email and optional company
 * extras, then posts the album name to the gallery endpoint. The reply is parsed into image names
 * that feed the grid adapter and, on a tap, the full-screen GalleryFullView. The grid shows 4
 * columns in landscape and 3 in portrait, both at start and in onConfigurationChanged, and
 * alerDialog reports company lookup failures.
 */
package com.ralsatix;

import adapter.AdapterGridImage;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryView extends AppBaseActivity {

	private Toolbar toolbar;
	private String album_name, email;
	private GridView gridViewGallery;
	private ArrayList<String> listImg;
	private ProgressBar pBarGalleryView;
	private AdapterGridImage adapter;
	private View layoutComNameGallery;
	
	/**
	 * These stay null unless the intent carries them; both must be present for the company row to
	 * appear.
	 */
	private String com_name = null;
	private String com_id = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_view);

		// init all views and bind with its id
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// get data from intent
		album_name = getIntent().getStringExtra("album_name");
		email = getIntent().getStringExtra("email");
		
		com_name = getIntent().getStringExtra("com_name");
		com_id = getIntent().getStringExtra("com_id");
		
		getSupportActionBar().setTitle(album_name);
		gridViewGallery = (GridView) findViewById(R.id.gridViewGallery);
		pBarGalleryView = (ProgressBar) findViewById(R.id.pBarGalleryView);

		layoutComNameGallery = findViewById(R.id.layoutComNameGallery);
		// The row is hidden by default and shown only when both company extras are set.
		layoutComNameGallery.setVisibility(View.GONE);
		
		if((com_id!=null)&&(com_name!=null)){
			
			layoutComNameGallery.setVisibility(View.VISIBLE);
			
			TextView txtCompanyName = (TextView) findViewById(R.id.txtCompanyNameGallery);
			
			SpannableString spannable = new SpannableString(com_name);
			// Underlines the whole name, from 0 to its length, so it reads as a link.
			spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
			txtCompanyName.setText(spannable);
			
			// One dialog is built per screen and reused by every tap on the name; it cannot be
			// cancelled, so it stays up until onFinish dismisses it.
			final ProgressDialog pDialog = new ProgressDialog(this);
	    	pDialog.setMessage("Please wait while loading company details.");
	    	pDialog.setCancelable(false);

	    	
	    	txtCompanyName.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					RequestParams params = new RequestParams();
					params.put("com_id", com_id.trim());
					
				
					
					// Looks up the company by its trimmed id with a GET request; the reply is
					// handled by the callbacks below.
					CeramicConfig.client.get("http://www.sample-service.example/app_web/select_com_details_from_id.php", params, new CustomResponseHandler(){
						
						
						@Override
						public void onStart() {
							pDialog.show();
							super.onStart();
						}
						
						@Override
						public void onSuccess(String response) {
							
							// These locals shadow the activity's com_name and com_id fields, so
							// the values parsed below go only into the outgoing intent and leave
							// the fields unchanged.
							String cover, com_img, com_name, com_id, plan;

							if(response!=null){
								
								try {
									
									JSONObject jsonObj = new JSONObject(response);
									int result = jsonObj.getInt("result");

									// A result of 1 means the data array holds the company, and
									// only its first element is read. Any other result carries a
									// message string in data, which is shown in the alert.
									if (result == 1) {

										JSONArray array = jsonObj.getJSONArray("data");
										JSONObject obj = array.getJSONObject(0);

										com_id = obj.getString("com_id");
										com_img = obj.getString("com_img");
										com_name = obj.getString("com_name");
										cover = obj.getString("cover");
										plan = obj.getString("plan");
										
										Intent intet = new Intent(GalleryView.this, CompanyView.class);
										intet.putExtra("cover",cover);
										intet.putExtra("com_img",com_img);
										intet.putExtra("com_name",com_name);
										intet.putExtra("com_id",com_id);
										intet.putExtra("plan", plan);
										
										// Forwards the five fields to CompanyView as string
										// extras.
										startActivity(intet);
										

									} else {

										alerDialog(jsonObj.getString("data"));
									}
										
								
									
								} catch (Exception e) {
									// A malformed reply, a missing key or an empty data array all
									// end up here and show the same failure alert.
									e.printStackTrace();
									alerDialog("Failed to load company data please try agailn");
								}
								
							}
						}
						
						
						@Override
						public void onFinish() {
							pDialog.dismiss();
							super.onFinish();
						}
						
						@Override
						public void onFailur(byte[] responseBody, Throwable error) {
							error.printStackTrace();
							alerDialog("Failed to load company data please try agailn");
							super.onFailur(responseBody, error);
						}
					});
					
				}
			});
			
			
			
    	
		}
		
		pBarGalleryView
				.setIndeterminateDrawable(new IndeterminateProgressDrawable(this));

		// Only landscape and portrait set a column count; any other orientation value keeps the
		// layout's own setting.
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gridViewGallery.setNumColumns(4);
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			gridViewGallery.setNumColumns(3);
		}

		RequestParams params = new RequestParams();
		params.put("album_name", album_name);

		// Requests the album's image list by name; the progress bar stays visible until one of the
		// handlers below hides it.
		CeramicConfig.client.post("http://www.sample-service.example/app_web/select_gallery.php", params,
				new CustomResponseHandler() {
					@Override
					public void onSuccess(String response) {
						try {

							// A parse failure leaves listImg null and hides the progress bar.
							// Tapping a cell is impossible then, because no adapter is set.
							listImg = new JsonParser()
									.doParseGridImage(response);
							adapter = new AdapterGridImage(GalleryView.this,
									listImg, email, album_name);
							gridViewGallery.setAdapter(adapter);
							pBarGalleryView.setVisibility(View.GONE);

						} catch (Exception e) {
							e.printStackTrace();
							pBarGalleryView.setVisibility(View.GONE);
						}
					}

					@Override
					public void onFailur(byte[] responseBody, Throwable error) {

						error.printStackTrace();
						pBarGalleryView.setVisibility(View.GONE);
						showToast("Something wrong try again");
						super.onFailur(responseBody, error);

					}
				});

		gridViewGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intet = new Intent(GalleryView.this,
						GalleryFullView.class);
				intet.putExtra("position", position);
				// The full name list and the tapped position are passed so the pager opens on the
				// same image.
				intet.putStringArrayListExtra("imgNames", listImg);
				intet.putExtra("album_name", album_name);
				intet.putExtra("email", email);
				startActivity(intet);

			}
		});

	}

	/**
	 * Runs only when the system hands the change to this activity instead of recreating it.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gridViewGallery.setNumColumns(4);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			gridViewGallery.setNumColumns(3);
		}
		// Setting the same adapter again makes the grid lay out its cells under the new column
		// count. This step is skipped while the gallery request has not yet produced an adapter.
		if (adapter != null)
			gridViewGallery.setAdapter(adapter);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * show alerDialog with message
	 */
	private void alerDialog(String msg) {
		// Builds a dialog titled "Failed..." with the given text and a single OK button that just
		// dismisses it.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		
		alert.setTitle("Failed...");
		alert.setMessage(msg);
		alert.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(
							DialogInterface arg0,
							int arg1) {
						arg0.dismiss();
						
					}
				});

		alert.show();


	}

}
