/*
 * Handles the system back press according to a mode fixed at construction. Mode 0 treats the
 * activity as a ShopActivity and closes it only while its progress bar is hidden. Mode 1 treats it
 * as a GameActivity and opens the exit-game dialog instead of closing.
 */
package ru.daltetro.vp.ui;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import ru.daltetro.vp.utils.Constants;

public final class BackPressHandler extends OnBackPressedCallback {
    
    public final AppCompatActivity activity;
    public final int mode;
    
    public BackPressHandler(AppCompatActivity activity, int mode) {
        // Created enabled, so it intercepts back presses as soon as it is added to a dispatcher.
        super(true);
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public void handleOnBackPressed() {
        switch (mode) {
            case 0:
                // While a shop request shows the progress bar, back is ignored rather than
                // finishing mid-load.
                if (((ShopActivity) activity).linearLayoutProgressBar.getVisibility() == View.GONE) {
                    activity.finish();
                }
                break;
    
            case 1:
                ((GameActivity) activity).onCreateMyDialog(Constants.DIALOG_EXIT_GAME);
    
            default:
        }
    }
}
