/*
 * Timer task that runs on the Timer's own thread and acts on the type given at construction. The
 * target is cast to the class that type expects, so a mismatched pair throws ClassCastException
 * when the timer fires.
 */
package ru.daltetro.vp.ui;

import java.util.TimerTask;

// type 0: finish the game activity, 1: refresh the shop UI, other: show ads on the splash screen
public final class DelayedTask extends TimerTask {
    public final Object target;
    public final int type;

    public DelayedTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                DialogButtonListener dialogButtonListener = (DialogButtonListener) target;
                // The activity is finished from the timer thread. The timer is then cancelled so
                // that its thread ends, because DialogButtonListener schedules only this one task
                // on it.
                dialogButtonListener.activity.finish();
                dialogButtonListener.timer.cancel();
                break;

            case 1:
                ShopActivity activity = (ShopActivity) target;
                // UI work is handed to the main thread through UiRunnable, which gets back to the
                // activity through this task's target field.
                activity.runOnUiThread(new UiRunnable(this, 1));
                break;

            default:
                SplashActivity splashActivity = (SplashActivity) target;
                splashActivity.runOnUiThread(new UiRunnable(this, 2));
                break;
        }
    }
}
