/*
 * Completion listener for the messaging token request made on login. On success it passes the
 * token and HomeAct.class to the activity's banner view model's updateDeviceToken. Failed requests
 * are ignored.
 */
package app.dashboard.home;

import app.dashboard.home.main.viewmodel.BannerViewModel;

import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TokenCompleteListener implements OnCompleteListener<String> {
    private final HomeAct activity;

    public TokenCompleteListener(HomeAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            // getValue is cast to BannerViewModel, so the holder must yield that type.
            BannerViewModel viewModel = (BannerViewModel) activity.bannerViewModel.getValue();
            String token = task.getResult();
            viewModel.updateDeviceToken(token, HomeAct.class);
        }
    }
}
