/*
 * Player roles, each paired with a lowercase snake_case string kept in a private field.
 */
package com.selbevo.sportsbuzz11;

public enum CaptainViceCaptain {
    BATSMAN("batsman"),
    WICKET_KEEPER("wicket_keeper"),
    BOWLER("bowler"),
    ALL_ROUNDER("all_rounder");

    private final String type;

    CaptainViceCaptain(String type) {
        this.type = type;
    }
}
