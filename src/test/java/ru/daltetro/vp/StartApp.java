package ru.daltetro.vp;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.io.FileOutputStream;

import ru.daltetro.vp.game.ScreenGame;

/**
 * The app's start under Robolectric, its host here: the launcher opens SplashActivity, which goes
 * on to GameActivity; the game surface's frame is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1040dp-h600dp-land-mdpi", shadows = HostSurfaceView.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.startServer();
        Activity splash = Host.launch().get();
        Activity game = Host.follow(splash, 10000).get();
        ScreenGame screen = game.findViewById(R.id.screenGame);
        HostSurfaceView surface = Shadow.extract(screen);
        Host.until(() -> screen.isLoadedBitmaps, 10000);
        Host.until(() -> false, 500);
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            surface.shown().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The game screen is in target/start.png");
    }
}
