package app.dashboard.home;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selbevo.sportsbuzz11.api.model.login.response.ResMigrate;
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;

public final class MigrateButtonClickListener implements View.OnClickListener {
    public final HomeAct activity;
    public final ResMigrate migrate;

    public MigrateButtonClickListener(HomeAct activity, ResMigrate migrate) {
        this.activity = activity;
        this.migrate = migrate;
    }

    @Override
    public final void onClick(View view) {
        // Held as a plain Activity, since only startActivity is needed.
        Activity activity = this.activity;
        try {
            // The store-app URI is tried first; the web page in the catch branch uses the same
            // package name.
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + migrate.getPackageName())));
        } catch (ActivityNotFoundException notFound) {
            // No store app installed, open the store page in a browser instead
            activity.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + migrate.getPackageName())));
        }
    }
}
