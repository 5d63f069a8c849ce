/*
 * Shows the regular, non-forced update bottom sheet from the splash screen. It checks whether the
 * update is already downloaded off the main dispatcher. It then builds a DownloadFragment in that
 * state on the main thread, stores it in splashFrag.updateBottomSheet and shows it on the child
 * fragment manager.
 */
package app.splash

import app.ui.download.DownloadFragment
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun splashUpdateCheckJob(splashFrag: SplashFragment) {
    // requireContext throws if the fragment has been detached before this coroutine runs.
    val isDownloaded = splashFrag.appUpdateHelper.isUpdateDownloaded(splashFrag.requireContext())
    withContext(Dispatchers.Main) {
        // Show update dialog with appropriate state
        if (isDownloaded) {
            MatchDetailModule.logDebugTag("Update already downloaded, showing install dialog")
            // mForceUpdate is not passed, so DownloadFragment's default applies.
            splashFrag.updateBottomSheet = DownloadFragment(isUpdateDownloaded = true)
            splashFrag.updateBottomSheet.show(
                splashFrag.childFragmentManager,
                splashFrag.updateBottomSheet.tag
            )
        } else {
            splashFrag.updateBottomSheet = DownloadFragment(isUpdateDownloaded = false)
            splashFrag.updateBottomSheet.show(splashFrag.childFragmentManager, splashFrag.updateBottomSheet.tag)
            MatchDetailModule.logDebugTag("Update available, showing update dialog")
        }
    }
}
