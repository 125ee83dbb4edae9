package ru.daltetro.vp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * Android's part in a run under Robolectric: the launcher, the start of each activity the app
 * asks for, and a main thread whose clock keeps pace with real time.
 */
public final class Host {
    private Host() {}

    /** Starts the game-server stand-in once per run and points the app's server setting at it. */
    public static void startServer() throws Exception {
        if (System.getProperty("vp.server") == null) {
            System.setProperty("vp.server", new GameServer(5000).base());
        }
    }

    /** Runs the main thread and moves the clock on, 16 ms a turn, until done or the time is up. */
    public static boolean until(BooleanSupplier done, long millis) throws InterruptedException {
        for (long waited = 0; waited <= millis; waited += 16) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            Thread.sleep(16);
        }
        return false;
    }

    /** Starts the app as the launcher does. */
    public static ActivityController<Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Waits for the activity that from starts next, then starts it. */
    public static ActivityController<Activity> follow(Activity from, long millis) throws Exception {
        Intent[] next = new Intent[1];
        if (!until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, millis)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(next[0]);
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> start(Intent intent) throws Exception {
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }
}
