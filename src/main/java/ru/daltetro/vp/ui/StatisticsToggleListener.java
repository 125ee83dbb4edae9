/*
 * Switches the profile's statistics block between shown and hidden and swaps the open or close
 * icon to match. When the block opens, a scroll to the bottom of the profile is also queued.
 */
package ru.daltetro.vp.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import ru.daltetro.vp.R;

public final class StatisticsToggleListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public StatisticsToggleListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onClick(View view) {
        // The current visibility is the only state, so each click flips the block between shown
        // and hidden.
        if (activity.linearLayoutStatisticsValue.getVisibility() == View.VISIBLE) {
            activity.linearLayoutStatisticsValue.setVisibility(View.GONE);
            activity.imageViewOpenClose.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(),
                    R.drawable.open));
        } else {
            activity.linearLayoutStatisticsValue.setVisibility(View.VISIBLE);
            activity.imageViewOpenClose.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(),
                    R.drawable.close));
            // Posting runs the scroll later on the UI thread, after the visibility change has been
            // applied. UiRunnable type 0 reaches the scroll view through this listener's activity.
            activity.scrollView.post(new UiRunnable(this, 0));
        }
    }
}
