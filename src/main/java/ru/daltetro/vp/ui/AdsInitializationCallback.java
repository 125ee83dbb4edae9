/*
 * Receives the ad SDK's initialization result and, depending on the mode fixed at construction,
 * either drops the error list or writes it to the error log under the tag Initialization.
 */
package ru.daltetro.vp.ui;

import android.util.Log;

import com.appodeal.ads.initializing.ApdInitializationCallback;

import java.util.List;

public final class AdsInitializationCallback implements ApdInitializationCallback {
    public final int mode;

    public AdsInitializationCallback(int mode) {
        this.mode = mode;
    }

    // mode 0 ignores the result, other modes log it
    @Override
    public final void onInitializationFinished(final List errors) {
        switch (mode) {
            case 0:
                break;
            default:
                // String concatenation turns a null list into the text null instead of throwing.
                Log.e("Initialization", "" + errors);
                break;
        }
    }
}
