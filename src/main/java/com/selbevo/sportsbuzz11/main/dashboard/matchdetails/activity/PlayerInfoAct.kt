/*
 * Shows one player-information fragment for a match, chosen from the extras that start packs. init
 * reads the player list, game category and format index. The match model is read from the extras
 * on the first call to getMatchModel. An upcoming match gets the season fragment for its first
 * player only, and any other status gets the second fragment with the whole list and its ids. The
 * MoreView callbacks and onError are empty, so the screen reacts to none of them.
 */
package com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity

import android.os.Bundle
import app.contest.leagues.PlayerInfoFragment2
import app.contest.leagues.PlayerSeasonInfoFragment
import more.offer.view.MoreView
import app.ui.base.BaseActivity
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus
import com.selbevo.sportsbuzz11.api.model.enums.ResCss
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.model.home.response.ResScoreCard
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel
import com.selbevo.sportsbuzz11.api.model.more.response.ResOfferList
import com.selbevo.sportsbuzz11.api.model.more.response.ResSiteContent
import com.selbevo.sportsbuzz11.api.model.more.response.ResStaticContent
import com.selbevo.sportsbuzz11.api.model.pointsdata.pointssystem.PointSystem

class PlayerInfoAct : BaseActivity(), MoreView {
	override fun getLayoutResId() = R.layout.act_player_info

	override fun getScreenName(): String = PlayerInfoAct::class.java.simpleName

	override fun getLogTag(): String? = null

	private var formatIndex: Int = 0

	private var playerList: ArrayList<MyTeamPlayerModel>? = null
	private var gameCategory: String? = null

	override fun onPointSystemsLoaded(pointSystemList: ArrayList<PointSystem>) {

	}

	override fun onCssLoaded(resCss: ResCss) {
	}

	override fun onScoreCardLoaded(response: ResScoreCard) {
	}

	override fun onStaticContentLoaded(resStaticContent: ResStaticContent) {
	}

	override fun onOfferListLoaded(resOfferList: ResOfferList) {
	}

	override fun onSiteContentLoaded(resSiteContent: ResSiteContent) {
	}

	/**
	 * When extra 49 is absent, playerList stays null, no fragment is loaded and the container
	 * stays empty.
	 */
	override fun init() {
		intent?.getSerializableExtra("49")?.let {
			@Suppress("UNCHECKED_CAST")
			playerList = it as ArrayList<MyTeamPlayerModel>
		}

		intent?.getStringExtra("15")?.let {
			gameCategory = it
		}
		intent?.let {
			// Falls back to 0 when extra 66 is absent.
			formatIndex = it.getIntExtra("66", 0)
		}
		if (playerList != null) {

			if (getMatchModel().matchStatus == MatchStatus.Upcoming) {
				// An upcoming match with an empty player list closes the screen.
				if (!playerList.isNullOrEmpty()) {
					PlayerSeasonInfoFragment().run {
						val data = this@PlayerInfoAct.playerList!!.first()
						val model = this@PlayerInfoAct.getMatchModel()
						// Requires extra 15; without it this line throws.
						val gameCategory1 = this@PlayerInfoAct.gameCategory!!
						val arg = Bundle().apply {
							putSerializable("21", data)
							putSerializable("14", model)
							putString("15", gameCategory1)
						}
						arguments = arg
						this@PlayerInfoAct.loadFragment(this, R.id.container, false)
					}
				} else finish()
			} else {
				PlayerInfoFragment2().run {
					val playerId: ArrayList<String> = arrayListOf()
					this@PlayerInfoAct.playerList!!.forEach {
						// A player with no id adds an empty string, so playerId keeps the same
						// length and order as playerList.
						playerId.add(it.playerId ?: "")
					}
					val arg = PlayerInfoFragment2.createArguments(this@PlayerInfoAct.playerList!!, playerId, this@PlayerInfoAct.getMatchModel().matchFormat, null, this@PlayerInfoAct.formatIndex)
					arguments = arg
					this@PlayerInfoAct.loadFragment(this, R.id.container, false)
				}
			}
		}
	}

	/**
	 * Read on first use only. A missing extra 14 makes the cast fail at that point.
	 */
	private val matchModelLazy by lazy {
		intent!!.getSerializableExtra("14") as MatchModel
	}

	override fun onError(errorMessage: String, status: Int, code: Int) {
	}

	fun getMatchModel() = matchModelLazy


	companion object {
		/**
		 * Writes exactly the keys init reads: 49, 14, 15 and 66.
		 */
		fun start(activity: BaseActivity, playerModel: ArrayList<MyTeamPlayerModel>, matchModel: MatchModel, gameCategory: String,formatIndex: Int) {
			val bundle = Bundle()
			bundle.putSerializable("49", playerModel)
			bundle.putSerializable("14", matchModel)
			bundle.putString("15", gameCategory)
			bundle.putInt("66",formatIndex)
			activity.launchActivity(PlayerInfoAct::class.java, bundle, null, false, true)
		}
	}

}
