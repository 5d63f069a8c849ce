package com.selbevo.sportsbuzz11.api.service

/**
 * Retrofit service for the match-detail calls (paths of the form api/user/<name>/v1); its
 * companion holds the shared helpers the screens call (logging, dates, validators, image loading).
 */
interface MatchDetailModule {

    companion object
}
