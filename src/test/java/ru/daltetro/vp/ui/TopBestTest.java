/*
 * Seeds the test server with three players through its endpoints, then opens the game screen and
 * taps the button at x 975 and the given y to reach the top or best list. It waits for loading to
 * end and lays the list out so its rows exist to read. players must run before open for the lists
 * to hold rows. The last test stops the shared server first, so the list gets no adapter and a
 * toast says the server was not found.
 */
package ru.daltetro.vp.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import ru.daltetro.vp.AppTest;
import ru.daltetro.vp.Host;
import ru.daltetro.vp.R;
import ru.daltetro.vp.utils.Urls;

/** The top of the month and the best players, reached by their buttons on the game screen. */
public class TopBestTest extends AppTest {
    /** Ann scores 30 and wins the jackpot, Bob scores 50, Cid 10; ratings Ann 1, Bob 0, Cid 4. */
    void players() throws Exception {
        // Each row is the name, the score for the month's top, then the rating points to add; the
        // email is built from the name, and every player uses the password pw.
        String[][] players = {{"Ann", "30", "1"}, {"Bob", "50", "0"}, {"Cid", "10", "4"}};
        for (String[] player : players) {
            String email = player[0] + "@example.com";
            register(player[0], email, "pw");
            ask(Urls.REG_IN_TOP_TABLE, "email_player", email, "password_player", "pw", "score", player[1]);
            ask(Urls.UPDATE_RATING, "email_player", email, "password_player", "pw", "rating_plus", player[2]);
        }
        // Only Ann collects the jackpot, so in the top list only her row carries a prize.
        ask(Urls.GET_JACKPOT, "email_player", "Ann@example.com", "password_player", "pw", "jackpot", "5000");
    }

    ListView open(float buttonY) throws Exception {
        ActivityController<GameActivity> game = openGame();
        Host.tap(screen(game.get()), 975, buttonY);
        game.pause();
        android.app.Activity activity = follow(game.get()).get();
        View progress = activity.findViewById(R.id.linearLayoutProgressBar);
        // The list is read only after the progress layout is gone, which marks the end of loading,
        // with 5000 as the limit passed to Host.until.
        Host.until(() -> progress.getVisibility() == View.GONE, 5000);
        ListView list = activity.findViewById(R.id.listView);
        // A ListView creates its row views only when it is laid out, so without measure and layout
        // getChildCount would stay 0 and text would find no rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    /**
     * row indexes the child views that were laid out, so it reaches only rows that fit in the
     * 1000-pixel layout made by open.
     */
    static String text(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void topShowsTheMonthAndPlayersByCoinsWonWithTheirPrize() throws Exception {
        players();
        ListView list = open(200);
        TopActivity top = (TopActivity) list.getContext();
        assertEquals(LocalDate.now().getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH), top.textViewName.getText().toString());
        assertEquals(3, list.getChildCount());
        // Sorted by score, Bob 50, Ann 30 and Cid 10, so Bob takes place 1.
        assertEquals("1", text(list, 0, R.id.textViewPlace));
        assertEquals("Bob", text(list, 0, R.id.textViewName));
        assertEquals("50", text(list, 0, R.id.textViewWinCoins));
        // Bob never took the jackpot, so his prize view is hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.textViewPrize).getVisibility());
        assertEquals("Ann", text(list, 1, R.id.textViewName));
        assertEquals("5000", text(list, 1, R.id.textViewPrize));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.imageViewRating).getVisibility());
    }

    @Test
    public void bestShowsPlayersByRating() throws Exception {
        players();
        ListView list = open(305);
        // Sorted by rating, Cid 4, Ann 1 and Bob 0, so Bob's row at index 2 shows place 3.
        assertEquals("Cid", text(list, 0, R.id.textViewName));
        assertEquals("4", text(list, 0, R.id.textViewRating));
        assertEquals("Ann", text(list, 1, R.id.textViewName));
        assertEquals("3", text(list, 2, R.id.textViewPlace));
    }

    @Test
    public void withNoServerTheListSaysServerNotFound() throws Exception {
        server.stop();
        server = null;
        ListView list = open(305);
        // With no server to answer, no adapter is set on the list.
        assertEquals(null, list.getAdapter());
        assertEquals(list.getContext().getString(R.string.server_not_found), ProfileTest.toast());
    }
}
