/*
 * Kotlin one-argument function that receives the migrate configuration as a JSON string. It parses
 * that string with Gson into ResMigrate. When migration is enabled it shows a non-cancelable
 * dialog whose title, message and button text come from that response. MigrateDialogShowListener
 * wires the button once the dialog is shown.
 */
package app.dashboard.home;

import android.app.AlertDialog;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.login.response.ResMigrate;
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MigrateResponseHandler extends Lambda implements Function1 {
    public final HomeAct activity;

    public MigrateResponseHandler(HomeAct activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object json) {
        String response = (String) json;
        ResMigrate migrate = new Gson().fromJson(response, ResMigrate.class);
        // Boolean.TRUE.equals treats a null enabled flag as false, so no dialog appears.
        if (Boolean.TRUE.equals(migrate.getEnabled())) {
            // String.valueOf turns any null title, description or button title into the text
            // "null". The button gets a null listener here because its real handler is attached in
            // onShow.
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.DialogLogout)
                    .setTitle(String.valueOf(migrate.getTitle())).setMessage(String.valueOf(migrate.getDescription()))
                    .setCancelable(false).setPositiveButton(String.valueOf(migrate.getButtonTitle()), null).create();
            dialog.setOnShowListener(new MigrateDialogShowListener(dialog, activity, migrate));
            dialog.show();
        }
        // Returns Unit to satisfy Function1.
        return Unit.INSTANCE;
    }
}
