/*
 * Free-coins screen: it sets up interstitial ads, shows a progress overlay, and schedules a 7.5 s
 * task. updateUI later swaps the overlay for the free-coins button, once. Tapping that button
 * shows an interstitial when one is loaded and the screen is resumed; otherwise it credits coins
 * at once. getCoins adds 20 through its own Game, saves and closes.
 */
package ru.daltetro.vp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.appodeal.ads.Appodeal;

import java.util.Timer;

import ru.daltetro.vp.R;
import ru.daltetro.vp.game.Game;

public class ShopActivity extends AppCompatActivity implements LifecycleOwner {
    LinearLayout linearLayoutFreeCoins; //–∫–Ω–æ–ø–∫–∞ –¥–ª—è –ø–æ–ª—É—á–µ–Ω–∏—è –±–æ–Ω—É—Å–æ–≤
    LinearLayout linearLayoutProgressBar; //–ø—Ä–æ–≥—Ä–µ—Å—Å
    Game game;

    /**
     * Makes updateUI act only on its first call, whichever caller gets there first.
     */
    boolean isUpdatedUI = false; //–æ–±–Ω–æ–≤–ª–µ–Ω –ª–∏ —ç–∫—Ä–∞–Ω?

    //*************–¢–ê–ô–ú–ï–†*************//
    //–∑–∞–¥–∞–µ–º —Ç–∞–π–º–∞—É—Ç –ø–æ–∫–∞–∑–∞ —Ä–µ–∫–ª–∞–º—ã (7,5 c)
    Timer timer;

    public void updateUI() {

        if (!isUpdatedUI) {
            isUpdatedUI = true;
            // Cancelling stops the delayed task from firing after the swap has already happened.
            timer.cancel();
            linearLayoutProgressBar.setVisibility(View.GONE);
            linearLayoutFreeCoins.setVisibility(View.VISIBLE);
        }
    }
    //*****–ö–û–ù–ï–¶_–¢–ê–ô–ú–ï–†–ê*****//

    public void showAds() {

        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            // An ad is shown only while the screen is resumed; in any other state the coins are
            // granted straight away.
            if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                Appodeal.show(this, Appodeal.INTERSTITIAL);
            } else getCoins();
        } else getCoins();
    }

    public void getCoins() {
        game.clickInsertCoins(20);
        // Saved before finish, so a screen resumed after this one can load the new total.
        game.saveValues();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", Appodeal.INTERSTITIAL, new AdsInitializationCallback(0));
        Appodeal.setInterstitialCallbacks(new InterstitialAdHandler(this, 0));
        timer = new Timer();
        // DelayedTask with mode 1 runs 7500 ms later on the Timer's own thread.
        timer.schedule(new DelayedTask(this, 1), 7500);

        game = new Game(this);
        game.loadValues();

        linearLayoutProgressBar = findViewById(R.id.linearLayoutProgressBar);
        linearLayoutFreeCoins = findViewById(R.id.linearLayoutFreeCoins);
        linearLayoutFreeCoins.setOnClickListener(new ActionClickListener(this,1));


        // BackPressHandler mode 0 handles Back here instead of the default finish.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this,0));
    }
}
