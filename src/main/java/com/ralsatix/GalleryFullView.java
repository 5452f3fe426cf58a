/*
 * Shows an album's images full screen in a swipeable pager, starting at the index passed in.
 * GalleryView launches it with the grid position, the image name list, the album name and the
 * email. The pages come from ImagePagerAdapter, built from the names, album name and email.
 * onCreate wires the next, back and close buttons, and onPageChangHideButton updates arrow
 * visibility once after the start page is set and again on each scroll state change.
 */
package com.ralsatix;

import adapter.ImagePagerAdapter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.ArrayList;

public class GalleryFullView extends AppBaseActivity {

	private ArrayList<String> imgNames;
	private ViewPager viewpager;
	private int position;
	private ImageButton imgNext, imgBack;
	private ImageView imgCloseShowRoom;
	private String album_name;
	private String email;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_full_view);
		// The intent must carry extras, because getExtras() returns null otherwise and this line
		// would throw.
		position = getIntent().getExtras().getInt("position");
		imgNames = getIntent().getStringArrayListExtra("imgNames");
		album_name = getIntent().getStringExtra("album_name");
		email = getIntent().getStringExtra("email");

		viewpager = (ViewPager) findViewById(R.id.pagerShowRoom);
		imgNext = (ImageButton) findViewById(R.id.imgNextShowRoom);
		imgBack = (ImageButton) findViewById(R.id.imgBackShowRoom);
		imgCloseShowRoom = (ImageView) findViewById(R.id.imgCloseShowRoom);
		
		final ImagePagerAdapter adapter = new ImagePagerAdapter(this,
				imgNames, album_name,email);
		viewpager.setAdapter(adapter);
		viewpager.setCurrentItem(position);
		
		onPageChangHideButton();
		
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
				onPageChangHideButton();
			}
		});
		
		imgCloseShowRoom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				GalleryFullView.this.finish();
			}
		});

		imgNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				int currentItem = viewpager.getCurrentItem();
				// ViewPager clamps the requested index to the adapter's range, so tapping at
				// either end changes nothing.
				viewpager.setCurrentItem(currentItem + 1);

			}
		});
		imgBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				int currentItem = viewpager.getCurrentItem();
				viewpager.setCurrentItem(currentItem - 1);
			}
		});
	}
	
	/**
	 * Back is hidden at index 0, and next is hidden when index + 1 equals the page count; with 3
	 * images, index 2 gives 3 == 3 and hides next.
	 */
	private void onPageChangHideButton() {
		
		int currentItem = viewpager.getCurrentItem();
		if ((currentItem - 1) == -1) {
			imgBack.setVisibility(View.GONE);
		} else {
			imgBack.setVisibility(View.VISIBLE);
		}

		currentItem += 1;

		if (currentItem == viewpager.getAdapter().getCount()) {
			imgNext.setVisibility(View.GONE);

		} else {
			imgNext.setVisibility(View.VISIBLE);
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without adding items leaves the options menu empty.
		return true;
	}

}
