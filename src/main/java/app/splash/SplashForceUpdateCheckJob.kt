/*
 * Shows a forced update bottom sheet from the splash screen. It first asks the update helper
 * whether the update is already downloaded, then switches to the main dispatcher. There it
 * replaces splashFrag.updateBottomSheet with a DownloadFragment in the matching state and shows it
 * on the child fragment manager.
 */
package app.splash

import app.ui.download.DownloadFragment
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun splashForceUpdateCheckJob(splashFrag: SplashFragment) {
    // This runs on the caller's dispatcher. requireContext throws if the fragment is not attached.
    val isDownloaded = splashFrag.appUpdateHelper.isUpdateDownloaded(splashFrag.requireContext())
    // The fragment transaction and the sheet display must run on the main thread.
    withContext(Dispatchers.Main) {
        // Show update dialog with appropriate state
        if (isDownloaded) {
            MatchDetailModule.logDebugTag("Update already downloaded, showing install dialog")
            // mForceUpdate = true is the only difference from splashUpdateCheckJob.
            splashFrag.updateBottomSheet =
                DownloadFragment(isUpdateDownloaded = true, mForceUpdate = true)
            splashFrag.updateBottomSheet.show(
                splashFrag.childFragmentManager,
                splashFrag.updateBottomSheet.tag
            )
        } else {
            splashFrag.updateBottomSheet =
                DownloadFragment(isUpdateDownloaded = false, mForceUpdate = true)
            splashFrag.updateBottomSheet.show(splashFrag.childFragmentManager, splashFrag.updateBottomSheet.tag)
            MatchDetailModule.logDebugTag("Update available, showing update dialog")
        }
    }
}
