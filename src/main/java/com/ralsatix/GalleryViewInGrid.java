/*
 * Shows a grid of gallery entries that the caller hands over as a serializable list under
 * listGallery, together with an email. Both are passed unchanged to AdapterGalleryComView. The
 * grid uses 4 columns in landscape and 3 in portrait, set in onCreate and again when a
 * configuration change reaches the activity, and the home button closes the screen.
 */
package com.ralsatix;

import adapter.AdapterGalleryComView;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import beans.BeanGalleryComView;

import java.util.ArrayList;

public class GalleryViewInGrid extends AppBaseActivity {

	private Toolbar toolbar;
	private ArrayList<BeanGalleryComView> listImg;
	private GridView gridViewGalleryInGrid;
	private String email;
	private AdapterGalleryComView adapterGalleryComView; // adapter for gridview

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_view_in_grid);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// This is an unchecked cast: the extra must be an ArrayList of BeanGalleryComView, or
		// reading its elements fails with ClassCastException.
		listImg = (ArrayList<BeanGalleryComView>) getIntent().getSerializableExtra("listGallery");
		email = getIntent().getStringExtra("email");
		
		gridViewGalleryInGrid = (GridView) findViewById(R.id.gridViewGalleryInGrid);
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gridViewGalleryInGrid.setNumColumns(4);
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			gridViewGalleryInGrid.setNumColumns(3);
		}
		
		adapterGalleryComView = new AdapterGalleryComView(this, listImg, email);
		gridViewGalleryInGrid.setAdapter(adapterGalleryComView);


	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			gridViewGalleryInGrid.setNumColumns(4);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			gridViewGalleryInGrid.setNumColumns(3);
		}
		// Setting the existing adapter again makes the grid lay out its cells under the new column
		// count.
		if (adapterGalleryComView != null)
			gridViewGalleryInGrid.setAdapter(adapterGalleryComView);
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

}
