/*
 * Handles editor actions on the sign-up name field. A Done action clicks the fragment's sign-up
 * button, so it runs the same path as a tap and respects the button's enabled state.
 */
package app.signup.listener;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selbevo.sportsbuzz11.R;

/**
 * "Done" on the keyboard of the name field submits the form, as the sign-up button does.
 */
public final class SignUpEditorActionListener implements TextView.OnEditorActionListener {
    public final SignUpFragment fragment;

    public SignUpEditorActionListener(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Other actions return false and are left to other handlers. Done always returns true as
        // handled, even when the button is missing or disabled.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        View button = fragment.getCachedView(R.id.btn_sign_up_);
        if (button != null && button.isEnabled()) {
            button.performClick();
        }
        return true;
    }
}
