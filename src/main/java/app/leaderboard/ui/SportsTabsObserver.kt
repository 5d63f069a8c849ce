/*
 * Builds the sports tabs of LeaderboardTabsFragment once a non-null JSON value arrives. There is
 * one pager page per category from getCategories, and each page is a new instance of that
 * category's fragment class with the category key in its arguments. The pager and TabLayout are
 * then linked, each tab gets a custom icon and title view, and TabPageChangeListener handles later
 * page switches.
 */
package app.leaderboard.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.selbevo.sportsbuzz11.R
import com.google.android.material.tabs.TabLayout
import app.ui.base.BaseFragment
import app.ui.base.PageFragmentAdapter

class SportsTabsObserver(private val fragment: LeaderboardTabsFragment) :
    Observer<com.google.gson.JsonElement> {

    override fun onChanged(t: com.google.gson.JsonElement?) {
        if (t != null) {
            val tabLayout = fragment.requireView().findViewById<TabLayout>(R.id.tab_sports_leaderboard)
            val categories = fragment.getCategories()
            // More than five categories switch to scrollable tabs, so six categories scroll while
            // five stay fixed.
            tabLayout.tabMode =
                if (categories.size > 5) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
            val titles = categories.map { fragment.getString(it.titleResId) }.toCollection(ArrayList())
            val pager = fragment.requireView().findViewById<ViewPager>(R.id.vp_sports_leaderboard)
            // Keeps every page alive, so swiping never destroys a category page.
            pager.offscreenPageLimit = categories.size
            val frags = categories.map { it ->
                val fragment = it.fragmentClass!!.newInstance() as Fragment
                (fragment as? BaseFragment)?.refreshOnResume = false
                val bundle = Bundle().apply {
                    putString("15", it.key)
                }
                fragment.arguments = bundle
                fragment
            }.toCollection(ArrayList())
            // Only the first page refreshes on resume at the start; the others were switched off
            // above.
            val firstPage = frags.firstOrNull()
            (firstPage as? BaseFragment)?.refreshOnResume = true
            pager.adapter =
                PageFragmentAdapter(fragment.childFragmentManager, frags, titles)
            tabLayout.setupWithViewPager(pager)
            // Custom views are set after setupWithViewPager, which creates the tabs that getTabAt
            // returns.
            categories.forEachIndexed { index, tabCategoryItem ->
                tabLayout.getTabAt(index)?.setCustomView(R.layout.row_tab_lt)
                tabLayout.getTabAt(index)?.customView?.findViewById<ImageView>(R.id.tab_icon)
                    ?.setImageResource(tabCategoryItem.iconResId)
                tabLayout.getTabAt(index)?.customView?.findViewById<TextView>(R.id.tab_text)
                    ?.setText(tabCategoryItem.titleResId)
            }
            pager.addOnPageChangeListener(TabPageChangeListener(frags, fragment))
        }
    }

}
