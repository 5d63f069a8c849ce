package app.sports.core.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on the rooted-device alert: the app does not run on such a device, so the launcher closes.
 */
public final class SecurityAlertClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public SecurityAlertClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
