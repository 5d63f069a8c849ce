package com.selbevo.sportsbuzz11.main.common

import com.google.firebase.FirebaseApp
import com.selbevo.sportsbuzz11.helper.AppUpdateHelper

/**
 * The start-up step the launcher and home run before their first server and config calls: Firebase
 * is started for the process once, from the google-services values in the app's resources (the
 * library's FirebaseInitProvider has usually done so already).
 */
object AppInit {

    @JvmStatic
    fun initialize() {
        val context = AppUpdateHelper.application ?: return
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }
}
