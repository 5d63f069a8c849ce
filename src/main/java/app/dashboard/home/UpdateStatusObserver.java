/*
 * Observer of in-app update status on the home screen. It logs each status name, or null, and
 * shows a short "Could not download update!" toast only for FAILED.
 */
package app.dashboard.home;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.AppUpdateHelper;
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;

public final class UpdateStatusObserver implements Observer<AppUpdateHelper.UpdateStatus> {
    public final HomeAct activity;

    public UpdateStatusObserver(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(AppUpdateHelper.UpdateStatus status) {
        MatchDetailModule.Companion.logDebugTag("Update Status= " + (status != null ? status.name() : null));
        // Maps null to -1, FAILED to 1 and any other status to 0. FAILED gives 1 and shows the
        // toast; null gives -1 and any other value gives 0, so neither shows it.
        if ((status == null ? -1
                : (status == AppUpdateHelper.UpdateStatus.FAILED ? 1 : 0))
                == 1) {
            Toast.makeText(activity.getApplicationContext(), "Could not download update!", Toast.LENGTH_SHORT).show();
        }
    }
}
