/*
 * Handles clicks on the game activity's dialog buttons. Action 0 closes the dialog and ends the
 * activity after a 200 ms delay. Any other action closes the dialog and calls the game's
 * clickInsertCoins.
 */
package ru.daltetro.vp.ui;

import android.view.View;

import java.util.Timer;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final GameActivity activity;
    /**
     * A new timer is created on each action-0 click and is cancelled from inside its own
     * DelayedTask.
     */
    public Timer timer;

    public DialogButtonListener(GameActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @SuppressWarnings({"deprecation", "ConstantConditions"})
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // closes the activity shortly after the dialog is dismissed; the task then cancels the timer
                timer = new Timer();
                // DelayedTask type 0 reads both activity and timer from this listener, so timer
                // has to be assigned before the task is scheduled.
                timer.schedule(new DelayedTask(this, 0), 200);
                activity.dialog.dismiss();
                break;

            default:
                activity.dialog.dismiss();
                activity.screenGame.game.clickInsertCoins();
                break;
        }
    }
}
