/*
 * Runs the draw loop for a ScreenGame surface. While the volatile run flag is set, each pass locks
 * the holder's canvas, advances the game one step, draws it, and then posts the canvas.
 * setRunning(true) must come before start(), or the loop exits at once.
 */
package ru.daltetro.vp.game;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

//*****************************************************************************************************
public class GamePlayThread extends Thread {
    private volatile boolean run = false;
    private ScreenGame screenGame;

    //-----------------------------------------------------------------------------------------------------
    public GamePlayThread(ScreenGame panel) {
        this.screenGame = panel;
    }



    //-----------------------------------------------------------------------------------------------------
    @SuppressLint("WrongCall")
    @Override
    public void run() {
        Canvas canvas;
        while (run) {
            canvas = null;
            try {
                canvas = screenGame.getHolder().lockCanvas();
                // Updating and drawing happen together under the holder's lock, so any code that
                // synchronizes on the same holder never sees a half-finished frame.
                synchronized (screenGame.getHolder()) {
                    screenGame.updateStepGame();
                    screenGame.onDraw(canvas);
                }
            } finally {
                // lockCanvas can return null when the surface is not ready, so only a non-null
                // canvas is unlocked. The post also happens when updating or drawing throws.
                if (canvas != null) {
                    screenGame.getHolder().unlockCanvasAndPost(canvas);
                }
            }
        }
    }



    //-----------------------------------------------------------------------------------------------------
    public void setRunning(boolean run) {
        this.run = run;
    }
}
