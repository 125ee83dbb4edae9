package ru.daltetro.vp.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ru.daltetro.vp.Host;
import ru.daltetro.vp.utils.DevUtils;
import ru.daltetro.vp.utils.Urls;

/** What a signed-in player's game tells the game server. */
public class ServerJobsTest extends OnGameScreen {
    @Before
    @Override
    public void open() throws Exception {
        // Local values are credit 50, coins in 20 and zero counters. They must be saved before
        // super.open, because the game reads them when it starts.
        register("Ann", "ann@example.com", "pw");
        DevUtils.savePlayerValues(RuntimeEnvironment.getApplication(), "ann@example.com", "pw");
        DevUtils.saveGameValues(RuntimeEnvironment.getApplication(), 50, 20, new int[10]);
        super.open();
    }

    /**
     * The first entry of the players array that the given list address returns.
     */
    static JSONObject first(String url) throws Exception {
        return ask(url).getJSONArray("players").getJSONObject(0);
    }

    @Test
    public void signedInGameFetchesJackpotRegistersScoreAndSavesOnPause() throws Exception {
        assertTrue(Host.until(() -> game.jackpot == 5000, 2000));
        assertEquals(30, first(Urls.TOP).getInt("win_coins"));

        // One coin bet leaves credit 49. Pausing the game sends its values, which the account then
        // shows with coins in 20.
        press(BET);
        controller.pause();
        Host.until(() -> false, 300);
        JSONObject account = ask(Urls.AUTHORIZATION, "email_player", "ann@example.com", "password_player", "pw");
        assertEquals(49, account.getInt("credit_player"));
        assertEquals(20, account.getInt("coins_in"));
    }

    @Test
    public void takingADoubledWinRaisesTheRating() throws Exception {
        game.win = 5;
        // An ace against the 2 of spades doubles 5 to 10. Taking it with button 5 raises the
        // server rating from 0 to 1.
        game.functionDoubleUp(1, 2 * GameTest.SPADES);
        reach(7);
        press(5);
        reach(0);
        Host.until(() -> false, 300);
        assertEquals(1, first(Urls.BEST).getInt("rating_player"));
    }

    @Test
    public void royalFlushAtFiveCoinsClaimsTheJackpot() throws Exception {
        press(MAX_BET);
        reach(4);
        // A royal flush of hearts, all held, at five coins pays the server's jackpot of 5000. The
        // server's top list then shows it as the prize.
        int[] royal = {10, 11, 12, 13, 1};
        for (int i = 0; i < 5; i++) {
            game.cardsHand.cards[i].value = royal[i] * GameTest.HEARTS;
            game.cardsHand.cards[i].held = true;
        }
        press(DRAW);
        reach(6);
        assertEquals(5000, game.win);
        Host.until(() -> false, 300);
        assertEquals(5000, first(Urls.TOP).getInt("prize"));
    }
}
