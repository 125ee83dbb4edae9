package ru.daltetro.vp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.daltetro.vp.AppTest;
import ru.daltetro.vp.Host;
import ru.daltetro.vp.R;
import ru.daltetro.vp.utils.DevUtils;
import ru.daltetro.vp.utils.Urls;

/** The profile, reached by the profile button of the game screen, against the game server. */
public class ProfileTest extends AppTest {
    ActivityController<GameActivity> game;

    /**
     * The tap on the profile button starts the profile. The game is paused as it would be under
     * the new activity, so a later resume reloads the values the profile stored.
     */
    GameActivity tapProfile() {
        Host.tap(screen(game.get()), 975, 95);
        game.pause();
        return game.get();
    }

    ProfileActivity openProfile() throws Exception {
        game = openGame();
        ProfileActivity profile = (ProfileActivity) follow(tapProfile()).get();
        // The progress bar hides once the profile's first request has its answer, or at once when
        // no account is stored.
        assertTrue(Host.until(() -> profile.linearLayoutProgressBar.getVisibility() == View.GONE, 5000));
        return profile;
    }

    /**
     * Registers the account with password "secret" and stores the same pair on the device, so the
     * profile verifies it with the server as it opens.
     */
    ProfileActivity signedIn(String email) throws Exception {
        register("Ann", email, "secret");
        DevUtils.savePlayerValues(RuntimeEnvironment.getApplication(), email, "secret");
        return openProfile();
    }

    /** Fills the open dialog's fields and taps its button. */
    static Dialog fill(int button, int[] fields, String... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < fields.length; i++) ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        dialog.findViewById(button).performClick();
        return dialog;
    }

    static String toast() {
        // The app's toasts use a custom view, so the message is read from its textViewMessage and
        // not from the toast's text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textViewMessage)).getText().toString();
    }

    static void waitForAnswer(ProfileActivity profile) throws InterruptedException {
        assertTrue(Host.until(() -> profile.linearLayoutProgressBar.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void signedOutShowsTheRegistrationPanel() throws Exception {
        ProfileActivity profile = openProfile();
        // With no stored account the registration panel shows and the profile's scroll view stays
        // hidden.
        assertEquals(View.VISIBLE, profile.linearLayoutRegistration.getVisibility());
        assertEquals(View.GONE, profile.scrollView.getVisibility());
    }

    static final int[] SIGN_UP = {R.id.editTextName, R.id.editTextEmail, R.id.editTextPassword};
    static final int[] SIGN_IN = {R.id.editTextEmail, R.id.editTextPassword};

    @Test
    public void signUpRegistersAndShowsTheProfile() throws Exception {
        ProfileActivity profile = openProfile();
        profile.textViewSignUp.performClick();
        fill(R.id.textViewSignUp, SIGN_UP, "<Bob>!", "bob@example.com", "pw");
        waitForAnswer(profile);
        assertEquals(View.VISIBLE, profile.scrollView.getVisibility());
        assertEquals("Bob", profile.textViewName.getText().toString());
        assertEquals("bob@example.com", DevUtils.getEmail(profile));
        assertEquals(1, ask(Urls.VERIFICATION, "email_player", "bob@example.com", "password_player", "pw").getInt("success"));
    }

    @Test
    public void signUpAndSignInRefuseWhatTheyCannotSend() throws Exception {
        register("Ann", "ann@example.com", "secret");
        ProfileActivity profile = openProfile();
        String fillAll = profile.getString(R.string.fill_input_fields), badMail = profile.getString(R.string.incorrect_mail);
        profile.textViewSignUp.performClick();
        // The checks run before anything is sent. A name of only "!!" or an empty password gives
        // the fill-fields toast, and "not-a-mail" gives the bad-mail toast, while the dialog stays
        // open for the next try.
        fill(R.id.textViewSignUp, SIGN_UP, "!!", "x@example.com", "pw");
        assertEquals(fillAll, toast());
        fill(R.id.textViewSignUp, SIGN_UP, "Bob", "x@example.com", "");
        assertEquals(fillAll, toast());
        fill(R.id.textViewSignUp, SIGN_UP, "Bob", "not-a-mail", "pw");
        assertEquals(badMail, toast());
        // A valid form closes the dialog and is sent. The server's refusal of a taken e-mail comes
        // back as its own message, and the registration panel stays.
        Dialog signUp = fill(R.id.textViewSignUp, SIGN_UP, "Bob", "ann@example.com", "pw");
        assertFalse(signUp.isShowing());
        waitForAnswer(profile);
        assertEquals("This e-mail is already registered", toast());
        assertEquals(View.VISIBLE, profile.linearLayoutRegistration.getVisibility());

        profile.textViewSignIn.performClick();
        // Sign-in has the same local checks. A wrong password is refused by the server, and no
        // e-mail is stored on the device.
        fill(R.id.textViewSignIn, SIGN_IN, "", "pw");
        assertEquals(fillAll, toast());
        fill(R.id.textViewSignIn, SIGN_IN, "ann", "pw");
        assertEquals(badMail, toast());
        fill(R.id.textViewSignIn, SIGN_IN, "ann@example.com", "wrong");
        waitForAnswer(profile);
        assertEquals("Wrong e-mail or password", toast());
        assertEquals("", DevUtils.getEmail(profile));
    }

    @Test
    public void signInShowsTheServersAccountAndTheGameTakesItsCredit() throws Exception {
        register("Ann", "ann@example.com", "secret");
        ProfileActivity profile = openProfile();
        profile.textViewSignIn.performClick();
        // The e-mail is typed in mixed case and still signs in to the account registered in lower
        // case. The profile shows that account's credit 77, rating 0, last counter 9 and coins in
        // 40, as register set them.
        fill(R.id.textViewSignIn, SIGN_IN, "Ann@Example.com", "secret");
        waitForAnswer(profile);
        assertEquals(View.VISIBLE, profile.scrollView.getVisibility());
        assertEquals("Ann", profile.textViewName.getText().toString());
        assertEquals("77", profile.textViewPlaycoins.getText().toString());
        assertEquals("0", profile.textViewRating.getText().toString());
        assertEquals("9", profile.textViewGames[9].getText().toString());
        assertEquals("40", profile.textViewCoinsIn.getText().toString());

        // On resume the game takes the credit the sign-in stored, 77.
        game.resume();
        assertEquals(77, screen(game.get()).game.getCredit());
    }

    @Test
    public void verificationShowsTheServersNameAndRatingWithLocalStatistics() throws Exception {
        // Local values hold credit 33 and counter 0 at 5, while the server has 77 and counters 0
        // to 9. After verification the profile takes the name and rating 3 from the server but
        // shows the local 33 and 5.
        DevUtils.saveGameValues(RuntimeEnvironment.getApplication(), 33, 20, new int[]{5, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        register("Ann", "ann@example.com", "secret");
        ask(Urls.UPDATE_RATING, "email_player", "ann@example.com", "password_player", "secret", "rating_plus", "3");
        ProfileActivity profile = signedIn("ann@example.com");
        assertEquals(View.VISIBLE, profile.scrollView.getVisibility());
        assertEquals("Ann", profile.textViewName.getText().toString());
        assertEquals("3", profile.textViewRating.getText().toString());
        assertEquals("33", profile.textViewPlaycoins.getText().toString());
        assertEquals("5", profile.textViewGames[0].getText().toString());
    }

    @Test
    public void verificationFailsWithTheServersMessageOrServerNotFound() throws Exception {
        // The server's password differs from the stored "secret", so verification fails. The
        // registration panel shows with the server's message.
        register("Ann", "ann@example.com", "other");           // the password stored below is not the server's
        ProfileActivity profile = signedIn("ann@example.com");
        assertEquals(View.VISIBLE, profile.linearLayoutRegistration.getVisibility());
        assertEquals("Wrong e-mail or password", toast());

        // With the server stopped and the field cleared, closeActivities skips the server's stop
        // and address check. The game is resumed and paused before the profile is opened again
        // from it. The second profile gets no answer and shows the server-not-found toast with its
        // scroll view hidden.
        server.stop();
        server = null;
        game.resume();
        game.pause();
        profile = (ProfileActivity) follow(tapProfile()).get();
        waitForAnswer(profile);
        assertEquals(profile.getString(R.string.server_not_found), toast());
        assertEquals(View.GONE, profile.scrollView.getVisibility());
    }

    /**
     * The resource id the view's background drawable was created from, e.g.
     * R.drawable.shape_input_no.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void editTurnsAnEmptyFieldRedAndSendsOnlyChanges() throws Exception {
        ProfileActivity profile = signedIn("ann@example.com");
        int[] edit = {R.id.editTextName, R.id.editTextPassword};
        profile.textViewEdit.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.editTextName), password = dialog.findViewById(R.id.editTextPassword);
        assertEquals("Ann", name.getText().toString());
        // An empty name turns its field red on save, and touching the field turns it back. An
        // empty password does the same for the password field.
        fill(R.id.textViewSave, edit, "", "secret");
        assertEquals(R.drawable.shape_input_no, background(name));
        long now = SystemClock.uptimeMillis();
        name.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(R.drawable.shape_input_yes, background(name));
        fill(R.id.textViewSave, edit, "Ann", "");
        assertEquals(R.drawable.shape_input_no, background(password));
        // Saving the values already held closes the dialog with no request, so the progress bar is
        // not shown.
        fill(R.id.textViewSave, edit, "Ann", "secret");
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, profile.linearLayoutProgressBar.getVisibility());

        profile.textViewEdit.performClick();
        // Changed values are sent. The profile then shows the new name, keeps the new password on
        // the device, and the server verifies with it.
        fill(R.id.textViewSave, edit, "Anna", "new");
        waitForAnswer(profile);
        assertEquals("Anna", profile.textViewName.getText().toString());
        assertEquals("new", DevUtils.getPassword(profile));
        assertEquals("Anna", ask(Urls.VERIFICATION, "email_player", "ann@example.com", "password_player", "new").getString("name_player"));
    }

    @Test
    public void logoutClearsTheAccountAndTheGame() throws Exception {
        ProfileActivity profile = signedIn("ann@example.com");
        // Logout asks first. After the confirm click the registration panel is back, the stored
        // e-mail is empty and the stored credit is 0.
        profile.textViewLogout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewConfirm).performClick();
        assertEquals(View.VISIBLE, profile.linearLayoutRegistration.getVisibility());
        assertEquals(View.GONE, profile.scrollView.getVisibility());
        assertEquals("", DevUtils.getEmail(profile));
        assertEquals(0, DevUtils.getCredit(profile));
    }

    @Test
    public void statisticsHeaderShowsAndHidesTheCounters() throws Exception {
        ProfileActivity profile = signedIn("ann@example.com");
        // Each click on the statistics header toggles the counters and swaps the close and open
        // icons.
        profile.linearLayoutStatistics.performClick();
        assertEquals(View.VISIBLE, profile.linearLayoutStatisticsValue.getVisibility());
        assertEquals(R.drawable.close, shadowOf(profile.imageViewOpenClose.getDrawable()).getCreatedFromResId());
        profile.linearLayoutStatistics.performClick();
        assertEquals(View.GONE, profile.linearLayoutStatisticsValue.getVisibility());
        assertEquals(R.drawable.open, shadowOf(profile.imageViewOpenClose.getDrawable()).getCreatedFromResId());
    }
}
