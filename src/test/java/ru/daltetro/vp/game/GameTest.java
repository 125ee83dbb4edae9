/*
 * Unit checks of Game's rules, run on a plain Game built on the test application, with no screen.
 * A card value is rank times suit code, so 12 of hearts is 12 * 10000 = 120000. sortCardsAndGame
 * turns a five-card hand into a combination code: 9 for a royal flush down to 1 for a pair of
 * jacks or better, and 0 for no win. getWin, functionDoubleUp, the bet clicks and the save and
 * load of values are then checked through the fields they change.
 */
package ru.daltetro.vp.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.daltetro.vp.AppTest;

/** The rules the game's jobs rest on. */
public class GameTest extends AppTest {
    /**
     * The suit codes are powers of 100 apart, so a product rank * suit can be read back by
     * dividing by 100 until the rank is left.
     */
    static final int CLUBS = 1, DIAMONDS = 100, HEARTS = 10000, SPADES = 1000000;
    Game game;

    @Before
    public void newGame() {
        // loadPlayerValues runs before each test, so every test starts from the player values the
        // test application holds.
        game = new Game(RuntimeEnvironment.getApplication());
        game.loadPlayerValues();
    }

    /** A hand of ranks 1 (ace) to 13, each card of the suit given after it. */
    static Hand hand(int... rankSuit) {
        Hand hand = new Hand();
        // The arguments alternate rank, suit, so 2 * i is card i's rank and 2 * i + 1 is its suit;
        // a call with fewer than ten numbers fails on the array index.
        for (int i = 0; i < 5; i++) hand.cards[i].value = rankSuit[2 * i] * rankSuit[2 * i + 1];
        return hand;
    }

    int combination(int... rankSuit) {
        return game.sortCardsAndGame(hand(rankSuit));
    }

    @Test
    public void flushesInEachSuit() {
        for (int suit : new int[]{CLUBS, DIAMONDS, HEARTS, SPADES}) {
            // 10 to ace of one suit gives 9, a royal flush.
            assertEquals(9, combination(12, suit, 1, suit, 13, suit, 10, suit, 11, suit));
            // Straight flushes give 8, both in the middle of the ranks and with the ace low, as in
            // A-2-3-4-5.
            assertEquals(8, combination(9, suit, 5, suit, 8, suit, 7, suit, 6, suit));
            assertEquals(8, combination(3, suit, 1, suit, 2, suit, 5, suit, 4, suit));
            // Same suit without a run gives 5, a flush.
            assertEquals(5, combination(2, suit, 9, suit, 13, suit, 4, suit, 7, suit));
        }
    }

    @Test
    public void combinationsOfRanks() {
        // Four of a kind gives 7 whatever the fifth card is, including an ace kicker.
        assertEquals(7, combination(9, CLUBS, 9, HEARTS, 2, SPADES, 9, SPADES, 9, DIAMONDS));
        assertEquals(7, combination(1, CLUBS, 13, HEARTS, 13, SPADES, 13, CLUBS, 13, DIAMONDS));
        // Three of one rank with two of another gives 6, whichever rank holds the three.
        assertEquals(6, combination(4, CLUBS, 4, HEARTS, 12, SPADES, 12, CLUBS, 4, DIAMONDS));
        assertEquals(6, combination(4, CLUBS, 4, HEARTS, 12, SPADES, 12, CLUBS, 12, DIAMONDS));
        // Straights of mixed suits give 4, with the ace either low (A-5) or high (10-A).
        assertEquals(4, combination(3, CLUBS, 1, HEARTS, 2, SPADES, 5, CLUBS, 4, DIAMONDS));
        assertEquals(4, combination(12, CLUBS, 1, HEARTS, 13, SPADES, 10, CLUBS, 11, DIAMONDS));
        assertEquals(4, combination(9, CLUBS, 13, HEARTS, 12, SPADES, 10, CLUBS, 11, DIAMONDS));
        // Three 7s give 3, two pairs give 2, and a single pair of jacks or aces gives 1.
        assertEquals(3, combination(7, CLUBS, 2, HEARTS, 7, SPADES, 13, CLUBS, 7, DIAMONDS));
        assertEquals(2, combination(7, CLUBS, 2, HEARTS, 7, SPADES, 2, CLUBS, 13, DIAMONDS));
        assertEquals(1, combination(11, CLUBS, 2, HEARTS, 11, SPADES, 5, CLUBS, 13, DIAMONDS));
        assertEquals(1, combination(1, CLUBS, 2, HEARTS, 1, SPADES, 5, CLUBS, 13, DIAMONDS));
    }

    @Test
    public void noWin() {
        // A pair of 10s is below jacks and pays nothing.
        assertEquals(0, combination(10, CLUBS, 2, HEARTS, 10, SPADES, 5, CLUBS, 13, DIAMONDS));
        assertEquals(0, combination(1, CLUBS, 2, HEARTS, 3, SPADES, 4, CLUBS, 6, DIAMONDS));
        // K-A-2-3-4 gives 0, because a run does not wrap past the ace.
        assertEquals(0, combination(13, CLUBS, 1, HEARTS, 2, SPADES, 3, CLUBS, 4, DIAMONDS));
        // Four hearts with a spade is not a flush.
        assertEquals(0, combination(1, HEARTS, 9, HEARTS, 11, HEARTS, 12, HEARTS, 13, SPADES));
    }

    /** Scores the hand as the last dealt card shows, at the given bet. */
    int pay(int bet, Hand hand) {
        game.bet = bet;
        game.cardsHand = hand;
        // getWin reads the combination stored on the hand and not the return value, so it is
        // stored here first.
        hand.combination = game.sortCardsAndGame(hand);
        game.getWin();
        return game.win;
    }

    @Test
    public void payIsBetTimesTableValueAndRoyalAtFiveCoinsPaysTheJackpot() {
        // A full house at bet 3 pays 3 * 8. The win moves step to 6 and adds one to games[6], the
        // counter of that combination.
        assertEquals(3 * 8, pay(3, hand(4, CLUBS, 4, HEARTS, 12, SPADES, 12, CLUBS, 4, DIAMONDS)));
        assertEquals(6, game.step);
        assertEquals(1, game.games[6]);
        // A royal flush below five coins pays the table value, 4 * 800. At five coins it pays the
        // jackpot, here 4321, in place of the table value.
        assertEquals(4 * 800, pay(4, hand(12, HEARTS, 1, HEARTS, 13, HEARTS, 10, HEARTS, 11, HEARTS)));
        game.jackpot = 4321;
        assertEquals(4321, pay(5, hand(12, HEARTS, 1, HEARTS, 13, HEARTS, 10, HEARTS, 11, HEARTS)));
        // A hand with no win pays 0 and sets step back to 0.
        assertEquals(0, pay(5, hand(10, CLUBS, 2, HEARTS, 10, SPADES, 5, CLUBS, 13, DIAMONDS)));
        assertEquals(0, game.step);
    }

    @Test
    public void doubleUpWinsLosesOrTiesWithAceHighest() {
        // The first card is compared with the second by rank, with the ace above the king. A
        // higher first card doubles the win and moves step to 6: 10 becomes 20, then 40.
        // numberDoubleUp counts these doublings, so it is 2 here.
        game.win = 10;
        game.functionDoubleUp(13 * HEARTS, 5 * SPADES);
        assertEquals(20, game.win);
        assertEquals(6, game.step);
        game.functionDoubleUp(1 * CLUBS, 13 * DIAMONDS);
        assertEquals(40, game.win);
        assertEquals(2, game.numberDoubleUp);

        // Equal ranks of any suits are a tie: step becomes 12 and the win of 40 stays.
        game.functionDoubleUp(1 * SPADES, 1 * HEARTS);
        assertEquals(12, game.step);
        game.functionDoubleUp(12 * DIAMONDS, 12 * SPADES);
        assertEquals(12, game.step);
        assertEquals(40, game.win);

        // A lower first card, the king against the ace, clears the win and sets step to 0. The
        // same happens for 2 against 3.
        game.functionDoubleUp(13 * SPADES, 1 * DIAMONDS);
        assertEquals(0, game.win);
        assertEquals(0, game.step);
        game.win = 10;
        game.functionDoubleUp(2 * SPADES, 3 * CLUBS);
        assertEquals(0, game.win);
    }

    @Test
    public void betDealsAtOnceWhenTheLastCoinIsBet() {
        // With one coin inserted, betting that coin leaves no credit to raise the bet, so the hand
        // is dealt at once (step 3) and every card gets a nonzero value.
        game.clickInsertCoins(1);
        game.clickBet();
        assertEquals(3, game.step);
        for (Card card : game.cardsHand.cards) assertTrue(card.value > 0);
    }

    @Test
    public void valueChangedBehindTheGamesBackReloadsTheSave() {
        // Setting credit directly after the save breaks the values' check. The next clickBet then
        // loads the save back, giving credit 20 and step 0, and places no bet.
        game.clickInsertCoins();
        game.saveValues();
        game.credit = 500;
        game.clickBet();
        assertEquals(20, game.credit);
        assertEquals(0, game.step);
    }

    @Test
    public void saveAndLoadKeepTheRoundButNotTheAutoMode() {
        // Twenty coins in and two bets give credit 18, bet 2 and step 1. The held king of diamonds
        // (13 * 100) and a counter value are put in place so the load can be checked field by
        // field.
        game.clickInsertCoins();
        game.clickBet();
        game.clickBet();
        game.cardsHand.cards[3].value = 1300;
        game.cardsHand.cards[3].held = true;
        game.games[4] = 7;
        game.saveValues();
        Game loaded = new Game(RuntimeEnvironment.getApplication());
        // A second Game, loading the same save, gets back every field set above, and its check
        // values pass.
        loaded.loadValues();
        assertEquals(18, loaded.credit);
        assertEquals(2, loaded.bet);
        assertEquals(20, loaded.coinsIn);
        assertEquals(1, loaded.step);
        assertEquals(1300, loaded.cardsHand.cards[3].value);
        assertTrue(loaded.cardsHand.cards[3].held);
        assertEquals(7, loaded.games[4]);
        assertTrue(loaded.isCheckedValues("test"));

        // Max bet is started and credit forced to 0 under a fresh check. The save made this way
        // does not reach the reload, which still gives the 18 saved before.
        game.clickMaxBet();
        game.credit = 0;
        game.setCheckValues();
        game.saveValues();
        loaded.loadValues();
        assertEquals(18, loaded.credit);
    }
}
