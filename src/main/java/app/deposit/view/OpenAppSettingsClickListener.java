package app.deposit.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the system "App info" page so the user can grant a permission that was refused.
 */
public final class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
    public final DepositFragment host;

    public OpenAppSettingsClickListener(DepositFragment depositFragment) {
        this.host = depositFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Fragment fragment2 = this.host;
        int i2 = DepositFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        // The package name is hard-coded. It must equal the installed application id, or the
        // settings page opened is not this app's page.
        fragment2.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.selbevo.sportsbuzz11")), (Bundle) null);
    }
}
