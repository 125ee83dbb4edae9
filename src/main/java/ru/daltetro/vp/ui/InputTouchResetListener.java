/*
 * Touch handler that puts the normal shape_input_yes background back on both the name field and
 * the password field, whichever one was touched.
 */
package ru.daltetro.vp.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import ru.daltetro.vp.R;

public final class InputTouchResetListener implements View.OnTouchListener {
    public final EditText nameInput;
    public final EditText passwordInput;

    public InputTouchResetListener(EditText nameInput, EditText passwordInput) {
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        nameInput.setBackgroundResource(R.drawable.shape_input_yes);
        passwordInput.setBackgroundResource(R.drawable.shape_input_yes);
        // Returning false leaves the touch unconsumed, so the view's own handling still runs after
        // the reset.
        return false;
    }
}
