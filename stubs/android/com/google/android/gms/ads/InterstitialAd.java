package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads interstitial (an ad service, not rebuilt here). Every load
 * gets no fill: onAdFailedToLoad is posted on the main looper after a network-like delay, never
 * called synchronously, and the listener is read when the answer arrives.
 */
public class InterstitialAd {
    /** How long the stand-in "network" takes to answer a load, in milliseconds. */
    public static final long ANSWER_DELAY_MS = 500;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here, while the real ad must have its unit id before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        }, ANSWER_DELAY_MS);
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so there is nothing to show. */
    public void show() {
    }
}
