/*
 * Click handler that switches email input on for its owning ContactInputFragment and then has the
 * fragment refresh its input state.
 */
package app.login.ui;

import android.view.View;

public final class EnableEmailListener implements View.OnClickListener {
    public final ContactInputFragment owner;

    @Override
    public final void onClick(View view) {
        ContactInputFragment owner = this.owner;
        // The flag is set before updateInputState so the refresh sees the new value.
        owner.emailEnabled = true;
        owner.updateInputState();
    }

    public EnableEmailListener(ContactInputFragment owner) {
        this.owner = owner;
    }
}
