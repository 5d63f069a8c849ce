/*
 * init builds one row per SupportedLanguages entry into ll_languages and marks the row whose code
 * matches the current locale. A tap on a row opens confirm. Only the dialog's positive button
 * passes that language on to ChangeLanguageClickListener; the negative button just dismisses the
 * dialog, and nothing changes.
 */
package com.selbevo.sportsbuzz11.main.dashboard.profile.fragment

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.deposit.view.ChangeLanguageClickListener
import app.ui.base.BaseActivity
import com.selbevo.sportsbuzz11.R
import java.util.Locale

/**
 * Lists the supported languages; picking one asks for confirmation, then
 * ChangeLanguageClickListener returns its code under "74" with RESULT_OK.
 */
class ChangeLanguageAct : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun getLayoutResId(): Int = R.layout.act_change_language

    override fun getScreenName(): String = ChangeLanguageAct::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun init() {
        findViewById<TextView>(R.id.txt_title).text = getString(R.string.profile_option_change_language)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        val list = findViewById<LinearLayout>(R.id.ll_languages)
        // The configuration's locale language is used, with the default locale as fallback. A row
        // is marked only on an exact code match: "en" marks the entry whose languageCode is "en".
        val current = resources.configuration.locale?.language ?: Locale.getDefault().language
        SupportedLanguages.values().forEach { language ->
            val row = LayoutInflater.from(this).inflate(R.layout.row_language, list, false) as TextView
            row.text = getString(language.titleRes)
            row.isSelected = language.languageCode == current
            row.setOnClickListener { confirm(language) }
            list.addView(row)
        }
    }

    private fun confirm(language: SupportedLanguages) {
        // Nothing is changed until the positive button; the message names the chosen language
        // through its titleRes.
        AlertDialog.Builder(this)
            .setTitle(R.string.profile_option_change_language)
            .setMessage(getString(R.string.confirm_change_language, getString(language.titleRes)))
            .setPositiveButton(R.string.yes, ChangeLanguageClickListener(this, language))
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
