package com.ralsatix;

import adapter.ImagePagerAdapterDesignAlbumView;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Full-screen pager over the album images, opened at the position that was tapped in the grid.
 */
public class DesignAlbumFullView extends Activity {

	private ViewPager viewpager;
	private int position = 0;
	private ImageButton imgNext, imgBack;
	private ArrayList<String> listImages;
	private String album_name;
	private ImageView imgClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_design_album_full_view);

		// in this position will come which position of image we have clicked
		// from the list images
		position = getIntent().getIntExtra("position", 0);
		// This list comes from DesignsAlbumView and must match what the pager adapter shows for
		// the position indexes to line up.
		listImages = getIntent().getStringArrayListExtra("listImages");
		album_name = getIntent().getStringExtra("album_name");

		viewpager = (ViewPager) findViewById(R.id.pagerDesignFullView);
		imgNext = (ImageButton) findViewById(R.id.imgNextDesignFullView);
		imgBack = (ImageButton) findViewById(R.id.imgBackDesignFullView);
		imgClose = (ImageView) findViewById(R.id.imgCloseDesignFullView);

		ImagePagerAdapterDesignAlbumView pagerAdapter = new ImagePagerAdapterDesignAlbumView(
				this, listImages, album_name);
		viewpager.setAdapter(pagerAdapter);

		viewpager.setCurrentItem(position);

		// hide the prev and next button when no more prev and next images
		// are available
		onPageChangHideButton();
		// Visibility is also refreshed on every scroll-state change, so the buttons follow swipes
		// as well as taps.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// here just hide the btn if we didnt have prev or next images
				// to show
				onPageChangHideButton();
			}
		});

		// set the behaviour of close button
		imgClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// set the behaviour of next button
		imgNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int currentItems = viewpager.getCurrentItem();
				// At either end, next and back are hidden, so tapping them cannot move past the
				// first or last page.
				viewpager.setCurrentItem(currentItems + 1);
			}
		});

		// set the behaviour of back button
		imgBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				int currentItems = viewpager.getCurrentItem();
				viewpager.setCurrentItem(currentItems - 1);

			}
		});

	}

	// get the current item position and check that until that value we have
	// show the next button and vice versa
	private void onPageChangHideButton() {

		int currentItems = viewpager.getCurrentItem();

		int previousItems = currentItems - 1;
		if (previousItems == -1) // if no more back images hide the button
			imgBack.setVisibility(View.GONE);
		else
			imgBack.setVisibility(View.VISIBLE);

		int nextItems = currentItems + 1;
		// With 5 images the last index is 4; 4 + 1 == 5 hides next. A single image hides both
		// buttons.
		if (nextItems == viewpager.getAdapter().getCount())
			imgNext.setVisibility(View.GONE);
		else
			imgNext.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
