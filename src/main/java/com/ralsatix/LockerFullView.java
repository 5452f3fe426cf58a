/*
 * Shows the image or PDF entries passed in the launching intent in a full-screen pager, starting
 * at the passed position, with next, back and close controls. The intent extras feed
 * ImagePagerAdapterLocker, which backs the ViewPager. Next and back move the current item by one.
 * onPageChangHideButton hides back on the first page and next on the last. It runs once after the
 * adapter is set and again on every scroll state change.
 */
package com.ralsatix;

import adapter.ImagePagerAdapterLocker;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.ArrayList;

public class LockerFullView extends AppBaseActivity {
	private ViewPager viewpager;
	private ImageButton imgNext, imgBack;
	private ImageView imgCloseShowRoom;
	private String email;
	private ArrayList<String> img_pdf_list;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locker_full_view);
		email = getIntent().getStringExtra("email");
		img_pdf_list = getIntent().getStringArrayListExtra("img_pdf_list");
		// Starts at the first item when the launcher sends no position.
		position = getIntent().getIntExtra("position", 0);
		viewpager = (ViewPager) findViewById(R.id.pagerLocker);
		imgNext = (ImageButton) findViewById(R.id.imgNextLocker);
		imgBack = (ImageButton) findViewById(R.id.imgBackLocker);
		imgCloseShowRoom = (ImageView) findViewById(R.id.imgClosePagerLocker);

		ImagePagerAdapterLocker adapterPager = new ImagePagerAdapterLocker(
				LockerFullView.this, img_pdf_list, email);
		viewpager.setAdapter(adapterPager);
		// Must follow setAdapter, since the pager can only select a position once it has items.
		viewpager.setCurrentItem(position);

		// Sets the buttons for the starting page before any swipe happens.
		onPageChangHideButton();
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


			@Override
			public void onPageScrollStateChanged(int position) {

				// Fires for each state change (dragging, settling, idle), so the buttons are
				// rechecked once a swipe or button move settles.
				onPageChangHideButton();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}

			@Override
			public void onPageSelected(int arg0) {
				
			}
		});


		// close activity
		imgCloseShowRoom.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// next
		imgNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int count = viewpager.getCurrentItem();
				int addCount = count + 1;
				viewpager.setCurrentItem(addCount);

			}
		});

		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int count = viewpager.getCurrentItem();
				int subsCount = count - 1;
				viewpager.setCurrentItem(subsCount);

			}
		});

	}

	/**
	 * With 5 items and current 0, back is hidden and next shown; at current 4, 4 + 1 equals the
	 * count of 5, so next is hidden. A single item hides both buttons. The adapter must already be
	 * set, or getAdapter() has nothing to count.
	 */
	private void onPageChangHideButton() {
		int current = viewpager.getCurrentItem();
		int next = current - 1;

		if (next == -1) {
			imgBack.setVisibility(View.GONE);
		} else {
			imgBack.setVisibility(View.VISIBLE);
		}

		int addCurrent = current + 1;
		if (addCurrent == viewpager.getAdapter().getCount())
			imgNext.setVisibility(View.GONE);
		else
			imgNext.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.locker_full_view, menu);
		return true;
	}
}
