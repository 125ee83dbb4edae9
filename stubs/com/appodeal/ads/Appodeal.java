/*
 * Stand-in for the Appodeal ad SDK (an ad service, not rebuilt here): it initialises without
 * errors and never has an ad, so isLoaded answers false and show shows nothing.
 */
package com.appodeal.ads;

import android.app.Activity;

import com.appodeal.ads.initializing.ApdInitializationCallback;

public final class Appodeal {
    public static final int INTERSTITIAL = 3;

    private Appodeal() {}

    public static void initialize(Activity activity, String appKey, int adTypes, ApdInitializationCallback callback) {
        callback.onInitializationFinished(null);
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
    }

    public static boolean isLoaded(int adType) {
        return false;
    }

    public static boolean show(Activity activity, int adType) {
        return false;
    }
}
