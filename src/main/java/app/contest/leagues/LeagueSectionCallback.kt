/*
 * Splits fragment.contestList into sections by category nPosition and titles each section with the
 * category sTitle, or empty.
 */
package app.contest.leagues

import app.ui.form.list.SectionHeaderProvider

class LeagueSectionCallback(private val fragment: ContestListFragment) : SectionHeaderProvider {
    override fun isHeader(itemPosition: Int): Boolean {
        // Index 0 always counts as a header, so itemPosition - 1 is never read below zero.
        return itemPosition == 0 || fragment.contestList[itemPosition].leagueCategory?.nPosition != fragment.contestList[itemPosition - 1].leagueCategory?.nPosition
    }

    override fun getHeaderText(itemPosition: Int): CharSequence {
        return fragment.contestList[itemPosition].leagueCategory?.sTitle ?: ""
    }
}
