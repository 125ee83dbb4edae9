package ru.daltetro.vp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * Android's part in a run under Robolectric: the launcher, the start of each activity the app
 * asks for, touches, and a main thread whose clock keeps pace with real time.
 */
public final class Host {
    private Host() {}

    /**
     * Starts the game-server stand-in. The app's server setting, vp.server, is set once per run to
     * a free loopback port, and every server started later listens there.
     */
    public static GameServer startServer() throws Exception {
        if (System.getProperty("vp.server") == null) {
            try (ServerSocket free = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
                System.setProperty("vp.server", "http://127.0.0.1:" + free.getLocalPort() + "/");
            }
        }
        return new GameServer(URI.create(System.getProperty("vp.server")).getPort(), 5000);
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
    public static <T extends Activity> ActivityController<T> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Waits for the activity that from starts next, then starts it. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, long millis) throws Exception {
        Intent[] next = new Intent[1];
        if (!until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, millis)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A finger put down on the view at x, y and lifted. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
