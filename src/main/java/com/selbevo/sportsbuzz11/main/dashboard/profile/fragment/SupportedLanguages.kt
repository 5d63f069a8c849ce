package com.selbevo.sportsbuzz11.main.dashboard.profile.fragment

import com.selbevo.sportsbuzz11.R

/** The languages the app can be switched to, with their locale code and their name to show. */
enum class SupportedLanguages(val languageCode: String, val titleRes: Int) {
    ENGLISH("en", R.string.language_english),
    HINDI("hi", R.string.language_hindi)
}
