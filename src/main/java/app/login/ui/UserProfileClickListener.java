/*
 * Login-screen click handler that hides the soft keyboard and then requests the user profile, with
 * the LoginFragment as callback, if the owner's profile provider reports itself usable.
 */
package app.login.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.support.JsonUtils;

public final class UserProfileClickListener implements View.OnClickListener {
    public final LoginFragment owner;

    @Override
    public final void onClick(View view) {
        LoginFragment owner = this.owner;
        FragmentActivity hostActivity = owner.getActivity();
        // getActivity returns null when the fragment is detached, and then the keyboard step is
        // skipped.
        if (hostActivity != null) {
            JsonUtils.hideKeyboard(hostActivity);
        }
        // If the provider is not usable, the click does nothing beyond hiding the keyboard.
        if (owner.getTruecallerInstance().isUsable()) {
            owner.getTruecallerInstance().getUserProfile(owner);
        }
    }

    public UserProfileClickListener(LoginFragment owner) {
        this.owner = owner;
    }
}
