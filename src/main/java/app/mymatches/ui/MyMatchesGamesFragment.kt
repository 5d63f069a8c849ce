package app.mymatches.ui

import app.ui.base.BaseFragment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct

/**
 * The My Matches tab: one MyMatchesFragment a sport, under sport tabs built by
 * MyMatchesDataObserver once the sports list (HomeAct.liveData) is there.
 */
class MyMatchesGamesFragment : BaseFragment() {

    override fun getScreenName(): String = MyMatchesGamesFragment::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun getLayoutResId(): Int = R.layout.frag_my_matches_games

    override fun loadData() {
        HomeAct.liveData.observe(this, MyMatchesDataObserver(this))
    }
}
