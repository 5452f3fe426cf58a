package com.google.android.gms.ads.reward;

/**
 * Stand-in for the reward a finished video grants (an ad service, not rebuilt here); the app reads
 * nothing from it.
 */
public class RewardItem {
}
