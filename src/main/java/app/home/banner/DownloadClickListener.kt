package app.home.banner

import android.view.View
import app.AppConstants
import app.ui.support.JsonUtils
import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel

/**
 * The download icon of a contest leaderboard: opens the league's fair-play file (every joined
 * team, published once the match starts) in the viewer the device offers. A path without a scheme
 * is on the server's image address.
 */
class DownloadClickListener(private val fragment: LeaderboardFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val league = fragment.arguments?.getSerializable("18") as? LeaguesModel ?: return
        val path = league.sFairPlay
        if (path.isNullOrBlank()) return
        val url = if (path.startsWith("http")) path else AppConstants.IMAGE_BASE_URL + path
        JsonUtils.openUrl(url, fragment.requireContext())
    }
}
