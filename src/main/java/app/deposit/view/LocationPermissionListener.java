package app.deposit.view;

import android.content.DialogInterface;

import app.util.permission.request.PermissionRequester;

/**
 * Dialog button listener that starts a fine-location permission request from the deposit screen's
 * activity.
 */
public final class LocationPermissionListener implements DialogInterface.OnClickListener {
    public final DepositFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        DepositFragment depositFragment = this.fragment;
        int i2 = DepositFragment.DEFAULT_FLAG;
        // Asks for ACCESS_FINE_LOCATION alone. ProfileEventListener, bound to this fragment,
        // receives the outcome.
        new PermissionRequester(depositFragment.requireActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 3).request(new ProfileEventListener(depositFragment));
    }

    public LocationPermissionListener(DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }
}
