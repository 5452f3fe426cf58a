/*
 * Shows one event's photos full screen in a swipeable pager, starting at the photo the caller
 * picked. onCreate reads the photo names, the start index and the event name from the intent,
 * passes them to the inner pager adapter, and wires the next, back and close buttons.
 * onPageChangHideButton keeps the arrows in step with the pager: it runs once after the start page
 * is set and again on every scroll state change. Each page loads its picture from a remote folder
 * keyed by the event name and the file name.
 */
package com.ralsatix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.polites.android.GestureImageView;

import common.MyUrl;

import java.util.ArrayList;
import java.util.List;

public class GallaryFullViewEvents extends AppBaseActivity {

	private ArrayList<String> imgNames;
	private ViewPager viewpager;
	private int position;
	private ImageButton imgNext, imgBack;
	private ImageView imgCloseShowRoom;
	private String event_name;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_full_view);
		// The launching intent must carry extras; position is an index into imgNames.
		position = getIntent().getExtras().getInt("position");
		imgNames = getIntent().getStringArrayListExtra("imgNames");
		event_name = getIntent().getStringExtra("event_name");

		viewpager = (ViewPager) findViewById(R.id.pagerShowRoom);
		imgNext = (ImageButton) findViewById(R.id.imgNextShowRoom);
		imgBack = (ImageButton) findViewById(R.id.imgBackShowRoom);
		imgCloseShowRoom = (ImageView) findViewById(R.id.imgCloseShowRoom);
		
		final ImagePagerAdapterExhibition adapter = new ImagePagerAdapterExhibition(this,
				imgNames, event_name);
		viewpager.setAdapter(adapter);
		// The start page has to be set before onPageChangHideButton runs, because that method
		// reads the pager's current item to decide which arrows to show.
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
				
				// Buttons are refreshed on scroll state changes rather than in onPageSelected, so
				// they update as a swipe or a button-driven scroll starts and settles.
				onPageChangHideButton();
			}
		});
		
		imgCloseShowRoom.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				GallaryFullViewEvents.this.finish();
			}
		});

		imgNext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				int currentItem = viewpager.getCurrentItem();
				// ViewPager keeps the requested index within the adapter's range, so a tap past
				// either end leaves the page where it is.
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
	 * Hides the back arrow on the first page and the next arrow on the last. With 5 photos, index
	 * 0 hides back, index 4 gives 4 + 1 == 5 and hides next, and index 2 shows both.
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
		// Returning true with no items added leaves the options menu empty.
		return true;
	}

	/**
	 * Builds one page per image name; each page is a freshly inflated layout whose
	 * GestureImageView gets its picture through the shared ImageLoader singleton.
	 */
	public class ImagePagerAdapterExhibition extends PagerAdapter {

		private Activity context;
		private List<String> ArrayphotoAlbumb;
		private String event_nam;
		private ImageLoader imageLoader = ImageLoader.getInstance();
		private DisplayImageOptions options;

		public ImagePagerAdapterExhibition(Activity context,
				List<String> ArrayphotoAlbumb, String event_name) {

			this.ArrayphotoAlbumb = ArrayphotoAlbumb;
			this.context = context;
			this.event_nam = event_name;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			View viewli = context.getLayoutInflater().inflate(
					R.layout.list_items_pager_loader_adpter_events, container,
					false);

			 // The display options are rebuilt for every page and kept in the field. A missing or
			 // failed image falls back to the launcher drawable, and loaded bitmaps are cached in
			 // memory and on disk as RGB_565.
			 options = new DisplayImageOptions.Builder()
		        .showImageForEmptyUri(R.drawable.ic_launcher2)
		        .showImageOnFail(R.drawable.ic_launcher2)
		        .cacheInMemory(true)
		        .cacheOnDisk(true)
		        .resetViewBeforeLoading(true)
		        .imageScaleType(ImageScaleType.EXACTLY)
		        .bitmapConfig(Bitmap.Config.RGB_565)
		        .considerExifParams(true)
		        .displayer(new FadeInBitmapDisplayer(300))
		        .build();
			
			final GestureImageView imageView = (GestureImageView) viewli
					.findViewById(R.id.imagePagerAdapterEvents);
			
			
			String imgName = ArrayphotoAlbumb.get(position);
			
			// The address is the exhibition base path plus the event name and the file name,
			// passed through MyUrl.decodeUrlUri before loading.
			String url = MyUrl.decodeUrlUri("http://www.sample-catalog.example/warehouse/site/exhibition/o/"+this.event_nam+"/"+imgName).toString();


			imageLoader.displayImage(url, imageView, options);
			
			
			((ViewPager) container).addView(viewli);
			
			// The inflated view itself is the page key that isViewFromObject and destroyItem
			// receive back.
			return viewli;
		}

		/**
		 * destroyItem and isViewFromObject cast the key to FrameLayout, so the item layout's root
		 * must be a FrameLayout or these calls throw ClassCastException.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((FrameLayout) object);

		}

		@Override
		public int getCount() {

			return ArrayphotoAlbumb.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == ((FrameLayout) object);
		}

	}

}
