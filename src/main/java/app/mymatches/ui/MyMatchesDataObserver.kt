/*
 * When a non-null JSON value is observed, rebuilds the game tabs inside MyMatchesGamesFragment.
 * Each entry from Constants.buildTabs becomes a fresh child page whose arguments carry the tab's
 * key as the category, placed in a pager with custom tab views. Only the first page keeps
 * refreshOnResume set. The tab listener is swapped on each emission so listeners do not pile up.
 */
package app.mymatches.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.base.BaseFragment
import app.ui.base.PageFragmentAdapter
import com.selbevo.sportsbuzz11.Constants
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.helper.custom.CustomViewPager
import com.google.android.material.tabs.TabLayout

class MyMatchesDataObserver(private val fragment: MyMatchesGamesFragment) : Observer<com.google.gson.JsonElement?> {
    /**
     * Kept between onChanged calls so the previous listener can be removed before a new one is
     * added.
     */
    private var tabListener: TabPageListener? = null

    override fun onChanged(result: com.google.gson.JsonElement?) {
        // A null emission leaves the existing tabs untouched.
        if (result != null) {

            val tabs = Constants.buildTabs(MyMatchesFragment::class.java)

            fragment.requireView().let { view ->
                val tabLayout = view.findViewById<TabLayout>(R.id.tab_my_matches_games)
                // Tabs scroll when there are more than five; for example, six tabs scroll and five
                // stay fixed width.
                tabLayout.tabMode = if (tabs.size > 5)
                    TabLayout.MODE_SCROLLABLE
                else
                    TabLayout.MODE_FIXED

                val tabTexts =
                    ArrayList(tabs.map { fragment.getString(it.titleResId) })
                val viewPager = view.findViewById<CustomViewPager>(R.id.vp_my_matches_games)
                // Every page stays alive while swiping, rather than being rebuilt when it leaves
                // the screen.
                viewPager.offscreenPageLimit = tabs.size
                val fragments =
                    ArrayList<Fragment>(tabs.size)
                tabs.forEach {
                    // newInstance needs a public no-argument constructor, and the !! fails for a
                    // tab with no fragmentClass.
                    val frag = it.fragmentClass!!.newInstance() as Fragment
                    (frag as? BaseFragment)?.refreshOnResume = false
                    val b = Bundle()
                    // "15" carries the game category
                    b.putString("15", it.key)
                    frag.arguments = b
                    fragments.add(frag)
                }
                //Ensure that only the first fragment is refreshed on resume
                (fragments.first() as? BaseFragment)?.refreshOnResume = true
                val pfa = PageFragmentAdapter(
                    fragment.childFragmentManager,
                    ArrayList(fragments),
                    tabTexts
                )
                view.findViewById<CustomViewPager>(R.id.vp_my_matches_games).let { pager ->
                    pager.adapter = pfa
                    // setupWithViewPager creates the tabs from the adapter, so the custom views
                    // below must be set after it.
                    tabLayout.setupWithViewPager(pager)
                }
                tabs.forEachIndexed { index, matchTabInfo ->
                    tabLayout.getTabAt(index)?.setCustomView(R.layout.row_tab_lt)
                    tabLayout.getTabAt(index)?.customView?.findViewById<ImageView>(R.id.tab_icon)
                        ?.setImageResource(matchTabInfo.iconResId)
                    tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(R.id.tab_text)
                        ?.setText(matchTabInfo.titleResId)
                }
                tabListener?.let { tabLayout.removeOnTabSelectedListener(it) }
                tabListener = TabPageListener(fragments, fragment).also {
                    tabLayout.addOnTabSelectedListener(it)
                }
            }
        }
    }
}
