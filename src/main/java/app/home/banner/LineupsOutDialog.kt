package app.home.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.home.response.TossActionType

/**
 * Tells that a match's lineups are out: the two teams and, once the toss is known, who won it and
 * chose to bat or bowl. Shown from a match row's lineups chip and from MatchDetailAct's header.
 */
class LineupsOutDialog() : DialogFragment() {

    /** The match goes in the arguments, so a dialog rebuilt after a rotation or a restored process has it. */
    constructor(matchModel: MatchModel) : this() {
        arguments = bundleOf("match" to matchModel)
    }

    private val matchModel get() = requireArguments().getSerializable("match") as MatchModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_lineups_out, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val teamA = matchModel.teamA
        val teamB = matchModel.teamB
        view.findViewById<AppCompatTextView>(R.id.tv_team_1_name).text = teamA?.teamName ?: teamA?.teamShortName
        view.findViewById<AppCompatTextView>(R.id.tv_team_2_name).text = teamB?.teamName ?: teamB?.teamShortName
        val tossWinner = if (matchModel.isTeamAWonToss) teamA else if (matchModel.isTeamBWonToss) teamB else null
        val tossView = view.findViewById<AppCompatTextView>(R.id.tv_toss)
        if (tossWinner != null && matchModel.tossActionType != null) {
            val choice = getString(
                if (matchModel.tossActionType == TossActionType.Bat) R.string.toss_bat else R.string.toss_bowl
            )
            tossView.text = getString(R.string.toss_won_by, tossWinner.teamShortName ?: tossWinner.teamName ?: "", choice)
            tossView.visibility = View.VISIBLE
        } else {
            tossView.visibility = View.GONE
        }
        view.findViewById<MaterialButton>(R.id.btn_ok).setOnClickListener { dismiss() }
    }
}
