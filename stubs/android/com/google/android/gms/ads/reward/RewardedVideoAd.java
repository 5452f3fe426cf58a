package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Stand-in for the rewarded video (an ad service, not rebuilt here). A load answers
 * onRewardedVideoAdLoaded on the main looper; show() opens and starts the video. Watching it to
 * the end or closing it early is the viewer's act, so only {@link #endPlayback(boolean)} ends it,
 * and only a test or a run calls that: nothing passes a video gate by itself.
 */
public class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean playing;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        // Every load succeeds here, while the real ad can call onRewardedVideoAdFailedToLoad
        // instead.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        }, InterstitialAd.ANSWER_DELAY_MS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        playing = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdOpened();
                    listener.onRewardedVideoStarted();
                }
            }
        });
    }

    /** The screen is gone: its listener is let go, and the video no longer plays. */
    public void destroy(Context context) {
        listener = null;
        loaded = false;
        playing = false;
    }

    /** True from show() until the viewer ends the video. */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * The viewer's act: watch the playing video to its end, then close it, or close it early.
     */
    public void endPlayback(boolean watchedToEnd) {
        if (!playing) {
            return;
        }
        playing = false;
        if (watchedToEnd) {
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem());
        }
        listener.onRewardedVideoAdClosed();
    }
}
