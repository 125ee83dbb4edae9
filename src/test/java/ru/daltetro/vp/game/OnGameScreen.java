package ru.daltetro.vp.game;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;

import ru.daltetro.vp.AppTest;
import ru.daltetro.vp.Host;
import ru.daltetro.vp.ui.GameActivity;

/** The game screen at 1040x600, touched at the places ScreenGame lays out. */
public abstract class OnGameScreen extends AppTest {
    static final int BET = 0, MAX_BET = 6, DRAW = 7;
    ActivityController<GameActivity> controller;
    ScreenGame screen;
    Game game;

    @Before
    public void open() throws Exception {
        controller = openGame();
        screen = screen(controller.get());
        game = screen.game;
    }

    /** Panel button 0 BET, 1 to 5 HELD, 6 MAX BET, 7 DRAW. */
    void press(int button) {
        Host.tap(screen, 65 + 130 * button, 567);
    }

    void tapCard(int card) {
        Host.tap(screen, 105 + 175 * card, 362);
    }

    void reach(int step) throws InterruptedException {
        assertTrue("step " + step + ", at " + game.step, Host.until(() -> game.step == step, 10000));
    }

    /** Credit 20 and a hand dealt at five coins, face up. */
    void dealFiveCoins() throws InterruptedException {
        game.clickInsertCoins();
        press(MAX_BET);
        reach(4);
    }

    /** The next draw keeps this hand: a pair of aces with three low cards, all held. */
    void holdPairOfAces() {
        int[] hand = {1, 100, 2, 300, 10000 * 7};
        for (int i = 0; i < 5; i++) {
            game.cardsHand.cards[i].value = hand[i];
            game.cardsHand.cards[i].held = true;
        }
    }
}
