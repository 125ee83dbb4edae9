/*
 * Routes clicks by an action number. Only 1 does anything: it casts the activity to ShopActivity
 * and calls showAds. Any other number, such as 0 or 2, is ignored.
 */
package ru.daltetro.vp.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ActionClickListener implements View.OnClickListener{
    public final int action;
    public final AppCompatActivity activity;

    public ActionClickListener(AppCompatActivity activity, int action) {
        this.action=action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 1: ((ShopActivity) activity).showAds();break;
        }
    }
}
