/*
 * Checks the profile edit dialog and, when the name or password differs from what is stored,
 * closes the dialog and starts an UpdateProfileTask with the new values. An empty field is flagged
 * by giving it the shape_input_no background rather than by showing a message.
 */
package ru.daltetro.vp.ui;

import android.view.View;
import android.widget.EditText;

import ru.daltetro.vp.R;
import ru.daltetro.vp.utils.DevUtils;

public final class ChangeCredentialsClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final EditText nameInput;
    public final EditText passwordInput;

    public ChangeCredentialsClickListener(ProfileActivity activity, EditText nameInput, EditText passwordInput) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
    }

    @SuppressWarnings({"ConstantConditions", "deprecation"})
    @Override
    public final void onClick(View view) {
        // The name is checked first, so when both fields are empty only the name field is marked
        // and the password field keeps its background.
        if ("".equals(nameInput.getText().toString())) {
            nameInput.setBackgroundResource(R.drawable.shape_input_no);
        } else if ("".equals(passwordInput.getText().toString())) {
            passwordInput.setBackgroundResource(R.drawable.shape_input_no);
        } else if (activity.player.namePlayer.equals(nameInput.getText().toString()) &
                DevUtils.getPassword(activity.getApplicationContext()).equals(passwordInput.getText().toString())) {
            // nothing changed, no update needed
            activity.dialog.dismiss();
        } else {
            // This branch runs when either value differs from the current player name or the
            // password stored by DevUtils. For example, the same name with a new password still
            // sends an update.
            activity.dialog.dismiss();
            // Name and then password are passed in this order because UpdateProfileTask reads them
            // as arg[0] and arg[1].
            new UpdateProfileTask(activity).execute(nameInput.getText().toString(), passwordInput.getText().toString());
        }
    }
}
