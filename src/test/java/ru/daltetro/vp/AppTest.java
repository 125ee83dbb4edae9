package ru.daltetro.vp;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;
import ru.daltetro.vp.game.ScreenGame;
import ru.daltetro.vp.ui.GameActivity;
import ru.daltetro.vp.utils.JsonParser;
import ru.daltetro.vp.utils.Urls;

/**
 * Runs each test on a landscape screen with the game surface and a fresh game-server stand-in;
 * no request may carry a password in its address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1040dp-h600dp-land-mdpi", shadows = HostSurfaceView.class)
public abstract class AppTest {
    protected GameServer server;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void closeActivities() throws InterruptedException {
        for (ActivityController<? extends Activity> controller : opened) {
            Lifecycle.State state = ((AppCompatActivity) controller.get()).getLifecycle().getCurrentState();
            if (state == Lifecycle.State.RESUMED) controller.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop();
            if (state != Lifecycle.State.DESTROYED) controller.destroy();
        }
        Thread.sleep(200);                        // the requests already sent get their answers
        if (server == null) return;
        server.stop();
        for (String address : server.addresses) assertFalse(address, address.contains("password"));
    }

    /** Keeps a started activity so that it is closed after the test. */
    protected <T extends Activity> ActivityController<T> opened(ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    /** The activity that from starts next, once it has started. */
    protected <T extends Activity> ActivityController<T> follow(Activity from) throws Exception {
        return opened(Host.<T>follow(from, 10000));
    }

    /** GameActivity, started and drawn once its bitmaps are loaded. */
    protected ActivityController<GameActivity> openGame() throws Exception {
        ActivityController<GameActivity> game = opened(Robolectric.buildActivity(GameActivity.class).setup());
        ScreenGame screen = screen(game.get());
        if (!Host.until(() -> screen.isLoadedBitmaps, 10000)) throw new AssertionError("bitmaps not loaded");
        return game;
    }

    protected static ScreenGame screen(Activity game) {
        return game.findViewById(R.id.screenGame);
    }

    /** Asks the game server directly, as the app's requests do. */
    protected static JSONObject ask(String url, String... params) throws Exception {
        JsonParser parser = new JsonParser(url);
        for (int i = 0; i < params.length; i += 2) parser.addParams(params[i], params[i + 1]);
        return parser.request("POST");
    }

    /** A player registered on the server with credit 77, 40 coins in and the counters 0 to 9. */
    protected static void register(String name, String email, String password) throws Exception {
        ask(Urls.REGISTRATION, "name_player", name, "email_player", email, "password_player", password,
                "credit", "77", "coins_in", "40", "games", "0_1_2_3_4_5_6_7_8_9");
    }
}
