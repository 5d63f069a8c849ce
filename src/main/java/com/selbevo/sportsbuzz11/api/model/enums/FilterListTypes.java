package com.selbevo.sportsbuzz11.api.model.enums;

/**
 * Filter categories, each paired with a lowercase label such as "prize pool" that getValue
 * returns; some labels contain spaces.
 */
public enum FilterListTypes {
    ENTRY("entry"),
    NUMBER_OF_TEAMS("number of teams"),
    PRIZE_POOL("prize pool"),
    CONTEST_TYPE("contest type"),
    LEAGUE_TYPE("league type");

    private final String value;

    FilterListTypes(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
