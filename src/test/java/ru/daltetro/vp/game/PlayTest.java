package ru.daltetro.vp.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import ru.daltetro.vp.Host;
import ru.daltetro.vp.HostSurfaceView;
import ru.daltetro.vp.R;
import ru.daltetro.vp.ui.ShopActivity;

/** A player's game, from coins to exit. */
public class PlayTest extends OnGameScreen {
    @Test
    public void screenShowsPayTableCardsAndButtons() throws Exception {
        // Waits 200 ms so the surface has posted at least one frame before its pixels are read.
        Host.until(() -> false, 200);
        Bitmap frame = ((HostSurfaceView) Shadow.extract(screen)).shown();
        assertEquals(ScreenGame.COLOR_RED, frame.getPixel(340, 120));                   // the bet column
        assertEquals(ScreenGame.COLOR_PAY_TABLE_BACKGROUND, frame.getPixel(445, 120));
        assertNotEquals(ScreenGame.COLOR_SCREEN, frame.getPixel(105, 362));             // a card's back
        assertEquals(0xFFF0D060, frame.getPixel(15, 545));                              // BET
        assertEquals(0xFF3060D0, frame.getPixel(940, 95));                              // profile
        assertTrue(game.emailPlayer.isEmpty());                                         // so "!" shows
    }

    @Test
    public void insertCoinsGetsTwentyFreeCoinsFromTheShop() throws Exception {
        // The insert-coins place on the screen opens the shop. The game is paused as Android would
        // pause it under a new activity, so resume later reloads its credit.
        Host.tap(screen, 967, 490);
        controller.pause();
        ShopActivity shop = (ShopActivity) follow(controller.get()).get();
        View progress = shop.findViewById(R.id.linearLayoutProgressBar);
        View freeCoins = shop.findViewById(R.id.linearLayoutFreeCoins);
        // While the shop is still loading, back does not close it. The free-coins panel shows once
        // loading ends and the progress bar is gone.
        shop.onBackPressed();
        assertFalse(shop.isFinishing());
        assertTrue(Host.until(() -> freeCoins.getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, progress.getVisibility());

        // Taking the free coins closes the shop, and the game, once resumed, holds credit 20.
        freeCoins.performClick();
        assertTrue(shop.isFinishing());
        controller.resume();
        assertEquals(20, game.getCredit());
    }

    @Test
    public void betGrowsToFiveThenDealsFaceUp() throws Exception {
        game.clickInsertCoins();
        // Four BET presses put 4 coins in and stay at step 1. The fifth press reaches five coins,
        // which leaves 20 - 5 = 15 credit and deals the hand face up with its combination already
        // scored.
        for (int i = 1; i <= 4; i++) press(BET);
        assertEquals(1, game.step);
        assertEquals(4, game.bet);
        press(BET);
        assertEquals(15, game.credit);
        reach(4);
        assertEquals(5, game.bet);
        for (Card card : game.cardsHand.cards) assertTrue(card.show);
        assertEquals(game.sortCardsAndGame(game.cardsHand), game.cardsHand.combination);
    }

    @Test
    public void maxBetMovesCoinsUntilFiveThenDeals() throws Exception {
        game.clickInsertCoins();
        // One MAX BET press enters step 2, where coins move into the bet on their own until five
        // are in. Then the hand is dealt, with the same 15 credit as five BET presses.
        press(MAX_BET);
        assertEquals(2, game.step);
        reach(4);
        assertEquals(5, game.bet);
        assertEquals(15, game.credit);
    }

    @Test
    public void drawReplacesTheCardsNotHeldAndPays() throws Exception {
        dealFiveCoins();
        // Button 1 and a tap on the third card hold cards 0 and 2. Pressing button 2 twice holds
        // card 1 and then lets it go.
        press(1);
        tapCard(2);
        press(2);
        press(2);
        assertTrue(game.cardsHand.cards[0].held && game.cardsHand.cards[2].held);
        assertFalse(game.cardsHand.cards[1].held);
        int[] before = new int[5];
        for (int i = 0; i < 5; i++) before[i] = game.cardsHand.cards[i].value;

        press(DRAW);
        assertTrue(Host.until(() -> game.step == 0 || game.step == 7, 10000));
        for (int i = 0; i < 5; i++) {
            boolean held = i == 0 || i == 2;
            for (int j = 0; j < 5; j++) {
                // A held card must keep its old value, and is checked only against its own place.
                // A card not held must differ from all five earlier values, so it is a new card.
                if (!held || i == j) assertEquals(held, game.cardsHand.cards[i].value == before[j]);
            }
        }
        int combination = game.sortCardsAndGame(game.cardsHand);
        // A win is the five-coin bet times the table value for its combination. The table runs
        // from the royal flush down, so a full house (6) pays 5 * payTableValue[3]. With a win the
        // game waits at step 7; without one it is back at 0.
        assertEquals(combination == 0 ? 0 : 5 * game.payTableValue[9 - combination], game.win);
        assertEquals(combination == 0 ? 0 : 7, game.step);
    }

    @Test
    public void winCountsUpThenIsTakenOrDoubledUp() throws Exception {
        dealFiveCoins();
        // A pair of aces at five coins pays 5. It counts up at step 6 and then asks about doubling
        // up at step 7. Button 5 answers no: step 8 moves the win into credit, 15 + 5 = 20, and
        // ends at 0.
        holdPairOfAces();
        press(DRAW);
        reach(6);
        assertEquals(5, game.win);
        reach(7);
        assertEquals(5, game.startValueWin);
        press(5);                                                    // no: take the win
        reach(8);
        reach(0);
        assertEquals(20, game.credit);

        press(MAX_BET);
        reach(4);
        holdPairOfAces();
        press(DRAW);
        reach(7);
        // Yes leads to step 10, where card 0 is the dealer's card, face up. Tapping the third card
        // picks the player's card, and the round ends at 0, 6 or 12.
        Host.tap(screen, 200, 463);                                  // the yes arrow
        reach(10);
        assertTrue(game.cardsHand.cards[0].dealer && game.cardsHand.cards[0].show);
        tapCard(2);
        assertTrue(Host.until(() -> game.step == 0 || game.step == 6 || game.step == 12, 10000));
        int player = rank(game.cardsHand.getCardPlayer()), dealer = rank(game.cardsHand.getCardDealer());
        // Ranks are compared as in functionDoubleUp: equal ranks tie at step 12 and keep 5 before
        // asking again. An ace, or a higher rank against a non-ace, doubles to 10. Anything else
        // loses all.
        if (player == dealer) {
            assertEquals(12, game.step);
            assertEquals(5, game.win);
            reach(7);
        } else if (player == 1 || (dealer != 1 && player > dealer)) {
            assertEquals(10, game.win);
        } else {
            assertEquals(0, game.win);
        }
    }

    /**
     * Strips the suit code by dividing by 100 while the value is above 13, e.g. 70000 → 700 → 7. A
     * club, suit 1, is already its rank.
     */
    static int rank(int card) {
        while (card > 13) card /= 100;
        return card;
    }

    @Test
    public void reopenedGameKeepsItsStateUnlessTheSaveIsTampered() throws Exception {
        dealFiveCoins();
        int first = game.cardsHand.cards[0].value;
        // Destroying the activity saves the round, so a new GameActivity resumes at step 4 with
        // credit 15 and the same first card.
        controller.pause().stop().destroy();

        Game reopened = screen(openGame().get()).game;
        assertEquals(15, reopened.credit);
        assertEquals(4, reopened.step);
        assertEquals(first, reopened.cardsHand.cards[0].value);

        Context context = screen.getContext();
        String saved = context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("savedGameValues", "");
        // Changing the credit inside the saved JSON without updating its check makes the next game
        // refuse the save and start from credit 0 and step 0.
        context.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).edit()
                .putString("savedGameValues", saved.replace("\"credit\":15", "\"credit\":999")).commit();
        Game fresh = screen(openGame().get()).game;
        assertEquals(0, fresh.credit);
        assertEquals(0, fresh.step);
    }

    @Test
    public void backAsksToExitAndConfirmClosesTheGame() throws Exception {
        Activity activity = controller.get();
        // Back only opens a confirm dialog. The activity finishes after the dialog's confirm view
        // is clicked.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.textViewConfirm).performClick();
        assertTrue(Host.until(activity::isFinishing, 2000));
    }
}
