/*
 * Presents category and size spinners in a window as wide as the screen and hands the chosen
 * filter back to whatever listens for the filter broadcast. Both lists come from one server reply,
 * which is kept in a static field so later openings in the same process fill the spinners without
 * another request. The starting spinner positions come from the intent, and each spinner's
 * listener records both the id and the position of the chosen row. Apply broadcasts those four
 * values and closes; cancel just closes. A white overlay covers the spinners until they are
 * filled, and it stays up with an error message if loading fails.
 */
package com.ralsatix;

import adapter.AdapterSpinnerCategory;
import adapter.AdapterSpinnerSize;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import beans.BeanSize;
import beans.BeanSpinnerCategory;

import com.loopj.android.http.RequestParams;

import common.CeramicConfig;
import common.CustomResponseHandler;
import common.JsonParser;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.IndeterminateProgressDrawable;

public class FilterDataForDesign extends AppBaseActivity {

	private Spinner spinnerCat,spinnerSize;
	private AdapterSpinnerCategory adapterSpinnerCat;
	private AdapterSpinnerSize adapterSpinnerSize;
	
	private ArrayList<BeanSpinnerCategory> listCat=null;
	private ArrayList<BeanSize> listSize;
	
	private View layoutFilterClick;
	private View layoutOverlayFilter;
	private View layoutCancelFilter;
	private ProgressBar pBarFilter;
	private TextView txtMessageFilter;
	private JsonParser parser;
	
	/**
	 * These stay empty until a spinner reports a selection; if neither spinner reports one, Apply
	 * sends empty strings.
	 */
	private String cat_id="";
	private String sizes_id="";
	
	/**
	 * Row indexes are sent back with the broadcast so the caller can pass them in again, and the
	 * spinners then reopen on the same rows.
	 */
	private int position_cat=0;
	private int position_size=0;
	
	/**
	 * will hold response to save
	 * for future use it will control
	 * mutiple times webrequess...
	 */
	private static String _RESPONSE;
	
	/**
	 * Runs before onCreate, so the parser is ready when the reply arrives; listCat is already null
	 * from its initializer.
	 */
	public FilterDataForDesign()
	{
		listCat=null;
		parser=new JsonParser();
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter_data_for_design);
		
		// getWidth on the default display gives the full screen width, and with WRAP_CONTENT
		// height the window spans the screen but is only as tall as its content.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		
		getWindow().setLayout(width, LayoutParams.WRAP_CONTENT);
		
		position_cat=getIntent().getIntExtra("position_cat", 0);
		position_size=getIntent().getIntExtra("position_size", 0);
		
		spinnerCat = (Spinner) findViewById(R.id.spinnerCatFilter);
		spinnerSize = (Spinner) findViewById(R.id.spinnerSizeFilter);
		
		layoutCancelFilter = (View) findViewById(R.id.layoutCancelFilter);
		layoutFilterClick = (View) findViewById(R.id.layoutFilterClick);
		layoutOverlayFilter = (View) findViewById(R.id.layoutOverlayFilter);

		pBarFilter = (ProgressBar) findViewById(R.id.pBarFilter);
		txtMessageFilter = (TextView) findViewById(R.id.txtMessageFilter);

		pBarFilter.setIndeterminateDrawable(new IndeterminateProgressDrawable(FilterDataForDesign.this));
		
		// The white overlay hides the unfilled spinners; initSpinner removes it on success, and on
		// failure it stays, with the progress bar swapped for the message.
		layoutOverlayFilter.setBackgroundResource(R.color.white);
		txtMessageFilter.setVisibility(View.GONE);
		
		layoutCancelFilter.setBackgroundResource(getClickableResource(FilterDataForDesign.this.getApplicationContext()));
		layoutFilterClick.setBackgroundResource(getClickableResource(FilterDataForDesign.this.getApplicationContext()));
		
		// This must run after every view is found, because a cached reply is applied at once and
		// initSpinner touches the spinners and the overlay straight away.
		loadSpinnerData();
		
		layoutFilterClick.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The choice goes back as a broadcast rather than an activity result, so only
				// receivers registered for this action see it.
				Intent i=new Intent("com.ralsatix.filter");
				i.putExtra("cat_id", cat_id);
				i.putExtra("sizes_id", sizes_id);
				i.putExtra("position_cat", position_cat);
				i.putExtra("position_size", position_size);
				
				sendBroadcast(i);
				
				finish();
			}
		});
		
		layoutCancelFilter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		spinnerCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				
				BeanSpinnerCategory obj=adapterSpinnerCat.getItem(pos);
				cat_id=obj.getCatId();
				position_cat=pos;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		spinnerSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				
				BeanSize obj=adapterSpinnerSize.getItem(pos);
				sizes_id=obj.getId();
				position_size=pos;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
	}
	
	private void loadSpinnerData()
	{
		// The cache lives in a static field, so it survives closing this screen but not the end of
		// the process.
		if(_RESPONSE != null)
		{
			initSpinner(_RESPONSE);
		}
		else
		{
			RequestParams params=new RequestParams();
			params.put("sizesAndCat", "sizesAndCat");
			
			CeramicConfig.client.get("http://www.tilecatalog.example/tile_web/select_sizes_and_cat.php", params, new CustomResponseHandler() {
				
				@Override
				public void onSuccess(String response) {
					// The trimmed reply is cached before parsing; initSpinner clears it again if
					// no categories come out of it.
					_RESPONSE=response.trim();
					
					initSpinner(_RESPONSE);
				}
				
				@Override
				public void onFinish() {
					super.onFinish();
				}
				
				@Override
				public void onFailur(byte[] responseBody, Throwable e) {
					
					txtMessageFilter.setVisibility(View.VISIBLE);
					pBarFilter.setVisibility(View.GONE);
					txtMessageFilter.setText("Error in loading data.!");
					
					super.onFailur(responseBody, e);
				}
				
			});
		}
		
	}
	
	private void initSpinner(String response)
	{
		try
		{
			// Both lists are parsed from the same reply, so one request fills both spinners.
			listCat=parser.doParseSpinnerCategory(response);
			// A reply the parser could not read is not kept, so the next opening fetches it again.
			if(listCat.isEmpty())
				_RESPONSE=null;
			adapterSpinnerCat=new AdapterSpinnerCategory(FilterDataForDesign.this, R.layout.spinner_rows, listCat);
			
			listSize=parser.doParseSpinnerSize(response);
			adapterSpinnerSize=new AdapterSpinnerSize(FilterDataForDesign.this, R.layout.spinner_rows, listSize);
			
			spinnerCat.setAdapter(adapterSpinnerCat);
			spinnerSize.setAdapter(adapterSpinnerSize);
			
			// Positions from the intent are applied only after the adapters are set; for example,
			// position_cat 2 selects the third category row, and the listener then records that
			// row's id.
			spinnerCat.setSelection(position_cat);
			spinnerSize.setSelection(position_size);
			
			layoutOverlayFilter.setVisibility(View.GONE);
		}catch(Exception e)
		{
			// The overlay is left in place here, so spinners that were only partly filled are
			// never shown.
			e.printStackTrace();
			txtMessageFilter.setVisibility(View.VISIBLE);
			pBarFilter.setVisibility(View.GONE);
			txtMessageFilter.setText("Error in loading data.!");
			
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int id=item.getItemId();
		
		// The settings id is consumed without doing anything, and every other item goes to the
		// superclass.
		if(id==R.id.action_settings)
		{
			return true;
		}
		
		return super.onOptionsItemSelected(item);
		
	}

}
