package com.selbevo.sportsbuzz11.api.model.home

import java.io.Serializable

/**
 * One choice of the contest filter sheet: the label shown and the value it filters by (a number,
 * a Pair range or a text). Equal label and value make equal options, so lists can be de-duplicated;
 * the selection flag is not part of equality.
 */
data class FilterOptions(
    val option: String?,
    val value: Any?
) : Serializable {
    var isSelected: Boolean = false
}
