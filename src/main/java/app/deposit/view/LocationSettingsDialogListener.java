package app.deposit.view;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button listener that sends the user to the system location settings screen.
 */
public final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final DepositFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        androidx.fragment.app.Fragment host = this.fragment;
        int i2 = DepositFragment.DEFAULT_FLAG;
        // The action string is the platform's Settings.ACTION_LOCATION_SOURCE_SETTINGS. The null
        // argument means no launch-options Bundle.
        host.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), null);
    }

    public LocationSettingsDialogListener(DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }
}
