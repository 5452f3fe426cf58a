/*
 * Shows the photo grid of one event, whose id and name arrive as intent extras from the screen
 * that opened it. The id is posted to the server. A result of 1 is parsed into a list of image
 * names, which feeds the grid adapter together with the event name. Other results show the reply's
 * data text, and errors show a generic message. Tapping a cell opens the full-view screen with the
 * tapped position, the whole name list and the event name, so that screen can page through the
 * same images.
 */
package com.ralsatix;

import adapter.AdapterExhibitionGallaryView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

import org.json.JSONObject;

public class EventGallery extends AppBaseActivity {

	private AdapterExhibitionGallaryView adapter;
	private ArrayList<String> list;

	private GridView gridView;
	private ProgressBar pBar;
	private TextView txtMessage,txtEventName;

	private String event_id,event_name;

	private Toolbar toolbar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exhibition_gallery);

		toolbar=(Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// getStringExtra returns null when the caller leaves out an extra, and nothing here checks
		// for that before the name is shown and the id is sent.
		event_id = getIntent().getStringExtra("event_id");
		event_name=getIntent().getStringExtra("event_name");
		
		gridView = (GridView) findViewById(R.id.gridviewExhibitionGallary);
		pBar = (ProgressBar) findViewById(R.id.pBarExhibitionGallary);
		txtMessage = (TextView) findViewById(R.id.txtMessageExhibitionGallary);
		txtEventName=(TextView) findViewById(R.id.txtEventName);
		
		txtEventName.setText(event_name);
		
		pBar.setIndeterminateDrawable(new IndeterminateProgressDrawable(EventGallery.this));
		txtMessage.setVisibility(View.GONE);
		
		// The grid has no items until onSuccess sets the adapter, which happens right after list
		// is assigned, so a click always sees the loaded list.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				
				Intent i=new Intent(EventGallery.this, GallaryFullViewEvents.class);
				// The position indexes into imgNames; for example, tapping the third cell sends 2,
				// so the full view starts on the third name.
				i.putExtra("position", pos);
				i.putStringArrayListExtra("imgNames", list);
				i.putExtra("event_name", event_name);
				startActivity(i);
				
			}
		});

		RequestParams params = new RequestParams();
		// The event id from the intent is the only value that selects which gallery the server
		// returns.
		params.put("event_id", event_id);
		
		CeramicConfig.client.post("http://www.tilecatalog.example/tile_web/select_exhibition_gallery.php", params, new CustomResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				
				String resp=response.trim();
				if(resp != null)
				{
					try
					{
						JSONObject jObj=new JSONObject(resp);
						int resultCode=jObj.getInt("result");
						
						//if result code is 1
						if(resultCode == 1)
						{
							//lets parse json to java
							list=new JsonParser().doParseExhibitionGallery(resp);
							adapter=new AdapterExhibitionGallaryView(EventGallery.this, list,event_name);
							gridView.setAdapter(adapter);
						}
						else
						{
							//on code 0 show message of data
							String message=jObj.getString("data");
							txtMessage.setVisibility(View.VISIBLE);
							txtMessage.setText(message);
						}
						
					}catch(Exception e)
					{
						e.printStackTrace();
						txtMessage.setVisibility(View.VISIBLE);
						txtMessage.setText("Something wrong please try again..!");
					}
				}
				
			}
			
			@Override
			public void onFinish() {
				// Hiding the bar here rather than in onSuccess and onFailur covers both outcomes
				// in one place.
				pBar.setVisibility(View.GONE);
				super.onFinish();
			}
			
			@Override
			public void onFailur(byte[] responseBody, Throwable e) {
				e.printStackTrace();
				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.setText("Something wrong please try again..!");
				super.onFailur(responseBody, e);
			}
		});
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if(item.getItemId() == android.R.id.home)
		{
			// Up is handled as a back press and reported as handled; every other item goes to the
			// superclass.
			onBackPressed();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Returning true without adding items leaves the options menu empty.
		return true;
	}


}
