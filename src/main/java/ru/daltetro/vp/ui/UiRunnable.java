/*
 * Runnable executed on the UI thread; its type picks both the action and how target is read. For
 * type 0, target is a StatisticsToggleListener. For any other type, target is a DelayedTask whose
 * own target is the activity to update.
 */
package ru.daltetro.vp.ui;

import android.view.View;

// type 0: scroll the profile to the bottom, 1: refresh the shop UI, other: show ads on the splash screen
public final class UiRunnable implements Runnable {
    public final int type;
    public final Object target;

    public UiRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // A target that is not a StatisticsToggleListener throws ClassCastException here.
                StatisticsToggleListener statisticsToggleListener = (StatisticsToggleListener) target;
                statisticsToggleListener.activity.scrollView.fullScroll(View.FOCUS_DOWN);
                break;

            case 1:
                // The activity is reached through two casts, first the DelayedTask and then its
                // target. Type 1 therefore needs a DelayedTask whose target is a ShopActivity,
                // which is what DelayedTask type 1 supplies.
                DelayedTask shopTimer = (DelayedTask) target;
                ShopActivity shopActivity = (ShopActivity) shopTimer.target;
                shopActivity.updateUI();
                break;

            default:
                // Every type other than 0 and 1 ends up here and needs a DelayedTask whose target
                // is a SplashActivity.
                DelayedTask splashTimer = (DelayedTask) target;
                SplashActivity splashActivity = (SplashActivity) splashTimer.target;
                splashActivity.showAds();
                break;
        }
    }
}
