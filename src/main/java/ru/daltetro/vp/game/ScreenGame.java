/*
 * Renders a five-card poker table with a pay table, a double-up round and a button panel, and
 * turns taps into calls on a Game object that holds all play state. surfaceChanged derives every
 * size from the view width (d_x = width/208) and height (d_y), builds invisible touch areas and
 * starts a background loader; while isLoadedBitmaps is false, onDraw shows only a loading line and
 * touches are ignored. Each call to updateStepGame advances the timed values of game.step and the
 * blink counter, while onTouchEvent handles the steps that wait for input (0, 1, 4, 7, 10). onDraw
 * chooses what to draw from game.step on every frame.
 */
package ru.daltetro.vp.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;

import ru.daltetro.vp.R;
import ru.daltetro.vp.game.gameobject.ButtonGame;
import ru.daltetro.vp.game.gameobject.ItemPress;
import ru.daltetro.vp.ui.BestActivity;
import ru.daltetro.vp.ui.GameActivity;
import ru.daltetro.vp.ui.ProfileActivity;
import ru.daltetro.vp.ui.TopActivity;

/**
 * Implements SurfaceHolder.Callback only to learn the surface size; surfaceCreated and
 * surfaceDestroyed do nothing.
 */
public class ScreenGame extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Resource colours, static so they are shared by every instance; each constructor reloads them
     * through createdValues, so the last view constructed sets them.
     */
    public static int COLOR_SCREEN;
    public static int COLOR_RED;
    public static int COLOR_WHITE;
    public static int COLOR_PANEL_BUTTON;
    public static int COLOR_YELLOW;
    public static int COLOR_BLACK;
    public static int COLOR_PAY_TABLE_BACKGROUND;

    /**
     * onDraw and onTouchEvent use all of these once isLoadedBitmaps is true, so they must be
     * non-null by then. The held buttons also serve the double-up: in step 7 the first means yes
     * and the fifth means no, and in step 10 buttons 2 to 5 pick a card.
     */
    ButtonGame buttonProfile, buttonTop, buttonBest, buttonBet, buttonMaxBet,  buttonDraw, buttonHeld1, buttonHeld2, buttonHeld3, buttonHeld4, buttonHeld5;
    /**
     * Invisible hit areas over the cards, the coin slot image and the two double-up arrows, built
     * in surfaceChanged from the same positions and sizes the matching images are drawn with.
     */
    ItemPress pressCard1, pressCard2, pressCard3, pressCard4, pressCard5, pressInsertCoins, pressYes, pressNo;

    /**
     * Set false at construction and at each surfaceChanged; while false, onDraw shows only the
     * loading message and onTouchEvent drops every touch.
     */
    public boolean isLoadedBitmaps;

    public Game game;
    /**
     * Rank text and suit letter of the last face-up card drawn; because they are fields, a card
     * value outside every suit range is drawn with the previous card's text.
     */
    String text, suit;
    /**
     * Blink counter stepped by updateStepGame through 0 to 40; anything guarded by flicker < 30
     * shows for 30 ticks and hides for 11, then repeats.
     */
    int flicker;
    /**
     * View width and height in pixels, plus the two layout units: d_x is width/208, and d_y is the
     * height left after the button panel (14 d_x) and one card (44 d_x), divided by 13.5.
     */
    float x, y, d_x, d_y;
    float x_no_reg, y_no_reg; // позиция восклицательного знака когда игрок не зарегистрирован

    /**
     * sizeTextNormal starts at d_y and shrinks until the ninth pay-table name fits; sizeTextBig is
     * always twice it.
     */
    float sizeTextNormal, sizeTextBig;
    float sizeCardW, sizeCardH;
    Path pathArrowInsertBills;
    Typeface typeSuit;

    Paint paint, paintPointLine, paintTextCard, paintSuitCard;
    Bitmap bitmapInsert, bitmapArrowYes, bitmapArrowNo;
    /**
     * bitmapCard is scratch state for drawCard: reset to null for each face-up card and set only
     * for A, K, Q and J, with the l variants used for the two red suits.
     */
    Bitmap bitmapA, bitmapK, bitmapQ, bitmapJ, bitmapAl, bitmapKl, bitmapQl, bitmapJl, bitmapCard, bitmapCardShow, bitmapCardHide;

    Context context;

    /**
     * Both constructors do the same setup; registering the holder callback is what makes
     * surfaceChanged run once the surface has a size.
     */
    public ScreenGame(Context context) {
        super(context);
        getHolder().addCallback(this);
        setFocusable(true);
        this.context = context;
        text = ""; suit = "";
        createdValues();
    }

    public ScreenGame(Context context, AttributeSet set) {
        super(context, set);
        getHolder().addCallback(this);
        setFocusable(true);
        this.context = context;
        text = ""; suit = "";
        createdValues();
    }

    /**
     * Runs before the view has a size, so it only loads colours, creates the paints, the Game, an
     * empty arrow path and the suit font; every size-dependent value waits for surfaceChanged.
     */
    private void createdValues() {
        COLOR_SCREEN = ContextCompat.getColor(context, R.color.screen);
        COLOR_RED = ContextCompat.getColor(context, R.color.red);
        COLOR_WHITE = ContextCompat.getColor(context, R.color.white);
        COLOR_PANEL_BUTTON = ContextCompat.getColor(context, R.color.panel_button);
        COLOR_YELLOW = ContextCompat.getColor(context, R.color.yellow);
        COLOR_BLACK = ContextCompat.getColor(context, R.color.black);
        COLOR_PAY_TABLE_BACKGROUND = ContextCompat.getColor(context, R.color.pay_table_background);

        paint = new Paint();
        paintPointLine = new Paint();
        paintTextCard = new Paint();
        paintSuitCard = new Paint();

        // The Game is created once per view and is not recreated by later surfaceChanged calls, so
        // play state survives a new layout.
        game = new Game(context);
        pathArrowInsertBills = new Path();

        typeSuit = Typeface.createFromAsset(context.getAssets(), "fonts/suits.ttf");
        isLoadedBitmaps = false;
    }

    private void drawArrows(Canvas canvas) {
        // The arrows blink with the flicker counter and sit at the same positions as the 22 by 22
        // d_x pressYes and pressNo areas, so images and hit zones line up: yes 29 d_x from the
        // left, no 51 d_x in from the play area's right edge.
        if (flicker < 30) {
            canvas.drawBitmap(bitmapArrowYes, d_x * 29, y - d_x * 14 - d_y / 2 - d_x * 22, paint);
            canvas.drawBitmap(bitmapArrowNo , x / 8 * 7 - d_x * 51, y - d_x * 14 - d_y / 2 - d_x * 22, paint);
        }
    }

    private void drawCards(Canvas canvas) {
        // Draws the five hand cards left to right; each card supplies its own face-up flag and
        // encoded value.
        for (int i = 0; i < 5; i++) {
            Card c = game.cardsHand.cards[i];
            drawCard(c.show, i, c.value, canvas);
        }
    }

    /*
        отрисовка центрального текста
        PLAY 5 COINS - НАЧАТЬ ИГРУ
        INSERT COINS - ВПИСАТЬ МОНЕТЫ
     */
    private void drawCenterText(Canvas canvas) {
        // Called by onDraw only on step 0, and drawn only while flicker is under 30 so the label
        // blinks.
        if (flicker < 30) {
            paint.setColor(COLOR_SCREEN);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(sizeTextBig);
            paint.setTextAlign(Paint.Align.CENTER);
            // y - sizeCardH/2 - d_y*2.5 - d_x*14 is the vertical middle of the cards, since their
            // bottom edge is y - 14 d_x - 2.5 d_y; this screen-coloured box, 14 normal text sizes
            // wide and centred on the play area (x*7/8 / 2), blanks the cards behind the label.
            canvas.drawRect(x / 8 * 7 / 2 - sizeTextNormal * 7, y - sizeCardH / 2 - d_y * 2.5f - d_x * 14 - sizeTextNormal - sizeTextNormal / 4, x / 8 * 7 / 2 + sizeTextNormal * 7,
                    y - sizeCardH / 2 - d_y * 2.5f - d_x * 14 + sizeTextNormal + sizeTextNormal / 4, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(COLOR_RED);
            paint.setStrokeWidth(sizeTextBig / 30);
            // The label is drawn twice, filled red and then stroked yellow, for an outlined look;
            // with any credit it invites play, with none it asks for coins.
            if (game.credit > 0) {
                canvas.drawText("PLAY 5 COINS", x / 8 * 7 / 2, y - sizeCardH / 2 - d_y * 2.5f - d_x * 14 + sizeTextNormal - sizeTextBig / 6, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(COLOR_YELLOW);
                canvas.drawText("PLAY 5 COINS", x / 8 * 7 / 2, y - sizeCardH / 2 - d_y * 2.5f - d_x * 14 + sizeTextNormal - sizeTextBig / 6, paint);
            } else {
                canvas.drawText("INSERT COINS", x / 8 * 7 / 2, y - sizeCardH / 2 - d_y * 2.5f - d_x * 14 + sizeTextNormal - sizeTextBig / 6, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(COLOR_YELLOW);
                canvas.drawText("INSERT COINS", x / 8 * 7 / 2, y - sizeCardH / 2 - d_y * 2.5f - d_x * 14 + sizeTextNormal - sizeTextBig / 6, paint);
            }
        }
    }

    /**
     * написать под картой PLAYER
     * написать под картой DEALER
     * написать под картой HELD
     */
    private void drawHelds(Canvas canvas) {
        // Each label is centred over its card: card i starts at 5 + 35i d_x and is 32 d_x wide, so
        // its centre is 21 + 35i d_x; the baseline sits a quarter row above the cards' top at 11
        // d_y.
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(sizeTextNormal);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 5; i++) {
            Card c = game.cardsHand.cards[i];
            // At most one label per card, with PLAYER taking priority over DEALER and DEALER over
            // HELD.
            if (c.player)      canvas.drawText("PLAYER", d_x * 21 + i * 35 * d_x, d_y * 11 - d_y / 4, paint);
            else if (c.dealer) canvas.drawText("DEALER", d_x * 21 + i * 35 * d_x, d_y * 11 - d_y / 4, paint);
            else if (c.held)   canvas.drawText("HELD"  , d_x * 21 + i * 35 * d_x, d_y * 11 - d_y / 4, paint);
        }
    }

    private void drawPayTable(Canvas canvas) {
        // Fills the table area from 5 d_x to x*7/8 - 5 d_x across and from 0.25 to 9.75 d_y down,
        // highlights the current bet's column, outlines the grid, then writes names and payouts.
        paint.setTextSize(sizeTextNormal);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_PAY_TABLE_BACKGROUND);
        canvas.drawRect(d_x * 5, d_y / 4, x / 8 * 7 - d_x * 5, d_y * 10 - d_y / 4, paint);

        paint.setColor(COLOR_RED);
        // Names take the space up to 65 d_x and the rest splits into five equal columns, one per
        // bet. With x = 1040 (d_x = 5) the play area is 910, each column is (910 - 25 - 325) / 5 =
        // 112 wide, and bet 3 is highlighted from 549 to 661.
        canvas.drawRect(d_x * 65 + ((x / 8 * 7 - d_x * 5 - d_x * 65) / 5) * (game.bet - 1), d_y / 4, d_x * 65 + ((x / 8 * 7 - d_x * 5 - d_x * 65) / 5) * (game.bet), d_y * 10 - d_y / 4, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(COLOR_YELLOW);
        paint.setStrokeWidth(d_x / 2);
        canvas.drawRect(d_x * 5, d_y / 4, x / 8 * 7 - d_x * 5, d_y * 10 - d_y / 4, paint);

        // Separator between the names and the first column, then the four lines between the five
        // bet columns.
        canvas.drawLine(d_x * 65, d_y / 4, d_x * 65, d_y * 10 - d_y / 4, paint);
        for (int i = 1; i < 5; i++) {
            canvas.drawLine(d_x * 65 + ((x / 8 * 7 - d_x * 5 - d_x * 65) / 5 * i), d_y / 4,
                    d_x * 65 + ((x / 8 * 7 - d_x * 5 - d_x * 65) / 5 * i), d_y * 10 - d_y / 4, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(sizeTextNormal);
        // Row i shows combination 9 - i, so row 0 is the top combination; the row matching the
        // hand's current combination is white, the others yellow. The dotted leader runs from 3
        // d_x after the name's end (names start at 8 d_x) to 3 d_x before the first column.
        for (int i = 0; i < game.combination.length; i++) {
            if (9 - i == game.cardsHand.combination) {
                paint.setColor(Color.WHITE);
                paintPointLine.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.YELLOW);
                paintPointLine.setColor(Color.YELLOW);
            }
            canvas.drawText(game.combination[i], d_x * 8, (d_y * 1.5f) + d_y * i - d_y / 4, paint);
            canvas.drawLine(d_x * 65 - d_x * 3, (d_y * 1.5f) + d_y * i - d_x / 2 - d_y / 4, d_x * 11 + paint.measureText(game.combination[i], 0, game.combination[i].length()), (d_y * 1.5f) + d_y * i - d_x / 2 - d_y / 4, paintPointLine);
        }

        paint.setTextAlign(Paint.Align.RIGHT);
        // Payouts are right-aligned 3 d_x inside each column as payTableValue[i] times the bet, so
        // a row value of 4 reads 4, 8, 12, 16, 20.
        for (int i = 0; i < 9; i++) {
            if (9 - i == game.cardsHand.combination)    paint.setColor(Color.WHITE);
            else paint.setColor(Color.YELLOW);
            for (int j = 0; j < 5; j++) {
                // The top row's five-coin cell shows the current jackpot instead of a multiple.
                if (i == 0 & j == 4) canvas.drawText(String.valueOf(game.jackpot), d_x * 65 + (((x / 8 * 7 - d_x * 5 -  d_x *65) / 5) * (j+1)) - d_x * 3, (d_y * 1.5f) + d_y * i - d_y / 4, paint);
                else  canvas.drawText(String.valueOf(game.payTableValue[i] * (j+1)), d_x * 65 + (((x / 8 * 7 - d_x * 5 -  d_x *65) / 5) * (j+1)) - d_x * 3, (d_y * 1.5f) + d_y * i - d_y / 4, paint);
            }
        }
    }

    private void drawTextDown(Canvas canvas) {
        // Writes the two rows just above the button panel, 1.5 and 0.5 d_y above it. Before step 6
        // and in step 8 it shows the bet on the left, the credit on the right and any win in the
        // middle; step 8 uses the saved startValueCredit and startValueWin instead of credit and
        // win.
        paint.setTextSize(sizeTextNormal);
        paint.setColor(Color.WHITE);
        if (game.step < 6) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText("COINS", d_x * 10, y - d_x * 14 - d_y * 1.5f, paint);
            canvas.drawText("IN " + String.valueOf(game.bet), d_x * 10, y - d_x * 14 - d_y * 0.5f, paint);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText("CREDIT", x / 8 * 7 - d_x * 10, y - d_x * 14 - d_y * 1.5f, paint);
            canvas.drawText(String.valueOf(game.credit), x / 8 * 7 - d_x * 10, y - d_x * 14 - d_y * 0.5f, paint);
            paint.setTextAlign(Paint.Align.CENTER);
            if (game.win > 0) {
                canvas.drawText("WINNER", x / 8 * 7 / 2, y - d_x * 14 - d_y * 1.5f, paint);
                canvas.drawText("PAID " + String.valueOf(game.win), x / 8 * 7 / 2, y - d_x * 14 - d_y * 0.5f, paint);
            }
        } else {
            // Steps 6, 7 and 9 to 12 show only centred lines, centred because drawHelds earlier in
            // onDraw left paint aligned to CENTER; other steps from 6 up draw nothing here. Step 6
            // quotes the starting win, the others the current win, each offered at double.
            switch (game.step) {
                case 6:
                    canvas.drawText("YOU HAVE WON " + String.valueOf(game.startValueWin), x / 8 * 7 / 2, y - d_x * 14 - d_y * 1.5f, paint);
                    canvas.drawText("DOUBLE UP TO " + String.valueOf(game.startValueWin * 2), x / 8 * 7 / 2, y - d_x * 14 - d_y * 0.5f, paint);
                    break;
                case 7:
                case 9:
                case 10:
                case 11:
                case 12:
                    canvas.drawText("YOU HAVE WON " + String.valueOf(game.win), x / 8 * 7 / 2, y - d_x * 14 - d_y * 1.5f, paint);
                    canvas.drawText("DOUBLE UP TO " + String.valueOf(game.win * 2), x / 8 * 7 / 2, y - d_x * 14 - d_y * 0.5f, paint);
                    break;
                case 8: {
                    paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText("COINS", d_x * 10, y - d_x * 14 - d_y * 1.5f, paint);
                    canvas.drawText("IN " + String.valueOf(game.bet), d_x * 10, y - d_x * 14 - d_y * 0.5f, paint);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText("CREDIT", x / 8 * 7 - d_x * 10, y - d_x * 14 - d_y * 1.5f, paint);
                    canvas.drawText(String.valueOf(game.startValueCredit), x / 8 * 7 - d_x * 10, y - d_x * 14 - d_y * 0.5f, paint);
                    paint.setTextAlign(Paint.Align.CENTER);
                    if (game.win > 0) {
                        canvas.drawText("WINNER", x / 8 * 7 / 2, y - d_x * 14 - d_y * 1.5f, paint);
                        canvas.drawText("PAID " + String.valueOf(game.startValueWin), x / 8 * 7 / 2, y - d_x * 14 - d_y * 0.5f, paint);
                    }
                }
                break;
            }
        }
    }

    private void drawTextTop(Canvas canvas) {
        // Used only in the double-up steps. Alignment is not set before the big text; it is
        // already CENTER from the earlier calls in onDraw. Title, credit and the step's message
        // are drawn filled red, then again stroked yellow for an outline, with the two prompts
        // blinking on flicker.
        paint.setTextSize(sizeTextBig);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_RED);
        paint.setStrokeWidth(sizeTextBig / 30);
        canvas.drawText("CREDITS", x / 8 * 7 / 2, d_y * 3 - d_y * 0.75f, paint);
        canvas.drawText(String.valueOf(game.credit), x / 8 * 7 / 2, d_y * 5 - d_y * 0.75f, paint);
        if (game.step == 12) {
            canvas.drawText("TIE! TRY AGAIN", x / 8 * 7 / 2, d_y * 10 - d_y * 0.75f, paint);
        } else if (game.step == 7) {
            if (flicker < 30) canvas.drawText("DOUBLE UP ?", x /8*7/2, d_y*10- d_y*0.75f, paint);
        } else if (game.step == 10) {
            if (flicker < 30) canvas.drawText("SELECT A CARD" , x /8*7/2, d_y*10- d_y*0.75f, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(COLOR_YELLOW);
        canvas.drawText("CREDITS", x / 8 * 7 / 2, d_y * 3 - d_y * 0.75f, paint);
        canvas.drawText(String.valueOf(game.credit), x / 8 * 7 / 2, d_y * 5 - d_y * 0.75f, paint);
        if (game.step == 12) {
            canvas.drawText("TIE! TRY AGAIN", x / 8 * 7 / 2, d_y * 10 - d_y * 0.75f, paint);
        } else if (game.step == 7) {
            if (flicker < 30) canvas.drawText("DOUBLE UP ?", x /8*7/2, d_y*10- d_y*0.75f, paint);
        } else if (game.step == 10) {
            if (flicker < 30) canvas.drawText("SELECT A CARD" , x /8*7/2, d_y*10- d_y*0.75f, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
        paint.setTextSize(sizeTextNormal);
        paint.setStyle(Paint.Style.FILL);
        // Double-up rules, in small white text between the credit and the message row.
        canvas.drawText("IF SELECTED CARD BEATS DEALERS", x / 8 * 7 / 2, d_y * 6 - d_y * 0.75f, paint);
        canvas.drawText("PLAYER WINS", x / 8 * 7 / 2, d_y * 7 - d_y * 0.75f, paint);
        canvas.drawText("ACE IS HIGHEST, TWO IS LOWEST.", x / 8 * 7 / 2, d_y * 8 - d_y * 0.75f, paint);
    }

    public Bitmap createButton(String name, boolean pressed) {
        // Builds a button face: the pressed or normal image scaled to 24 by 11 d_x, with the name
        // in bold black at 4.5 d_x. The pressed label sits 1 d_x lower (6.5 against 5.5 d_x) so
        // the text appears to sink. Needs d_x from surfaceChanged, because a zero-size scale
        // fails.
        Bitmap b;
        if (pressed) {
            b = BitmapFactory.decodeResource(getResources(), R.drawable.button_press_);
            b = Bitmap.createScaledBitmap(b, (int) (d_x * 24), (int) (d_x * 11), true);
        } else {
            b = BitmapFactory.decodeResource(getResources(), R.drawable.button_normal_);
            b = Bitmap.createScaledBitmap(b, (int) (d_x * 24), (int) (d_x * 11), true);
        }
        Canvas canvas = new Canvas(b);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(COLOR_BLACK);
        paint.setTextSize(d_x * 4.5f);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        if (pressed) canvas.drawText(name, b.getWidth() / 2, d_x * 6.5f, paint);
        else      canvas.drawText(name, b.getWidth() / 2, d_x * 5.5f, paint);
        return b;
    }

    public Bitmap createCardHide() {
        // Card back the size of a card (32 by 44 d_x): a rounded rectangle with corner radius 2
        // d_x, filled by repeating the createShader tile in both directions.
        int width = (int) sizeCardW;
        int height = (int) sizeCardH;
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(createShader(), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        RectF rect = new RectF();
        rect.set(0f, 0f, width, height);
        canvas.drawRoundRect(rect, d_x*2, d_x*2, paint);
        return b;
    }

    public Bitmap createCardShow() {
        // Card face: a white rounded rectangle with the same size and radius as the back; rank,
        // suit and picture are drawn over it per card by drawCard.
        int width = (int) sizeCardW;
        int height = (int) sizeCardH;
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF rect = new RectF();
        paint.setColor(Color.WHITE);
        rect.set(0f, 0f, width, height);
        canvas.drawRoundRect(rect, d_x*2, d_x*2, paint);
        return b;
    }

    public Bitmap createShader() {
        // Tile for the card back: a red square x/90 pixels wide with a white line between each
        // pair of opposite corners, so repeated tiles form a diagonal lattice. With x = 1040 the
        // tile is 11 px and the stroke about 1.7 px. The view must be at least 90 px wide, since a
        // zero-size bitmap cannot be created.
        int width = (int) (x / 90);
        int height = (int) (x / 90);
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(b);
        canvas.drawColor(COLOR_RED);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth((x / 100) / 6);
        canvas.drawLine(0, 0, width, height, paint);
        canvas.drawLine(0, height, width, 0, paint);
        return b;
    }

    /*
        отрисовка карты
        показать с лицевой стороны / или спрятать рубашку
        нарисовать значение и масть
        нарисовать изображение
     */
    public void drawCard(boolean isShow, int nCard, int nValue, Canvas canvas) {
        // Cards sit at 5 + 35·nCard d_x across and 11 d_y down; the face-up bottom edge is y - 14
        // d_x - 2.5 d_y, which every later position counts up from. Face-down cards draw the
        // prepared back instead.
        if (isShow) {
            // Cleared so that only an ace or court card set in one of the suit branches below gets
            // a picture.
            bitmapCard = null;
            canvas.drawBitmap(bitmapCardShow, d_x * 5 + d_x * nCard * 35, d_y * 11, paintTextCard);
            // масть задаётся множителем значения: пики x1000000, червы x10000, бубны x100, трефы x1
            if (nValue >= 1000000) { int rank = nValue / 1000000; text = Long.toString(rank); if (rank == 1) {text = "A"; bitmapCard = bitmapA;} if (rank == 13) {text = "K"; bitmapCard = bitmapK;} if (rank == 12) {text = "Q"; bitmapCard = bitmapQ;} if (rank == 11) {text = "J"; bitmapCard = bitmapJ;} paintTextCard.setColor(Color.BLACK); paintSuitCard.setColor(Color.BLACK); suit = "s"; }
            // Hearts are 10000 to 130000, rank is value / 10000. Example: 120000 gives 12, drawn
            // as Q in red with bitmapQl and suit letter h.
            if (nValue <= 130000 & nValue >= 10000) { int rank = nValue / 10000; text = Long.toString(rank); if (rank == 1) {text = "A"; bitmapCard = bitmapAl;} if (rank == 13) {text = "K"; bitmapCard = bitmapKl;} if (rank == 12) {text = "Q"; bitmapCard = bitmapQl;} if (rank == 11) {text = "J"; bitmapCard = bitmapJl;} paintTextCard.setColor(Color.RED  ); paintSuitCard.setColor(Color.RED)  ; suit = "h"; }
            // Diamonds are 100 to 1300, rank is value / 100; for example 700 gives 7, drawn in red
            // with no picture.
            if (nValue <= 1300 & nValue >= 100) { int rank = nValue / 100; text = Long.toString(rank); if (rank == 1) {text = "A"; bitmapCard = bitmapAl;} if (rank == 13) {text = "K"; bitmapCard = bitmapKl;} if (rank == 12) {text = "Q"; bitmapCard = bitmapQl;} if (rank == 11) {text = "J"; bitmapCard = bitmapJl;} paintTextCard.setColor(Color.RED  ); paintSuitCard.setColor(Color.RED)  ; suit = "d"; }
            // Clubs are 1 to 13, used as the rank directly. A value in none of the four ranges
            // leaves text and suit from the previous card drawn.
            if (nValue <= 13 & nValue >= 1) { text = Long.toString(nValue); if (nValue == 1) {text = "A"; bitmapCard = bitmapA;} if (nValue == 13) {text = "K"; bitmapCard = bitmapK;} if (nValue == 12) {text = "Q"; bitmapCard = bitmapQ;} if (nValue == 11) {text = "J"; bitmapCard = bitmapJ;} paintTextCard.setColor(Color.BLACK); paintSuitCard.setColor(Color.BLACK); suit = "c";}
            // Rank text goes 9 d_x below the card's top and 6 d_x in from its left, a small suit
            // letter under it, and a large suit letter near the bottom at the card's centre, all
            // in the suit font.
            paintTextCard.setTextAlign(Paint.Align.CENTER);
            paintTextCard.setTextSize(d_x*10);
            canvas.drawText(text, d_x*6 + d_x*5 + d_x * nCard * 35, y - d_x * 14 - d_y * 2.5f - d_x * 35, paintTextCard);
            paintSuitCard.setTextSize(x / 209 * 10);
            canvas.drawText(suit, d_x*6 + d_x*5 + d_x * nCard * 35, y - d_x * 14 - d_y * 2.5f - d_x * 25, paintSuitCard);
            paintSuitCard.setTextSize(d_x*24);
            canvas.drawText(suit, d_x*16 + d_x*5 + d_x * nCard * 35, y - d_x * 14 - d_y * 2.5f - d_x *  2, paintSuitCard);
            // Aces and court cards get a picture 11 d_x in from the card's left and 2 d_x below
            // its top.
            if (bitmapCard != null) {
                canvas.drawBitmap(bitmapCard, d_x * 11 + d_x * 5 + d_x * nCard * 35, y - d_x * 14 - d_y * 2.5f - d_x * 42, paintTextCard);
            }
        } else canvas.drawBitmap(bitmapCardHide, d_x * 5 + d_x * nCard * 35, d_y * 11, paint);
    }

    public void loadBitmap() {
        // Starts a new ScreenLayoutLoader thread, given this view, on every call; onDraw and
        // onTouchEvent stay in the loading state while isLoadedBitmaps is false.
        new Thread(new ScreenLayoutLoader(this)).start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The whole frame is inside one try block: any exception is printed and the rest of that
        // frame is skipped, while later calls draw again from the start.
        try {
            canvas.drawColor(COLOR_SCREEN);
            paint.setStyle(Paint.Style.FILL);
            // Before the bitmaps exist, only the loading text is drawn, centred on the whole view
            // rather than the play area.
            if (!isLoadedBitmaps) {
                paint.setTextSize(sizeTextNormal);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setColor(Color.WHITE);
                canvas.drawText("PLEASE WAIT, LOADING...", x / 2, y / 2, paint);
                return;
            }
            paint.setColor(COLOR_BLACK);
            // The right eighth of the view is a black strip with the insert-bills arrow and label;
            // the bottom 14 d_x is the button panel.
            canvas.drawRect(x / 8 * 7, 0, x, y, paint);
            paint.setColor(COLOR_PANEL_BUTTON);
            canvas.drawRect(0, y - d_x * 14, x, y, paint);
            paint.setColor(COLOR_YELLOW);
            canvas.drawPath(pathArrowInsertBills, paint);
            paint.setColor(COLOR_BLACK);
            paint.setTextSize(d_x * 4.5f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("INSERT", x / 8 * 7 + x / 8 / 2, y - d_x * 42, paint);
            canvas.drawText("BILLS", x / 8 * 7 + x / 8 / 2, y - d_x * 37, paint);
            buttonProfile.draw(canvas, paint);
            buttonTop.draw(canvas, paint);
            buttonBest.draw(canvas, paint);
            // A red exclamation mark with a black outline shows while either the stored email or
            // the stored password is empty.
            if ("".equals(game.emailPlayer) || "".equals(game.passwordPlayer)) {
                paint.setTextSize(sizeTextBig);
                paint.setColor(COLOR_RED);
                canvas.drawText("!", x_no_reg, y_no_reg, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(sizeTextBig / 20);
                paint.setColor(COLOR_BLACK);
                canvas.drawText("!", x_no_reg, y_no_reg, paint);
            }
            // The pay table is hidden during the double-up steps except step 8, when the bottom
            // rows also switch back to the normal layout.
            if (game.step < 6 || game.step == 8) drawPayTable(canvas);
            drawHelds(canvas);
            drawCards(canvas);
            drawTextDown(canvas);
            if (game.step == 0) drawCenterText(canvas);
            if (game.step == 6 || game.step == 7 || game.step == 9 || game.step == 10 || game.step == 11 || game.step == 12) drawTextTop(canvas);
            if (game.step == 7) drawArrows(canvas);
            // The coin slot image is drawn at the same place as pressInsertCoins; the buttons come
            // last so they sit over everything else.
            canvas.drawBitmap(bitmapInsert, d_x * 172, y - d_x * 31, paint);
            buttonBet.draw(canvas, paint);
            buttonHeld1.draw(canvas, paint);
            buttonHeld2.draw(canvas, paint);
            buttonHeld3.draw(canvas, paint);
            buttonHeld4.draw(canvas, paint);
            buttonHeld5.draw(canvas, paint);
            buttonMaxBet.draw(canvas, paint);
            buttonDraw.draw(canvas, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch returns true so the view keeps receiving the rest of the gesture; before
        // loading ends, touches are dropped.
        if (!isLoadedBitmaps) return true;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The three menu buttons work in every step and open their screens without a
            // transition animation.
            if (buttonProfile.isPressed(event)) {
                Intent i = new Intent(context, ProfileActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(i);
            } else if (buttonTop.isPressed(event)) {
                Intent intent = new Intent(context, TopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
            } else if (buttonBest.isPressed(event)) {
                Intent intent = new Intent(context, BestActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
            } else {
                // Only steps 0, 1, 4, 7 and 10 take input, the same steps updateStepGame leaves
                // alone; taps in any other step do nothing.
                switch (game.step) {
                    case 0:
                        if (buttonBet.isPressed(event)) game.clickBet();
                        else if (buttonMaxBet.isPressed(event)) game.clickMaxBet();
                        else if (pressInsertCoins.isPressed(event)) {
                            // Coins can be requested only with an empty credit; the cast means
                            // this view must be hosted by GameActivity.
                            if (game.step == 0 & game.credit == 0) {
                                game.sounds.play_InsertCoins();
                                ((GameActivity) context).getCoins();
                            }
                        }
                        break;
                    case 1:
                        if (buttonBet.isPressed(event)) game.clickBet();
                        else if (buttonMaxBet.isPressed(event)) game.clickMaxBet();
                        else if (buttonDraw.isPressed(event)) game.clickDraw();
                        break;
                    // Step 4: a card or its held button calls the matching clickHeld, and DRAW
                    // continues.
                    case 4:
                        if (buttonHeld1.isPressed(event) || pressCard1.isPressed(event)) game.clickHeld1();
                        else if (buttonHeld2.isPressed(event) || pressCard2.isPressed(event)) game.clickHeld2();
                        else if (buttonHeld3.isPressed(event) || pressCard3.isPressed(event)) game.clickHeld3();
                        else if (buttonHeld4.isPressed(event) || pressCard4.isPressed(event)) game.clickHeld4();
                        else if (buttonHeld5.isPressed(event) || pressCard5.isPressed(event)) game.clickHeld5();
                        else if (buttonDraw.isPressed(event)) game.clickDraw();
                        break;
                    // Step 7 answers the double-up question: the first button or yes arrow through
                    // clickHeld1, the fifth button or no arrow through clickHeld5.
                    case 7:
                        if (buttonHeld1.isPressed(event) || pressYes.isPressed(event)) game.clickHeld1();
                        else if (buttonHeld5.isPressed(event) || pressNo .isPressed(event)) game.clickHeld5();
                        break;
                    // Step 10 picks one of cards 2 to 5; the first card is the one step 9 turned
                    // up, so it is not offered.
                    case 10:
                        if (buttonHeld2.isPressed(event) || pressCard2.isPressed(event)) game.clickHeld2();
                        else if (buttonHeld3.isPressed(event) || pressCard3.isPressed(event)) game.clickHeld3();
                        else if (buttonHeld4.isPressed(event) || pressCard4.isPressed(event)) game.clickHeld4();
                        else if (buttonHeld5.isPressed(event) || pressCard5.isPressed(event)) game.clickHeld5();
                        break;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Any finger lift clears every button's selection, whichever one was touched.
            buttonBet.unSelect();
            buttonMaxBet.unSelect();
            buttonDraw.unSelect();
            buttonHeld1.unSelect();
            buttonHeld2.unSelect();
            buttonHeld3.unSelect();
            buttonHeld4.unSelect();
            buttonHeld5.unSelect();
            buttonProfile.unSelect();
            buttonTop.unSelect();
            buttonBest.unSelect();
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {}

    /**
     * Recomputes the whole layout and reloads the bitmaps; the size comes from getWidth and
     * getHeight, not from the width and height parameters.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Set false first so drawing and touch wait for bitmaps built for the new size.
        isLoadedBitmaps = false;
        this.x = getWidth();
        this.y = getHeight();
        d_x = x / 208;
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        paintPointLine.setAntiAlias(true);
        paintPointLine.setColor(COLOR_YELLOW);
        paintPointLine.setStrokeWidth(d_x / 2);
        // Leader dots: dash d_x/2 long, gap 0.75 d_x.
        paintPointLine.setPathEffect(new DashPathEffect(new float[]{d_x/2, (d_x/2)/2*3}, 0));

        paintTextCard.setAntiAlias(true);
        paintTextCard.setTextAlign(Paint.Align.CENTER);
        paintTextCard.setTypeface(Typeface.DEFAULT_BOLD);

        paintSuitCard.setAntiAlias(true);
        paintSuitCard.setTextAlign(Paint.Align.CENTER);
        paintSuitCard.setTypeface(this.typeSuit);

        sizeCardW = 32 * d_x;
        sizeCardH = 44 * d_x;
        // The height holds the button panel, one card and 13.5 rows: 11 rows above the cards and
        // 2.5 below. Example: 1040 by 600 gives d_x = 5, a 160 by 220 card, and d_y = (600 - 70 -
        // 220) / 13.5 ≈ 22.96.
        d_y = (y - d_x * 14 - sizeCardH)/13.5f;
        sizeTextNormal = d_y;
        paint.setTextSize(sizeTextNormal);
        // Shrinks the normal text one pixel at a time until the ninth pay-table name fits in 47
        // d_x, leaving room for the leader before the columns at 65 d_x; the other names are not
        // measured.
        while (paint.measureText(game.combination[8], 0, game.combination[8].length()) > 55 * d_x - d_x * 8) {
            sizeTextNormal -= 1;
            paint.setTextSize(sizeTextNormal);
        }
        sizeTextBig = sizeTextNormal * 2;

        // Touch areas over the five cards, with the same position and size used to draw them.
        pressCard1 = new ItemPress(d_x * 5 + d_x * 0 * 35, d_y * 11, d_x * 32, d_x * 44);
        pressCard2 = new ItemPress(d_x * 5 + d_x * 1 * 35, d_y * 11, d_x * 32, d_x * 44);
        pressCard3 = new ItemPress(d_x * 5 + d_x * 2 * 35, d_y * 11, d_x * 32, d_x * 44);
        pressCard4 = new ItemPress(d_x * 5 + d_x * 3 * 35, d_y * 11, d_x * 32, d_x * 44);
        pressCard5 = new ItemPress(d_x * 5 + d_x * 4 * 35, d_y * 11, d_x * 32, d_x * 44);

        pressInsertCoins = new ItemPress(d_x * 172, y - d_x * 31, d_x * 43, d_x * 18);
        // Yes and no areas match the double-up arrows drawn by drawArrows.
        pressYes = new ItemPress(d_x * 29, y - d_x * 14 - d_y / 2 - d_x * 22, d_x * 22, d_x * 22);
        pressNo = new ItemPress(x / 8 * 7 - d_x * 51, y - d_x * 14 - d_y / 2 - d_x * 22, d_x * 22, d_x * 22);

        // Loading starts last, after every size it may read has been set.
        loadBitmap();
    }

    /*
        работает с разными стадиями игры и нажатием на кнопки
     */
    public void updateStepGame() {
        // The blink counter runs even while loading: 0 to 40, then back to 0.
        if (flicker < 40) flicker += 1; else flicker = 0;
        if (!isLoadedBitmaps) return;
        // Steps waiting for the player are driven by onTouchEvent, not here.
        if (game.step == 0 || game.step == 1 || game.step == 4 || game.step == 7 || game.step == 10) return;
        // No step advances while game.isCheckedValues returns false.
        if (!game.isCheckedValues("updateStepGame")) return;
        switch (game.step) {
            // Step 12, the tie, keeps its message for over one second after game.timeClickPlay,
            // then returns to the double-up question at step 7.
            case 12: {
                if (System.currentTimeMillis() - game.timeClickPlay > 1000) {
                    game.setCheckValues();
                    game.step = 7;
                }
            }
            break;
            // Step 9 turns up the first card once 50 ms have passed, then waits for the player's
            // pick at step 10.
            case 9: {
                if (System.currentTimeMillis() - game.timeClickPlay > 50) {
                    game.cardsHand.cards[0].setShow();
                    game.sounds.play_Held();
                    game.setCheckValues();
                    game.step = 10;
                }
            }
            break;
            // Step 2 moves one credit into the bet per call at least 50 ms apart, restarting the
            // timer each time, until credit hits 0 or the bet reaches 5; then the hand is dealt
            // and step 3 begins. Example: credit 3, bet 0 ends as bet 3, credit 0 after three
            // moves. With no credit, nothing changes and the step stays 2.
            case 2: {
                if (System.currentTimeMillis() - game.timeClickPlay > 50) {
                    if (game.credit > 0) {
                        game.credit -= 1;
                        game.bet += 1;
                        game.sounds.play_Bet();
                        game.setCheckValues();
                        if (game.credit == 0 | game.bet == 5) {
                            game.cardDeal(game.cardsHand);
                            game.step = 3;
                        }
                        game.timeClickPlay = System.currentTimeMillis();
                    }
                }
            }
            break;
            // Step 3 turns up one hidden card per 50 ms and returns after each; once all five
            // show, the hand is scored, a sound plays for any winning combination, and step 4
            // waits for holds.
            case 3: {
                if (System.currentTimeMillis() - game.timeClickPlay > 50) {
                    for (int i = 0; i < 5; i++) {
                        Card c = game.cardsHand.cards[i];
                        if (!c.show) {
                            c.setShow();
                            game.sounds.play_Held();
                            game.timeClickPlay = System.currentTimeMillis();
                            return;
                        }
                    }
                    game.cardsHand.combination = game.sortCardsAndGame(game.cardsHand);
                    if (game.cardsHand.combination > 0)  game.sounds.play_Game();
                    game.setCheckValues();
                    game.step = 4;
                }
            }
            break;
            // Step 5 reveals the cards the same way after a draw, scores the hand and calls
            // game.getWin; the step is not changed here.
            case 5: {
                if (System.currentTimeMillis() - game.timeClickPlay > 50) {
                    for (int i = 0; i < 5; i++) {
                        Card c = game.cardsHand.cards[i];
                        if (!c.show) {
                            c.setShow();
                            game.sounds.play_Held();
                            game.timeClickPlay = System.currentTimeMillis();
                            return;
                        }
                    }
                    game.cardsHand.combination = game.sortCardsAndGame(game.cardsHand);
                    game.getWin();
                }
            }
            break;
            // Steps 6 and 8 call game.updateValues at most every 50 ms until game.tempValue
            // reaches 0; step 6 then moves to the double-up question (7), step 8 plays the end
            // sound and returns to the start (0).
            case 6: {
                if (System.currentTimeMillis() - game.timeClickPlay > 50) {
                    if (game.tempValue == 0) {
                        game.sounds.stop_play();
                        game.setCheckValues();
                        game.step = 7;
                    } else game.updateValues();
                }
            }
            break;
            case 8: {
                if (System.currentTimeMillis() - game.timeClickPlay > 50) {
                    if (game.tempValue == 0) {
                        game.sounds.stop_play();
                        game.sounds.play_EndWin();
                        game.setCheckValues();
                        game.step = 0;
                    } else game.updateValues();
                }
            }
            break;
            // Step 11 reveals the remaining cards one per 50 ms, then passes the player's and the
            // dealer's card to game.functionDoubleUp.
            case 11: {
                if (System.currentTimeMillis() - game.timeClickPlay > 50) {
                    for (int i = 0; i < 5; i++) {
                        Card c = game.cardsHand.cards[i];
                        if (!c.show) {
                            c.setShow();
                            game.sounds.play_Held();
                            game.timeClickPlay = System.currentTimeMillis();
                            return;
                        }
                    }
                    game.functionDoubleUp(game.cardsHand.getCardPlayer(), game.cardsHand.getCardDealer());

                }
            }
            break;
        }
    }

}
