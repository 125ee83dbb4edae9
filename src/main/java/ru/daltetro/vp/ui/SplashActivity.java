/*
 * Splash screen: it animates the logo, sets up interstitial ads, and schedules a 7.5 s task. The
 * first call to showAds cancels that timer. It then shows an interstitial when one is loaded and
 * the screen is resumed, or otherwise goes straight to startGame, which opens GameActivity and
 * closes the splash.
 */
package ru.daltetro.vp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.appodeal.ads.Appodeal;

import java.util.Timer;

import ru.daltetro.vp.R;

@SuppressLint("CustomSplashScreen")
//*****************************ACTIVITY******************************//
public class SplashActivity extends AppCompatActivity implements LifecycleOwner {

    //*************–¢–ê–ô–ú–ï–†*************//
    //–∑–∞–¥–∞–µ–º —Ç–∞–π–º–∞—É—Ç –∑–∞–≥—Ä—É–∑–∫–∏ —Ä–µ–∫–ª–∞–º—ã (7,5 c)
    Timer timer;

    /**
     * Makes showAds run only once, whether the timer or another caller reaches it first.
     */
    boolean showedAds = false;
    //*****–ö–û–ù–ï–¶_–¢–ê–ô–ú–ï–†–ê*****//

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", Appodeal.INTERSTITIAL, new AdsInitializationCallback(1));
        Appodeal.setInterstitialCallbacks(new InterstitialAdHandler(this, 1));

        ImageView imageView = findViewById(R.id.imageView);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.animation_logo);
        imageView.startAnimation(animation);

        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this,2));
        timer = new Timer();
        // DelayedTask mode 2 fires once, 7500 ms later, on the Timer's own thread.
        timer.schedule(new DelayedTask(this, 2), 7500);
    }

    public void  showAds() {
        if (!showedAds) {
            showedAds = true;
            // Cancelling keeps the scheduled task from triggering a second pass after an earlier
            // call.
            timer.cancel();
            if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    Appodeal.show(this, Appodeal.INTERSTITIAL);
                } else {
                    startGame();
                }
            } else startGame();
        }
    }

    public void startGame() {
        Intent intent = new Intent(getApplicationContext(), GameActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back in the game does not return
        // here.
        finish();
    }
}
