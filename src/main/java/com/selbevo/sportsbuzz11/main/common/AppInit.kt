package com.selbevo.sportsbuzz11.main.common

import com.google.firebase.FirebaseApp
import com.selbevo.sportsbuzz11.helper.AppUpdateHelper

/**
 * The start-up step the launcher and home run before their first server and config calls: Firebase
 * is started for the process once (FirebaseApp reads its options from the app's resources; without
 * them it stays off and the Firebase stand-ins serve the screens).
 */
object AppInit {

    @JvmStatic
    fun initialize() {
        val context = AppUpdateHelper.application ?: return
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
    }
}
