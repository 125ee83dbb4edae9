/*
 * Profile screen with two states: a registration panel when no email or password is stored, or
 * profile fields filled by fillValueViews. onCreate copies the stored email, password, credit,
 * coins-in and game counts from DevUtils into a Player. It keeps copies of name, email and
 * password for prefilling forms, then starts VerificationTask or reveals the panel.
 * onCreateMyDialog replaces any open dialog with a logout, edit, sign-up or sign-in dialog, whose
 * buttons hand their input fields to dedicated listeners.
 */
package ru.daltetro.vp.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ru.daltetro.vp.R;
import ru.daltetro.vp.tables.Player;
import ru.daltetro.vp.utils.Constants;
import ru.daltetro.vp.utils.DevUtils;

public class ProfileActivity extends AppCompatActivity {
    //******************–ü–û–õ–Ø*****************//

    //REGISTRATION
    LinearLayout linearLayoutRegistration;
    TextView textViewSignIn; //SIGN IN
    TextView textViewSignUp; //–ö–ù–û–ü–ö–ê SIGN UP

    //PROFILE
    ScrollView scrollView; //SCROLL VIEW
    LinearLayout linearLayoutStatistics;
    LinearLayout linearLayoutStatisticsValue;
    ImageView imageViewOpenClose; //–ö–ù–û–ü–ö–ê ENABLE/DISABLE STATISTICS

    /**
     * One view per game counter, filled from player.gamesPlayer using the same index.
     */
    TextView[] textViewGames;
    TextView textViewCoinsIn;
    LinearLayout linearLayoutProgressBar;

    TextView textViewName;
    TextView textViewEdit;
    TextView textViewRating;
    TextView textViewPlaycoins;
    TextView textViewLogout;

    //OTHER_VALUES
    View view;
    Dialog dialog;
    /**
     * Seeded from the Player in onCreate. The sign-up and sign-in dialogs read these three fields
     * for prefill, while the edit dialog reads the Player directly.
     */
    String nameTemp; //–í–†–ï–ú–ï–ù–ù–û–ï –•–†–ê–ù–ò–õ–ò–©–ï –ò–ú–ï–ù–ò –ü–†–ò –†–ï–ì–ò–°–¢–†–ê–¶–ò–ò (–ù–ê–ñ–ê–¢–ò–ï SIGN OUT)
    String emailTemp; //E-MAIL
    String passwordTemp; //–ü–ê–†–û–õ–¨
    Player player; //–¥–∞–Ω–Ω—ã–µ –∏–≥—Ä–æ–∫–∞
    //****************–ö–û–ù–ï–¶_–ü–û–õ–ï–ô***************//

    //1.*******************VOID_ON_CREATE********************//
    @Override
    //void onCreate(Bundle)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        //**********–ù–ê–•–û–î–ò–ú –û–ë–™–ï–ö–¢–´**********//
        //REGISTRATION
        linearLayoutRegistration = findViewById(R.id.linearLayoutRegistration);
        textViewSignIn = findViewById(R.id.textViewSignIn);
        // Mode numbers select the action inside ProfileMenuClickListener: 1 is used by sign-in, 2
        // by sign-up, 3 by edit, 4 by logout, and 0 by the logout dialog's confirm button.
        textViewSignIn.setOnClickListener(new ProfileMenuClickListener(this,1));

        textViewSignUp = findViewById(R.id.textViewSignUp);
        textViewSignUp.setOnClickListener(new ProfileMenuClickListener(this,2));

        //PROFILE
        scrollView = findViewById(R.id.scrollView);
        linearLayoutStatistics = findViewById(R.id.linearLayoutStatistics);
        // The whole statistics header row takes the tap, not only the open/close icon.
        linearLayoutStatistics.setOnClickListener(new StatisticsToggleListener(this));

        linearLayoutStatisticsValue = findViewById(R.id.linearLayoutStatisticsValue);
        imageViewOpenClose = findViewById(R.id.imageViewOpenClose);

        // Sized for the ten ids below. fillValueViews loops over player.gamesPlayer.length, so an
        // array from DevUtils.getGames longer than ten throws ArrayIndexOutOfBoundsException
        // there. A shorter array leaves the last views unchanged.
        textViewGames = new TextView[10];
        textViewGames[0] = findViewById(R.id.textViewG0);
        textViewGames[1] = findViewById(R.id.textViewG1);
        textViewGames[2] = findViewById(R.id.textViewG2);
        textViewGames[3] = findViewById(R.id.textViewG3);
        textViewGames[4] = findViewById(R.id.textViewG4);
        textViewGames[5] = findViewById(R.id.textViewG5);
        textViewGames[6] = findViewById(R.id.textViewG6);
        textViewGames[7] = findViewById(R.id.textViewG7);
        textViewGames[8] = findViewById(R.id.textViewG8);
        textViewGames[9] = findViewById(R.id.textViewG9);
        textViewCoinsIn = findViewById(R.id.textViewCoinsIn);
        linearLayoutProgressBar = findViewById(R.id.linearLayoutProgressBar);


        textViewName = findViewById(R.id.textViewName);
        textViewEdit = findViewById(R.id.textViewEdit);
        textViewEdit.setOnClickListener(new ProfileMenuClickListener(this,3));

        textViewRating = findViewById(R.id.textViewRating);
        textViewPlaycoins = findViewById(R.id.textViewPlaycoins);

        textViewLogout = findViewById(R.id.textViewLogout);
        textViewLogout.setOnClickListener(new ProfileMenuClickListener(this,4));

        //**********–ö–û–ù–ï–¶_–ù–ê–•–û–ñ–î–ï–ù–ò–Ø_–û–ë–™–ï–ö–¢–û–í**********//

        //–ü–ï–†–ï–ù–û–° –ò–ì–†–û–ö–ê
        player = new Player();
        player.emailPlayer = DevUtils.getEmail(getApplicationContext());
        player.passwordPlayer = DevUtils.getPassword(getApplicationContext());
        player.creditPlayer = DevUtils.getCredit(getApplicationContext());
        player.coinsInPlayer = DevUtils.getCoinsIn(getApplicationContext());
        player.gamesPlayer = DevUtils.getGames(getApplicationContext());

        // Snapshot taken after the stored values are copied, so the forms open with the stored
        // email and password.
        nameTemp = player.namePlayer;
        emailTemp = player.emailPlayer;
        passwordTemp = player.passwordPlayer;


        // Both values must be non-empty: a stored email with an empty password shows registration.
        // "".equals(null) is false, so a null value counts as present here. The & evaluates both
        // sides, but neither has side effects.
        if (!"".equals(player.emailPlayer) & !"".equals(player.passwordPlayer)) {
            //VERIFICATION
            new VerificationTask(this).execute();
        } else linearLayoutRegistration.setVisibility(View.VISIBLE);


    }

    //***********fillValueViews()***************//
    final void fillValueViews() {

        // Ints go through String.valueOf because setText(int) treats its argument as a string
        // resource id.
        textViewName.setText(player.namePlayer);
        // The playcoins field shows the player's credit.
        textViewPlaycoins.setText(String.valueOf(player.creditPlayer));
        textViewRating.setText(String.valueOf(player.ratingPlayer));

        for (int i = 0; i < player.gamesPlayer.length; i++)
            textViewGames[i].setText(String.valueOf(player.gamesPlayer[i]));
        textViewCoinsIn.setText(String.valueOf(player.coinsInPlayer));
    }

    //*********************6.VOID_ON_CREATE_DIALOG*********************//
    @SuppressLint("ClickableViewAccessibility")
    public void onCreateMyDialog(int typeDialog) {

        // Any open dialog is dismissed first. DIALOG_CLOSE, or a type that matches no branch, then
        // leaves no dialog.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (typeDialog == Constants.DIALOG_CLOSE) return;

        if (typeDialog == Constants.DIALOG_LOGOUT) {
            dialog = new Dialog(this, R.style.CustomDialogTheme);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.dialog_logout, null);
            TextView textViewConfirm = view.findViewById(R.id.textViewConfirm);

            // Mode 0 of ProfileMenuClickListener is the logout confirmation.
            textViewConfirm.setOnClickListener(new ProfileMenuClickListener(this,0));

            // requestWindowFeature has to precede setContentView; once content exists, Android
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.show();
        } else if (typeDialog == Constants.DIALOG_EDIT) {
            dialog = new Dialog(this, R.style.CustomDialogTheme);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.dialog_edit, null);

            final EditText editTextName = view.findViewById(R.id.editTextName);
            final EditText editTextPassword = view.findViewById(R.id.editTextPassword);

            // Unlike sign-up and sign-in, this form starts from the Player's current values rather
            // than from the snapshot taken in onCreate.
            editTextName.setText(this.player.namePlayer);
            editTextPassword.setText(this.player.passwordPlayer);

            // These touch listeners are why the method suppresses the ClickableViewAccessibility
            // lint check. Each field gets its own listener, and each listener holds both fields.
            editTextName.setOnTouchListener(new InputTouchResetListener(editTextName,editTextPassword));
            editTextPassword.setOnTouchListener(new InputTouchResetListener(editTextName,editTextPassword));

            TextView textViewSave = view.findViewById(R.id.textViewSave);
            // The listener keeps the EditText objects, so it reads their text at the moment Save
            // is tapped.
            textViewSave.setOnClickListener(new ChangeCredentialsClickListener(this,editTextName,editTextPassword));

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.show();

        } else if (typeDialog == Constants.DIALOG_SIGN_UP) {
            dialog = new Dialog(this, R.style.CustomDialogTheme);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.dialog_sign_up, null);
            final EditText editTextName = view.findViewById(R.id.editTextName);
            final EditText editTextEmail = view.findViewById(R.id.editTextEmail);
            final EditText editTextPassword = view.findViewById(R.id.editTextPassword);

            // Prefilled from the onCreate snapshot. nameTemp holds the Player's default name,
            // since onCreate never loads a stored one.
            editTextName.setText(nameTemp);
            editTextEmail.setText(emailTemp);
            editTextPassword.setText(passwordTemp);

            TextView textViewSignUp = view.findViewById(R.id.textViewSignUp);
            // Gets all three fields so it can read name, email and password when the button is
            // tapped.
            textViewSignUp.setOnClickListener(new RegistrationClickListener(this,editTextName,editTextEmail,editTextPassword));

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.show();
        } else if (typeDialog == Constants.DIALOG_SIGN_IN) {
            dialog = new Dialog(this, R.style.CustomDialogTheme);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.dialog_sign_in, null);
            final EditText editTextEmail = view.findViewById(R.id.editTextEmail);
            final EditText editTextPassword = view.findViewById(R.id.editTextPassword);

            // Only email and password are prefilled, since the sign-in form has no name field.
            editTextEmail.setText(emailTemp);
            editTextPassword.setText(passwordTemp);

            TextView textViewSignIn = view.findViewById(R.id.textViewSignIn);
            // Likewise reads the two fields at the moment the button is tapped.
            textViewSignIn.setOnClickListener(new LoginClickListener(this,editTextEmail,editTextPassword));

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.show();
        }
    }

}
