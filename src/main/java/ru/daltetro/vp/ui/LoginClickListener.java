/*
 * Checks the sign-in dialog: both fields must be filled and the email must be well formed. If the
 * checks pass, it copies the values into the activity's temp fields, starts a LoginTask and closes
 * the dialog.
 */
package ru.daltetro.vp.ui;

import android.view.View;
import android.widget.EditText;

import ru.daltetro.vp.R;
import ru.daltetro.vp.utils.DevUtils;

public final class LoginClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final EditText emailInput;
    public final EditText passwordInput;

    public LoginClickListener(ProfileActivity activity, EditText emailInput, EditText passwordInput) {
        this.activity = activity;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onClick(View view) {
        // Checks run in order and stop at the first failure, so an empty field is reported before
        // a malformed email. The dialog stays open on any failure.
        if ("".equals(emailInput.getText().toString())) {
            DevUtils.createToast(activity.getApplicationContext(), activity.getString(R.string.fill_input_fields));
        } else if ("".equals(passwordInput.getText().toString())) {
            DevUtils.createToast(activity.getApplicationContext(), activity.getString(R.string.fill_input_fields));
        } else if (!DevUtils.isEmailValid(emailInput.getText().toString())) {
            DevUtils.createToast(activity.getApplicationContext(), activity.getString(R.string.incorrect_mail));
        } else {
            // emailTemp and passwordTemp are set before the task starts. The task receives the
            // same strings as arg[0] and arg[1].
            activity.emailTemp = emailInput.getText().toString();
            activity.passwordTemp = passwordInput.getText().toString();
            new LoginTask(activity).execute(activity.emailTemp, activity.passwordTemp);
            // The dialog is dismissed only after the task has been started, and only on this
            // branch.
            activity.dialog.dismiss();
        }
    }
}
