/*
 * Receives Appodeal interstitial ad events and passes them back to the screen that owns the ad,
 * based on the mode given at construction. Mode 0 expects a ShopActivity and any other mode a
 * SplashActivity, so the activity passed in must match the mode or the casts throw
 * ClassCastException. Every event is logged under one tag. Load success and load failure both
 * refresh the shop UI or ask the splash screen to show ads. Close and show failure both lead on:
 * to getCoins in the shop or startGame on the splash screen. Expired, clicked and shown events
 * only log.
 */
package ru.daltetro.vp.ui;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.InterstitialCallbacks;

public final class InterstitialAdHandler implements InterstitialCallbacks {
    
    public final AppCompatActivity activity;
    public final int mode;
    
    public InterstitialAdHandler(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public void onInterstitialExpired() {
        switch (mode) {
            case 0:
                Log.e("Initialization", "onInterstitialExpired");
                break;
            
            default:
                Log.e("Initialization", "onInterstitialExpired");
        }
    }
    
    @Override
    public void onInterstitialClicked() {
        switch (mode) {
            case 0:
                Log.e("Initialization", "onInterstitialClicked");
                break;
            
            default:
                Log.e("Initialization", "onInterstitialClicked");
        }
    }
    
    /**
     * Closing and failing to show take the same path, so the user moves on whether or not the ad
     * appeared.
     */
    @Override
    public void onInterstitialClosed() {
        switch (mode) {
            case 0:
                Log.e("Initialization", "onInterstitialClosed");
                ((ShopActivity) activity).getCoins();
                break;
            
            default:
                Log.e("Initialization", "onInterstitialClosed");
                ((SplashActivity) activity).startGame();
        }
    }
    
    /**
     * Calls the same screen method as onInterstitialLoaded, so failure and success reach the
     * screen by one route.
     */
    @Override
    public void onInterstitialFailedToLoad() {
        switch (mode) {
            case 0:
                Log.e("Initialization", "onInterstitialFailedToLoad");
                ((ShopActivity) activity).updateUI();
                break;
            
            default:
                Log.e("Initialization", "onInterstitialFailedToLoad");
                ((SplashActivity) activity).showAds();
        }
    }
    
    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        switch (mode) {
            case 0:
                Log.e("Initialization", "onInterstitialLoaded");
                ((ShopActivity) activity).updateUI();
                break;
            
            default:
                Log.e("Initialization", "onInterstitialLoaded");
                ((SplashActivity) activity).showAds();
        }
    }
    
    /**
     * Mirrors onInterstitialClosed, so a failed show ends the same way as a finished ad.
     */
    @Override
    public void onInterstitialShowFailed() {
        switch (mode) {
            case 0:
                Log.e("Initialization", "onInterstitialShowFailed");
                ((ShopActivity) activity).getCoins();
                break;
            
            default:
                Log.e("Initialization", "onInterstitialShowFailed");
                ((SplashActivity) activity).startGame();
        }
    }
    
    @Override
    public void onInterstitialShown() {
        switch (mode) {
            case 0:
                Log.e("Initialization", "onInterstitialShown");
                break;
            
            default:
                Log.e("Initialization", "onInterstitialShown");
        }
    }
}
