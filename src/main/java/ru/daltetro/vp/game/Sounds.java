/*
 * Loads seven sound effects into one SoundPool at construction and plays them on request. Each
 * play call uses full volume on both channels, priority 0 and normal rate. Double-up and win pass
 * loop -1 and so repeat until paused. Any exception from the pool is caught and only printed.
 */
package ru.daltetro.vp.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import ru.daltetro.vp.R;

public class Sounds {
    Context mContext;
    int  bet, held, double_up, win, end_win, game, coins_in;
    public SoundPool sp;

    public Sounds(Context mContext){
        this.mContext = mContext;
        // At most five streams can play at once.
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        // SoundPool.load returns before decoding finishes, so a play call made right after
        // construction may be silent.
        bet = sp.load(mContext, R.raw.bet, 1);
        held = sp.load(mContext, R.raw.held, 1);
        double_up  = sp.load(mContext, R.raw.double_up, 1);
        win = sp.load(mContext, R.raw.win, 1);
        end_win = sp.load(mContext, R.raw.end_win, 1);
        game = sp.load(mContext, R.raw.game, 1);
        coins_in = sp.load(mContext, R.raw.coins_in, 1);
    }

    public void play_Bet(){
        try {
            sp.play(bet, 1, 1, 0, 0, 1);
        }catch (Exception e){
            System.out.println("xxx");
        }
    }

    public void play_Held() {
        try {
            sp.play(held, 1, 1, 0, 0, 1);
        }catch (Exception e) {
            System.out.println("xxx");
        }
    }

    public void play_DoubleUp(){
        try {
            sp.play(double_up, 1, 1, 0, -1, 1);
        }catch (Exception e){
            System.out.println("xxx");
        }
    }

    public void play_Win(){
        try {
            sp.play(win, 1, 1, 0, -1, 1);
        }catch (Exception e){
            System.out.println("xxx");
        }
    }

    public void play_EndWin(){
        try {
            sp.play(end_win, 1, 1, 0, 0, 1);
        }catch (Exception e){
            System.out.println("xxx");
        }
    }

    public void play_Game(){
        try {
            sp.play(game, 1, 1, 0, 0, 1);
        }catch (Exception e){ System.out.println("xxx");}
    }

    public void play_InsertCoins(){
        try{
            sp.play(coins_in, 1, 1, 0, 0, 1);
        }catch (Exception e){System.out.println("xxx");}
    }

    public void stop_play(){
        try {
            sp.pause(win);
            sp.pause(double_up);
            // autoPause pauses every active stream in the pool, so any looping sound stops here
            // too.
            sp.autoPause();
        }catch (Exception e){
            System.out.println("xxx");
        }
    }
}
