/*
 * Follows the app's start from the launcher: the splash screen ignores back and then hands over to
 * GameActivity.
 */
package ru.daltetro.vp.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import ru.daltetro.vp.AppTest;
import ru.daltetro.vp.Host;

public class LaunchTest extends AppTest {
    @Test
    public void splashGoesOnToTheGameWhenTheAdAttemptEnds() throws Exception {
        Activity splash = opened(Host.launch()).get();
        assertTrue(splash instanceof SplashActivity);

        // back on the splash does nothing
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        // follow waits for the splash to start its next activity, so the test fails if it never
        // moves on.
        Activity game = follow(splash).get();
        assertTrue(game instanceof GameActivity);
        assertTrue(splash.isFinishing());
    }
}
