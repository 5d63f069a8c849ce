package com.selbevo.sportsbuzz11.api.service

/** Retrofit service for the server's profile calls (paths of the form api/user/<name>/v1). */
interface ProfileModule
