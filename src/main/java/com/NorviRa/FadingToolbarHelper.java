/*
 * Fades a toolbar's background drawable and its title text by alpha values supplied by the caller.
 * The background alpha is always stored, but it is applied only once a drawable is set and while
 * the alpha is not locked; setting the drawable later reapplies the stored value. The title fade
 * needs setToolbarTitleWithColor first, which creates the span that setToolbarTitleAlpha then
 * adjusts and reattaches on each call.
 */
package com.NorviRa;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;

public class FadingToolbarHelper {
	
	private static final String TAG = "FadingToolbarHelper";

	private final Toolbar mToolbar;
	private Drawable mDrawable;

	private AlphaForegroundColorSpan alphaForegroundColorSpan;
	private SpannableString mSpannableStringTitle = null;

	/**
	 * Starts fully opaque, so a drawable set before any alpha call shows at full strength.
	 */
	private int mAlpha = 0xFF;
	private boolean isAlphaLocked;

	public FadingToolbarHelper(Toolbar toolbar) {
		this.mToolbar = toolbar;
	}

	public FadingToolbarHelper(Toolbar toolbar, Drawable drawable) {
		this.mToolbar = toolbar;
		setToolbarBackgroundDrawable(drawable);
	}

	public void setToolbarBackgroundDrawable(Drawable drawable) {
		setToolBarBackgroundDrawable(drawable, true);
	}

	@SuppressWarnings("deprecation")
	public void setToolBarBackgroundDrawable(Drawable drawable, boolean mutate) {
		// mutate() gives this drawable its own state, so changing its alpha does not change other
		// views sharing the same resource.
		this.mDrawable = mutate ? drawable.mutate() : drawable;

		mToolbar.setBackgroundDrawable(mDrawable);
		// Reapplies the last stored alpha to the new drawable.
		setToolbarAlpha(mAlpha);
	}

	public Drawable getToolbarBackgroundDrawable() {
		return mDrawable;
	}


	public void setToolbarAlpha(int alpha) {
		this.mAlpha = alpha;

		if (mDrawable == null) {
			Log.w(TAG, "Set tool bar background before setting the alpha level!");
			return;
		}

		if (!isAlphaLocked) {
			// Below HONEYCOMB the alpha is stored but never applied to the drawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
					mDrawable.setAlpha(alpha);
					// On these versions a callback forwards invalidation to the toolbar, so an
					// alpha change triggers a redraw.
					mDrawable.setCallback(new Drawable.Callback() {

						@Override
						public void unscheduleDrawable(Drawable who, Runnable what) {
						}

						@Override
						public void scheduleDrawable(Drawable who, Runnable what, long when) {
						}

						@Override
						public void invalidateDrawable(Drawable who) {
							mToolbar.invalidateDrawable(who);
						}
					});
				} else {
					mDrawable.setAlpha(alpha);
				}
			}
		}
	}

	public void setToolbarTitleWithColor(SpannableString ss_, int textcolor) {
	    
		mSpannableStringTitle = ss_;
		// The constructor color is unused when drawing; the visible color comes from setTextColor
		// just after.
		alphaForegroundColorSpan = new AlphaForegroundColorSpan(0xffffffff);
		alphaForegroundColorSpan.setTextColor(textcolor);
	}

	public void setToolbarTitleAlpha(int alpha) {
		
		if(alphaForegroundColorSpan == null){
			Log.e(TAG, "int setToolbarTitleWithColor method after call setToolbarTitleAlpha");
			return;
		}
		

		alphaForegroundColorSpan.setAlpha(alpha);
		// Setting the same span object again moves it rather than adding a copy, and it covers the
		// whole title.
		mSpannableStringTitle.setSpan(alphaForegroundColorSpan, 0,
				mSpannableStringTitle.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The title is set again so the toolbar redraws with the new alpha.
		mToolbar.setTitle(mSpannableStringTitle);
	}

	public int getToolbarAlpha() {
		return mAlpha;
	}

	public void setToolbarAlphaLocked(boolean locked) {
		boolean wasLocked = isAlphaLocked;
		this.isAlphaLocked = locked;

		// The stored alpha is reapplied only on the change from locked to unlocked; alpha set
		// while locked takes effect at that point.
		if (wasLocked != isAlphaLocked) {
			if (!isAlphaLocked) {
				setToolbarAlpha(mAlpha);
			}
		}
	}

	public boolean isToolbarAlphaLocked() {
		return isAlphaLocked;
	}

}
