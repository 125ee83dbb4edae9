/*
 * Handles clicks on the profile menu. The action code fixed at construction chooses between
 * logging out and opening one of the profile dialogs through onCreateMyDialog.
 */
package ru.daltetro.vp.ui;

import android.view.View;

import ru.daltetro.vp.tables.Player;
import ru.daltetro.vp.utils.Constants;
import ru.daltetro.vp.utils.DevUtils;

public final class ProfileMenuClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int action;

    public ProfileMenuClickListener(ProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // log out: drop stored data and show the registration screen
                DevUtils.clearData(activity.getApplicationContext());
                // A fresh Player replaces the signed-in one. Its initial name, email and password
                // are copied into the temp fields so that later dialogs start from those values
                // instead of the previous user's.
                activity.player = new Player();
                activity.nameTemp = activity.player.namePlayer;
                activity.emailTemp = activity.player.emailPlayer;
                activity.passwordTemp = activity.player.passwordPlayer;
                // The profile view is hidden before the registration layout is shown, so only one
                // of the two is visible.
                activity.scrollView.setVisibility(View.GONE);
                activity.linearLayoutRegistration.setVisibility(View.VISIBLE);
                activity.dialog.dismiss();
                break;

            case 1:
                // Codes 1, 2 and 3 open the sign-in, sign-up and edit dialogs respectively.
                activity.onCreateMyDialog(Constants.DIALOG_SIGN_IN);
                break;

            case 2:
                activity.onCreateMyDialog(Constants.DIALOG_SIGN_UP);
                break;

            case 3:
                activity.onCreateMyDialog(Constants.DIALOG_EDIT);
                break;

            // Every code above 3, and any negative code, ends up here and opens the logout dialog.
            default:
                activity.onCreateMyDialog(Constants.DIALOG_LOGOUT);
                break;
        }
    }
}
