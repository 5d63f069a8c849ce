/*
 * Reacts to AppUpdateHelper's status LiveData on the splash screen. Each status is logged, and the
 * second declared status opens a DownloadFragment bottom sheet in the fragment's child fragment
 * manager. Whether UpdateTypeObserver set updateRequested decides the sheet's second constructor
 * argument.
 */
package app.splash;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.AppUpdateHelper;

import app.ui.download.DownloadFragment;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

public final class UpdateStatusObserver implements Observer {
    public final SplashFragment fragment;

    public UpdateStatusObserver(SplashFragment splashFragment) {
        this.fragment = splashFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SplashFragment splashFragment = this.fragment;
        AppUpdateHelper.UpdateStatus updateStatus = (AppUpdateHelper.UpdateStatus) obj;
        int i = SplashFragment.REQUEST_CODE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        // A null status is logged as "null" and opens nothing.
        MatchDetailModule.Companion.logDebugTag("Update Status= " + (updateStatus == null ? null : updateStatus.name()));
        // Only the second declared UpdateStatus shows the update sheet
        if (updateStatus != null && updateStatus.ordinal() == 1) {
            // When UpdateTypeObserver has taken its second branch, the sheet is built with (true,
            // true); otherwise it is built with (true, false).
            if (splashFragment.updateRequested) {
                // The new sheet replaces any earlier one held in the field and is shown under its
                // own tag.
                splashFragment.updateBottomSheet = new DownloadFragment(true, true);
                FragmentManager fragmentManager = splashFragment.getChildFragmentManager();
                DownloadFragment downloadFragment = splashFragment.updateBottomSheet;
                if (downloadFragment == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("updateBSD");
                    throw null;
                }
                downloadFragment.show(fragmentManager, downloadFragment.getTag());
                return;
            }
            splashFragment.updateBottomSheet = new DownloadFragment(true, false);
            FragmentManager fragmentManager2 = splashFragment.getChildFragmentManager();
            DownloadFragment downloadFragment2 = splashFragment.updateBottomSheet;
            if (downloadFragment2 != null) {
                downloadFragment2.show(fragmentManager2, downloadFragment2.getTag());
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("updateBSD");
                throw null;
            }
        }
    }
}
