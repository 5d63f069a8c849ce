package app.contest.leagues

import android.view.View
import android.widget.Toast
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerMatchModel

/**
 * A tap on a season row of PlayerSeasonInfoFragment: tells how often teams made the player captain
 * and vice-captain in that match, which the row itself does not show.
 */
class SeasonRowClickHandler(private val fragment: PlayerSeasonInfoFragment) : (View, PlayerMatchModel, Int) -> Unit {

    override fun invoke(view: View, match: PlayerMatchModel, position: Int) {
        val text = fragment.getString(
            R.string.season_match_picks,
            match.match?.shortname ?: "",
            (match.captainBy ?: 0).toString(),
            (match.viceCaptainBy ?: 0).toString()
        )
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}
