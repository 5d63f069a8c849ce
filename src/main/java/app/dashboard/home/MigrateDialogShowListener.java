/*
 * Finishes the migrate dialog once it is shown, when its positive button exists. It keeps the
 * button label's case, colours it black and replaces its click handler with
 * MigrateButtonClickListener.
 */
package app.dashboard.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.login.response.ResMigrate;
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;

public final class MigrateDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final HomeAct activity;
    public final ResMigrate migrate;

    public MigrateDialogShowListener(AlertDialog dialog, HomeAct activity, ResMigrate migrate) {
        this.dialog = dialog;
        this.activity = activity;
        this.migrate = migrate;
    }

    @Override
    public final void onShow(DialogInterface di) {
        dialog.getButton(-1).setAllCaps(false);
        Button button = dialog.getButton(-1);
        // Setting the button's own listener replaces AlertDialog's default one, which would
        // dismiss the dialog. The dialog therefore stays open after opening the store, and being
        // non-cancelable it cannot be dismissed by back or outside taps.
        button.setOnClickListener(new MigrateButtonClickListener(activity, migrate));
        button.setTextColor(ContextCompat.getColor(activity, R.color.black));
    }
}
