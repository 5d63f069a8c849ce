package com.selbevo.sportsbuzz11.main.dashboard.matchdetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.fantasy.myteam.holder.ContestClickListener
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.match_details.WinningZoneTeam

/**
 * The user's teams in a joined league's winning zone, on a my-contests row: each team, and
 * whether it won (once the match is completed) or is in the winning zone for now (live, in
 * review). A tap on any row opens the league's detail.
 */
class WonInContestAdapter(
    private val context: Context,
    private val teams: List<WinningZoneTeam>,
    private val matchStatus: MatchStatus?,
    onItemClick: () -> Unit
) : RecyclerView.Adapter<WonInContestAdapter.TeamHolder>() {

    /** Told when a row is tapped. */
    fun interface ItemClickListener {
        fun onItemClick()
    }

    @JvmField
    val listener = ItemClickListener { onItemClick() }

    class TeamHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamHolder =
        TeamHolder(LayoutInflater.from(context).inflate(R.layout.row_won_in_contest, parent, false))

    override fun getItemCount(): Int = teams.size

    override fun onBindViewHolder(holder: TeamHolder, position: Int) {
        val team = teams[position]
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_team_name).text =
            context.getString(R.string.team_number, position + 1)
        holder.itemView.findViewById<AppCompatTextView>(R.id.tv_won_status).setText(
            if (matchStatus == MatchStatus.Completed && team.isWon) R.string.won else R.string.in_winning_zone
        )
        holder.itemView.setOnClickListener(ContestClickListener(this))
    }
}
