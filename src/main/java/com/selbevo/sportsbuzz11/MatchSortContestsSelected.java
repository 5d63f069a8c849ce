/*
 * Contest sort choices with string values; PRIZE_POOL is stored as "prizepool", without the
 * underscore.
 */
package com.selbevo.sportsbuzz11;

public enum MatchSortContestsSelected {
    POPULARITY("popularity"),
    PRIZE_POOL("prizepool"),
    SPOTS("spots"),
    WINNERS("winners"),
    ENTRY("entry");

    private final String type;

    MatchSortContestsSelected(String type) {
        this.type = type;
    }
}
