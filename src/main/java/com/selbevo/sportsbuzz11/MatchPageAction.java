/*
 * Match page actions, each returning a lowercase string from getType; ENTER_CODE maps to
 * "entercode", without an underscore.
 */
package com.selbevo.sportsbuzz11;

public enum MatchPageAction {
    CONTESTS("contests"),
    MY_CONTESTS("my_contests"),
    MY_TEAM("my_teams"),
    ENTER_CODE("entercode"),
    CREATE_CONTEST("create_contest"),
    WALLET_SELECTED("wallet_selected"),
    FILTER_SELECTED("filter_selected");

    private final String type;

    MatchPageAction(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
