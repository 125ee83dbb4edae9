/*
 * Hosts the game view and its drawing thread. onCreate only builds the thread; onResume starts a
 * fresh one and reloads the game's values. onPause stops the thread, halts sound, and saves
 * locally and to the server. onCreateMyDialog swaps between an exit dialog and a get-coins dialog,
 * and getCoins opens ShopActivity on top of this screen.
 */
package ru.daltetro.vp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ru.daltetro.vp.R;
import ru.daltetro.vp.game.GamePlayThread;
import ru.daltetro.vp.game.ScreenGame;
import ru.daltetro.vp.utils.Constants;

//*****************************ACTIVITY******************************//
public class GameActivity extends AppCompatActivity {
    ScreenGame screenGame;
    View view;
    Dialog dialog;
    /**
     * A Thread can be started only once, so onResume replaces this object whenever it is not
     * alive.
     */
    GamePlayThread gamePlayThread;

    //********************ON_CREATE********************//
    @Override
    //-->void onCreate(Bundle)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // Makes the volume keys change the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        screenGame = findViewById(R.id.screenGame);
        gamePlayThread = new GamePlayThread(screenGame);

        // An enabled callback takes over the Back key, so the activity is not finished by default;
        // BackPressHandler mode 1 handles it instead.
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this,1));
    }

    //-->public void onCreateMyDialog(int) - –æ–∫–Ω–æ
    public void onCreateMyDialog(int mDialog) {

        //–≤—ã–±–æ—Ä –æ–∫–Ω–∞ (–≤ –Ω–∞—á–∞–ª–µ –∑–∞–∫—Ä—ã–≤–∞–µ—Ç—Å—è —Ç–µ–∫—É—â–æ–µ –æ–∫–Ω–æ)
        if (dialog != null && dialog.isShowing()) dialog.dismiss(); //—É–Ω–∏—á—Ç–æ–∂–∞–µ–º
        // Any open dialog is dismissed first, so at most one exists. DIALOG_CLOSE, or any value
        // that matches no branch, then leaves no dialog shown.
        if (mDialog == Constants.DIALOG_CLOSE) return; //–Ω–µ—Ç –æ–∫–Ω–∞

        //–û–∫–Ω–æ –≤—ã—Ö–æ–¥–∞
        if (mDialog == Constants.DIALOG_EXIT_GAME) {
            dialog = new Dialog(this, R.style.CustomDialogTheme);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.dialog_exit_game, null);
            TextView textViewConfirm = view.findViewById(R.id.textViewConfirm);

            textViewConfirm.setOnClickListener(new DialogButtonListener(this,0));

            // requestWindowFeature must come before setContentView; Android throws if content has
            // already been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.show();

        } else if (mDialog == Constants.DIALOG_GET_COINS) { //–û–∫–Ω–æ –≤—ã–≤–æ–¥–∞ –º–æ–Ω–µ—Ç
            dialog = new Dialog(this, R.style.CustomDialogTheme);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.dialog_get_coins, null);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);

            TextView textViewConfirm = view.findViewById(R.id.textViewConfirm);

            // Mode 1 of DialogButtonListener is the get-coins confirmation, and mode 0 is the exit
            // confirmation.
            textViewConfirm.setOnClickListener(new DialogButtonListener(this,1));


            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.show();
        }
    }

    //*********************ON_PAUSE*********************//
    @Override
    //-->void onPause()
    public void onPause() {
        super.onPause();

        //–ø—Ä–∏–æ—Å—Ç–∞–Ω–æ–≤–∏—Ç—å –ø–æ—Ç–æ–∫
        gamePlayThread.setRunning(false);

        //–ø—Ä–∏–æ—Å—Ç–∞–Ω–æ–≤–∏—Ç—å –º—É–∑—ã–∫—É
        screenGame.game.sounds.stop_play();
        // This save runs before a launched ShopActivity's onCreate calls loadValues on its own
        // Game.
        screenGame.game.saveValues();
        screenGame.game.saveValueToServer();
    }

    //*********************ON_RESUME*********************//
    @Override
    //-->void onResume()
    public void onResume() {
        super.onResume();
        // An unstarted thread also reports that it is not alive, so the first resume replaces the
        // thread built in onCreate.
        if (!gamePlayThread.isAlive())
            gamePlayThread = new GamePlayThread(screenGame);

        gamePlayThread.setRunning(true);
        // start() throws IllegalThreadStateException on a thread that was already started; the
        // empty catch swallows it.
        try {
            //Thread-->public void run()
            gamePlayThread.start(); //–∑–∞–ø—É—Å–∫–∞–µ–º –ø–æ—Ç–æ–∫ –∏–≥—Ä—ã
        } catch (Exception e) {
        }

        // These loads run on every resume. That includes the resume after a ShopActivity opened
        // from here has called saveValues and finished.
        screenGame.game.loadValues();
        screenGame.game.loadPlayerValues();
        screenGame.game.regInTopTable();
    }

    public void getCoins() {
        Intent intent = new Intent(getApplicationContext(), ShopActivity.class);
        // Opens the shop with no transition animation. This activity is not finished, so leaving
        // the shop returns here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
}
