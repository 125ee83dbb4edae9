/*
 * Checks the sign-up dialog and, when the name, email and password are filled and the email is
 * well formed, stores them in the activity's temp fields, starts a RegistrationTask and closes the
 * dialog. The name is passed through DevUtils.replaceSymbols and written back into the field
 * before any check, so the user sees the filtered text.
 */
package ru.daltetro.vp.ui;

import android.view.View;
import android.widget.EditText;

import ru.daltetro.vp.R;
import ru.daltetro.vp.utils.DevUtils;

public final class RegistrationClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final EditText nameInput;
    public final EditText emailInput, passwordInput;

    public RegistrationClickListener(ProfileActivity activity, EditText nameInput, EditText emailInput,
                              EditText passwordInput) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onClick(View view) {
        nameInput.setText(DevUtils.replaceSymbols(nameInput.getText().toString()));
        // The empty check runs on the filtered name, so a name that filtering reduces to nothing
        // is rejected in the same way as an empty one.
        if ("".equals(nameInput.getText().toString())) {
            DevUtils.createToast(activity.getApplicationContext(), activity.getString(R.string.fill_input_fields));
        } else if ("".equals(emailInput.getText().toString())) {
            DevUtils.createToast(activity.getApplicationContext(), activity.getString(R.string.fill_input_fields));
        } else if ("".equals(passwordInput.getText().toString())) {
            DevUtils.createToast(activity.getApplicationContext(), activity.getString(R.string.fill_input_fields));
        } else if (!DevUtils.isEmailValid(emailInput.getText().toString())) {
            DevUtils.createToast(activity.getApplicationContext(), activity.getString(R.string.incorrect_mail));
        } else {
            // The filtered name is stored here, not the text as originally typed.
            activity.nameTemp = nameInput.getText().toString();
            activity.emailTemp = emailInput.getText().toString();
            activity.passwordTemp = passwordInput.getText().toString();
            // The arguments go in the order name, email, password, which is how RegistrationTask
            // reads arg[0], arg[1] and arg[2].
            new RegistrationTask(activity).execute(activity.nameTemp, activity.emailTemp, activity.passwordTemp);
            activity.dialog.dismiss();
        }
    }
}
