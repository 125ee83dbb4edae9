/*
 * Builds the game screen's layout once, writing bitmaps, buttons and a path into the ScreenGame's
 * fields. It creates seven control-panel buttons in one row, the bill-insert image with its arrow
 * outline, three side icon buttons, card faces, arrows and scoreboard letters. Every size and
 * position is a multiple of screen.d_x or a share of the screen width x and height y. As a
 * Runnable it can run apart from the draw loop. isLoadedBitmaps is set last, so readers should
 * check it before using any of these fields.
 */
package ru.daltetro.vp.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;

import ru.daltetro.vp.R;
import ru.daltetro.vp.game.gameobject.ButtonGame;

public final class ScreenLayoutLoader implements Runnable {
    public final ScreenGame screen;

    public ScreenLayoutLoader(ScreenGame screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Every control button shares one top edge, d_x*12 above the bottom of the screen.
        float left = screen.d_x, top;
        //Buttons Control Panel
        top = screen.y - screen.d_x * 12;
        //Button BET
        Bitmap normal = screen.createButton("BET", false);
        Bitmap pressed = screen.createButton("BET", true);
        // BET sits at left = d_x, and each later button is shifted another 26*d_x. With d_x = 2,
        // the HELD buttons start at 54, 106, 158, 210 and 262, MAX BET at 314 and DRAW at 366.
        screen.buttonBet = new ButtonGame(left, top, normal, pressed);
        //Button HELD1
        left = screen.d_x;
        top = screen.y - screen.d_x * 12;
        normal = screen.createButton("HELD", false);
        pressed = screen.createButton("HELD", true);
        screen.buttonHeld1 = new ButtonGame(left + screen.d_x * 26, top, normal, pressed);
        //Button HELD2
        left = screen.d_x;
        top = screen.y - screen.d_x * 12;
        normal = screen.createButton("HELD", false);
        pressed = screen.createButton("HELD", true);
        screen.buttonHeld2 = new ButtonGame(left + screen.d_x * 52, top, normal, pressed);
        //Button HELD3
        left = screen.d_x;
        top = screen.y - screen.d_x * 12;
        normal = screen.createButton("HELD", false);
        pressed = screen.createButton("HELD", true);
        screen.buttonHeld3 = new ButtonGame(left + screen.d_x * 78, top, normal, pressed);
        //Button HELD4
        left = screen.d_x;
        top = screen.y - screen.d_x * 12;
        normal = screen.createButton("HELD", false);
        pressed = screen.createButton("HELD", true);
        screen.buttonHeld4 = new ButtonGame(left + screen.d_x * 104, top, normal, pressed);
        //Button HELD5
        left = screen.d_x;
        top = screen.y - screen.d_x * 12;
        normal = screen.createButton("HELD", false);
        pressed = screen.createButton("HELD", true);
        screen.buttonHeld5 = new ButtonGame(left + screen.d_x * 130, top, normal, pressed);
        //Button MAX BET
        left = screen.d_x;
        top = screen.y - screen.d_x * 12;
        normal = screen.createButton("MAX BET", false);
        pressed = screen.createButton("MAX BET", true);
        screen.buttonMaxBet = new ButtonGame(left + screen.d_x * 156, top, normal, pressed);
        //Button DRAW
        left = screen.d_x;
        top = screen.y - screen.d_x * 12;
        normal = screen.createButton("DRAW", false);
        pressed = screen.createButton("DRAW", true);
        screen.buttonDraw = new ButtonGame(left + screen.d_x * 182, top, normal, pressed);

        //Bills Acceptor
        Bitmap source = BitmapFactory.decodeResource(screen.getResources(), R.drawable.insert);
        // The insert image is fixed at 43 by 18 multiples of d_x.
        screen.bitmapInsert = Bitmap.createScaledBitmap(source, (int) (screen.d_x * 43), (int) (screen.d_x * 18), true);
        // The outline lies in the rightmost eighth of the width and forms a band inset 2*d_x from
        // each side of that column. A V notch at its top dips to d_x*7 at the column centre. A
        // wider arrowhead at its bottom points down to y - d_x*29.
        screen.pathArrowInsertBills.moveTo(screen.x / 8 * 7 + screen.d_x * 2, screen.d_x);
        screen.pathArrowInsertBills.lineTo(screen.x / 8 * 7 + screen.x / 8 / 2, screen.d_x * 7);
        screen.pathArrowInsertBills.lineTo(screen.x - screen.d_x * 2, screen.d_x);
        screen.pathArrowInsertBills.lineTo(screen.x - screen.d_x * 2, screen.y - screen.d_x * 36);
        screen.pathArrowInsertBills.lineTo(screen.x, screen.y - screen.d_x * 36);
        screen.pathArrowInsertBills.lineTo(screen.x / 8 * 7 + screen.x / 8 / 2, screen.y - screen.d_x * 29);
        screen.pathArrowInsertBills.lineTo(screen.x / 8 * 7, screen.y - screen.d_x * 36);
        screen.pathArrowInsertBills.lineTo(screen.x / 8 * 7 + screen.d_x * 2, screen.y - screen.d_x * 36);
        screen.pathArrowInsertBills.close();

        // freeHeight is the height left for the side icons. maxHeight is what 22 units would take
        // if a unit were one eighth of the column width less 2*d_x.
        float freeHeight = screen.y - screen.d_x * 54;
        float maxHeight = (screen.x / 8 - screen.d_x * 2) / 8 * 22;

        float unit, sideX, sideY;
        // The width-based unit is used unless the free height is tighter. For example, x = 800, y
        // = 480 and d_x = 2 give a width unit of (100-4)/8 = 12, maxHeight 264 and freeHeight 372,
        // so unit = 12.
        if (freeHeight > maxHeight) {
            unit = (screen.x / 8 - screen.d_x * 2) / 8;
        } else {
            unit = freeHeight / 22;
        }
        // sideX centres a 6-unit icon on the column centre x/8*7 + x/16, and sideY starts one unit
        // below the notch depth d_x*7. In the example above, sideX = 750 - 36 = 714 and sideY = 14
        // + 12 = 26.
        sideX = screen.x / 8 * 7 + screen.x / 8 / 2 - unit * 3;
        sideY = screen.d_x * 7 + unit;


        Bitmap iconNormal, iconPressed;
        int iconSize = (int) (unit * 6);
        //Button profile
        iconNormal = BitmapFactory.decodeResource(screen.getResources(), R.drawable.profile_normal);
        iconNormal = Bitmap.createScaledBitmap(iconNormal, iconSize, iconSize, true);
        iconPressed = BitmapFactory.decodeResource(screen.getResources(), R.drawable.profile_press);
        iconPressed = Bitmap.createScaledBitmap(iconPressed, iconSize, iconSize, true);
        screen.buttonProfile = new ButtonGame(sideX, sideY, iconNormal, iconPressed);
        //Button Top
        iconNormal = BitmapFactory.decodeResource(screen.getResources(), R.drawable.top_normal);
        iconNormal = Bitmap.createScaledBitmap(iconNormal, iconSize, iconSize, true);
        iconPressed = BitmapFactory.decodeResource(screen.getResources(), R.drawable.top_press);
        iconPressed = Bitmap.createScaledBitmap(iconPressed, iconSize, iconSize, true);
        // Top and Best follow Profile at 7-unit steps, which leaves a one-unit gap between the
        // 6-unit icons.
        screen.buttonTop = new ButtonGame(sideX, sideY + unit * 7, iconNormal, iconPressed);
        // Button Best combination
        iconNormal = BitmapFactory.decodeResource(screen.getResources(), R.drawable.best_normal);
        iconNormal = Bitmap.createScaledBitmap(iconNormal, iconSize, iconSize, true);
        iconPressed = BitmapFactory.decodeResource(screen.getResources(), R.drawable.best_press);
        iconPressed = Bitmap.createScaledBitmap(iconPressed, iconSize, iconSize, true);
        screen.buttonBest = new ButtonGame(sideX, sideY + unit * 14, iconNormal, iconPressed);
        // Jackpot no registration text
        screen.x_no_reg = screen.x / 8 * 7 + screen.x / 8 / 2 + unit * 1.5f;
        screen.y_no_reg = screen.d_x * 7 + unit * 3;

        //Cards
        screen.bitmapCardShow = screen.createCardShow();
        screen.bitmapCardHide = screen.createCardHide();

        source = BitmapFactory.decodeResource(screen.getResources(), R.drawable.arrow_yes);
        screen.bitmapArrowYes = Bitmap.createScaledBitmap(source, (int) (screen.d_x * 22), (int) (screen.d_x * 22), true);
        source = BitmapFactory.decodeResource(screen.getResources(), R.drawable.arrow_no);
        screen.bitmapArrowNo = Bitmap.createScaledBitmap(source, (int) (screen.d_x * 22), (int) (screen.d_x * 22), true);
        //ScoreBoard
        source = BitmapFactory.decodeResource(screen.getResources(), R.drawable.j);
        // All eight scoreboard letter images are scaled to the same 20*d_x square.
        screen.bitmapJ = Bitmap.createScaledBitmap(source, (int) (screen.d_x * 20), (int) (screen.d_x * 20), true);
        source = BitmapFactory.decodeResource(screen.getResources(), R.drawable.q);
        screen.bitmapQ = Bitmap.createScaledBitmap(source, (int) (screen.d_x * 20), (int) (screen.d_x * 20), true);
        source = BitmapFactory.decodeResource(screen.getResources(), R.drawable.k);
        screen.bitmapK = Bitmap.createScaledBitmap(source, (int) (screen.d_x * 20), (int) (screen.d_x * 20), true);
        source = BitmapFactory.decodeResource(screen.getResources(), R.drawable.a);
        screen.bitmapA = Bitmap.createScaledBitmap(source, (int) (screen.d_x * 20), (int) (screen.d_x * 20), true);
        source = BitmapFactory.decodeResource(screen.getResources(), R.drawable.j_l);
        screen.bitmapJl = Bitmap.createScaledBitmap(source, (int) (screen.d_x * 20), (int) (screen.d_x * 20), true);
        source = BitmapFactory.decodeResource(screen.getResources(), R.drawable.q_l);
        screen.bitmapQl = Bitmap.createScaledBitmap(source, (int) (screen.d_x * 20), (int) (screen.d_x * 20), true);
        source = BitmapFactory.decodeResource(screen.getResources(), R.drawable.k_l);
        screen.bitmapKl = Bitmap.createScaledBitmap(source, (int) (screen.d_x * 20), (int) (screen.d_x * 20), true);
        source = BitmapFactory.decodeResource(screen.getResources(), R.drawable.a_l);
        screen.bitmapAl = Bitmap.createScaledBitmap(source, (int) (screen.d_x * 20), (int) (screen.d_x * 20), true);
        // Флаг о том, что рисунки загружены
        screen.isLoadedBitmaps = true;
    }
}
