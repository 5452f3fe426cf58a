/*
 * Shows the list of exhibitions in a grid. On creation it sets up a toolbar with an up arrow,
 * shows an indeterminate progress bar and posts one request to the server. A reply whose result is
 * 1 is parsed into beans and handed to a new grid adapter. Any other result shows the reply's data
 * text, and a parse error or a failed request shows a generic retry message. The progress bar is
 * hidden once the request finishes, and the up arrow closes the screen.
 */
package com.ralsatix;

import adapter.AdapterExhibition;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import beans.BeanExhibition;

import com.loopj.android.http.RequestParams;

import common.CeramicConfig;
import common.CustomResponseHandler;
import common.JsonParser;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

import org.json.JSONObject;

public class Event extends AppBaseActivity {

	private AdapterExhibition adapter;
	private GridView gridViewExhibition;
	
	private ArrayList<BeanExhibition> list;
	
	private ProgressBar pBar;
	private TextView txtMessage;
	
	private Toolbar toolbar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_exhibition);

		toolbar=(Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		gridViewExhibition=(GridView) findViewById(R.id.gridViewExhibition);
		pBar=(ProgressBar) findViewById(R.id.pBarExhibition);
		txtMessage=(TextView) findViewById(R.id.txtMessageExhibition);
		
		// The material drawable only changes how the bar looks; the bar stays visible until
		// onFinish hides it.
		pBar.setIndeterminateDrawable(new IndeterminateProgressDrawable(Event.this));
		// The message stays hidden until one of the callbacks below has something to report.
		txtMessage.setVisibility(View.GONE);
		
		RequestParams params=new RequestParams();
		// The request carries a single fixed key/value pair, with no value taken from the user or
		// the intent.
		params.put("exhibition", "exhibition");
		
		CeramicConfig.client.post("http://www.tilecatalog.example/tile_web/select_exhibition_list.php", params, new CustomResponseHandler() {
			
			@Override
			public void onSuccess(String response) {
				
				String resp=response.trim();
				if(resp != null)
				{
					try
					{
						JSONObject jObj=new JSONObject(resp);
						// getInt throws if the key is missing or not numeric, which lands in the
						// catch below and shows the generic message.
						int resultCode=jObj.getInt("result");
						
						//if result code is 1
						if(resultCode == 1)
						{
							//lets parse json to java
							list=new JsonParser().doParseExhibition(resp);
							adapter=new AdapterExhibition(Event.this, list);
							gridViewExhibition.setAdapter(adapter);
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
		
		int id=item.getItemId();
		
		switch (id) {
		case android.R.id.home:
			// Up closes this activity and returns to whatever opened it; the true after the switch
			// marks the item as handled.
			finish();
			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		
		return true;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Returning true without adding items leaves the options menu empty.
		return true;
		
	}
	
}
