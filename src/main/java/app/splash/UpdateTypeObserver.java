/*
 * Reacts to AppUpdateHelper's update-type LiveData by choosing the next step: launch
 * splashUpdateCheckJob, launch splashForceUpdateCheckJob, or start the splash countdown. Both jobs
 * run in the fragment's lifecycleScope, so they are cancelled when the fragment is destroyed. Each
 * job has its own handler that prints uncaught failures.
 */
package app.splash;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.AppUpdateHelper;

import kotlinx.coroutines.CoroutineExceptionHandler;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class UpdateTypeObserver implements Observer {
    public final SplashFragment fragment;

    public UpdateTypeObserver(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SplashFragment splashFragment = this.fragment;
        AppUpdateHelper.UpdateType updateType = (AppUpdateHelper.UpdateType) obj;
        int i = SplashFragment.REQUEST_CODE;
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        MatchDetailModule.Companion.logDebugTag("Update Type= " + (updateType == null ? null : updateType.name()));
        // Any non-null type hides tv_loading, since 8 is View.GONE; a null type leaves its
        // visibility unchanged.
        if (updateType != null) {
            ((TextView) splashFragment.findCachedView(R.id.tv_loading)).setVisibility(8);
        }
        int i2 = ((TextView) splashFragment.findCachedView(R.id.tv_loading)).getVisibility();
        // Branches follow the declaration order of AppUpdateHelper.UpdateType
        int ordinal = updateType == null ? -1 : updateType.ordinal();
        if (ordinal == 0) {
            UpdateCheckExceptionHandler exceptionHandler = new UpdateCheckExceptionHandler(key);
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(splashFragment);
            BuildersKt.launch(scope, exceptionHandler, CoroutineStart.DEFAULT, (s, c) -> SplashUpdateCheckJobKt.splashUpdateCheckJob(splashFragment, c));
        } else if (ordinal == 1) {
            // The flag is set before the job is launched, so any status delivered afterwards gets
            // the sheet built with (true, true).
            splashFragment.updateRequested = true;
            UpdateDownloadExceptionHandler exceptionHandler2 = new UpdateDownloadExceptionHandler(key);
            LifecycleCoroutineScope scope2 = LifecycleOwnerKt.getLifecycleScope(splashFragment);
            BuildersKt.launch(scope2, exceptionHandler2, CoroutineStart.DEFAULT, (s, c) -> SplashForceUpdateCheckJobKt.splashForceUpdateCheckJob(splashFragment, c));
        } else if (ordinal == 2) {
            // The third type starts the countdown directly, without waiting for
            // startTimerLiveData.
            CountDownTimer countDownTimer = splashFragment.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }
    }
}
