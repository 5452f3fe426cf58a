/*
 * Sets an action bar's background to a solid color, fading over 200 ms from the color set by the
 * previous call. The static fields keep the bar and the last background between calls, so
 * successive calls chain their transitions. Below API 17 the drawable is not set on the bar
 * directly. Instead it gets a callback that pushes each invalidated frame to the bar.
 */
package common;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;

public final class ChangeActionBarColor {
	private static ActionBar actionBar;
	private static Drawable oldBackground;
	private final static Handler handler=new Handler();
	
	// Before API 17 the action bar background is refreshed through this callback
	private static Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			
			actionBar.setBackgroundDrawable(who);
		}
		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
		}
		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
		}
	};
	
	public static void actiobBarColor(ActionBar actionBar1,int color){
		
		actionBar=actionBar1;
		
		// Below Honeycomb nothing changes, neither the bar nor oldBackground.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			
			ColorDrawable colorDrawable=new ColorDrawable(color);
			LayerDrawable layerDrawable=new LayerDrawable(new Drawable[]{colorDrawable});
			
			if(oldBackground==null){
				
				if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1) {
					layerDrawable.setCallback(drawableCallback);
					// Nothing else invalidates it, so the callback is asked to set it once.
					layerDrawable.invalidateSelf();
				} else
					actionBar1.setBackgroundDrawable(layerDrawable);
				
			}else{
				
				// Cross-fades from the previous layer to the new one, and startTransition drives
				// the redraws through the callback or the bar.
				TransitionDrawable transitionDrawable=new TransitionDrawable(new Drawable[]{oldBackground,layerDrawable});
				if(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1)
					transitionDrawable.setCallback(drawableCallback);
				else
					actionBar1.setBackgroundDrawable(transitionDrawable);
				
				transitionDrawable.startTransition(200);
				
			}
			// Remembered so that the next call fades from this color.
			oldBackground=layerDrawable;
			actionBar1.setDisplayShowTitleEnabled(false);
			actionBar1.setDisplayShowTitleEnabled(true);
		}
	}
}
