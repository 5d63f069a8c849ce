package com.selbevo.sportsbuzz11.main;

/**
 * A player's role on the field, by sport; the server sends the constant's name.
 */
public enum PlayerRoles {
    WK, BATS, ALLR, BWL,
    GK, DEF, MID, FWD,
    PG, SG, SF, PF, C,
    RAID,
    IF, OF, P, CT
}
