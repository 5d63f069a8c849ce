/*
 * A shared, stateless click listener that closes whatever dialog it is set on, whichever button is
 * pressed, so a single instance serves any dialog.
 */
package app.ui.support;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    public static final DismissListener instance = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
