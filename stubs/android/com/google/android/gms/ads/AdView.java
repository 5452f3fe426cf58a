package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads banner (an ad service, not rebuilt here): an empty view whose
 * loads get no fill, so it never shows an ad.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * Ad size and unit attributes are ignored here, while the real view reads them.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad network answers here; the banner stays empty and no listener is set by the app. */
    public void loadAd(AdRequest request) {
    }
}
