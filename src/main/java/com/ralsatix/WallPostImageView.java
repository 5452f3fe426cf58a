/*
 * Shows one remote image full screen in a GestureImageView, with a progress bar while it loads and
 * a close button that finishes the activity. The image address is the caller's URL extra followed
 * by its img extra. Universal Image Loader fetches it, caches it on disk and fades it in.
 */
package com.ralsatix;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.polites.android.GestureImageView;

public class WallPostImageView extends AppBaseActivity {
	
	ProgressBar pBarFullViewNoticeBoard;
	GestureImageView imgFullViewNoticeBoard;
	ImageView imgClose;

	/**
	 * File part of the image address, appended to URL.
	 */
	String img;
	private String URL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wall_post_image_view);

		imgFullViewNoticeBoard = (GestureImageView) findViewById(R.id.imgFullViewNoticeBoard);
		pBarFullViewNoticeBoard = (ProgressBar) findViewById(R.id.pBarFullViewNoticeBoard);
		imgClose = (ImageView) findViewById(R.id.imgClose);

		// Both extras come from the starting intent and are joined with no separator, so URL must
		// end exactly where img begins, e.g. with a slash.
		img = getIntent().getStringExtra("img");
		URL = getIntent().getStringExtra("URL");

		imgClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The shared loader must already have been initialised with a configuration before
		// displayImage is called.
		ImageLoader imageLoader = ImageLoader.getInstance();

		// Clears the view before loading, caches on disk, scales exactly to the target, decodes as
		// RGB_565 (2 bytes per pixel instead of 4) while honouring EXIF orientation, and fades in
		// over 300 ms.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		imageLoader.displayImage(URL + img, imgFullViewNoticeBoard, options,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// The spinner shows as soon as loading begins and is hidden again on
						// failure or on completion.
						pBarFullViewNoticeBoard.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						pBarFullViewNoticeBoard.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						pBarFullViewNoticeBoard.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {

					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

}
