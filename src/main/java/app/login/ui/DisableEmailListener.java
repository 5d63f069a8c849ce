/*
 * Click handler that switches email input off on its owning ContactInputFragment and then has the
 * fragment refresh its input state.
 */
package app.login.ui;

import android.view.View;

public final class DisableEmailListener implements View.OnClickListener {
    public final ContactInputFragment owner;

    @Override
    public final void onClick(View view) {
        ContactInputFragment owner = this.owner;
        // The flag is written before the refresh call, so that call sees the new value.
        owner.emailEnabled = false;
        owner.updateInputState();
    }

    public DisableEmailListener(ContactInputFragment owner) {
        this.owner = owner;
    }
}
