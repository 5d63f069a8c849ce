package com.selbevo.sportsbuzz11.main.dashboard.matchdetails.activity

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import com.selbevo.sportsbuzz11.R
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import app.matchdetails.delay.LiveMatchBackListener
import app.client.core.data.security.ApiKeys
import e.j.a.e.a
import e.j.a.g.a.b
import e.j.a.g.a.f.k
import e.j.a.g.a.f.m
import e.j.a.g.a.f.n
import e.j.a.g.a.f.s
import java.nio.charset.Charset
import java.util.HashMap
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Plays one YouTube video whose id arrives in the "61" extra; createArguments builds the matching
 * bundle, with the title under "27".
 */
class LiveMatchAct : b(), YouTubePlayer.b {
    private var player: YouTubePlayer? = null
    override fun f() {

    }

    override fun c() {

    }

    override fun b() {

    }

    override fun a() {

    }

    /**
     * Any player error ends the screen after a toast, so there is no retry from here.
     */
    override fun d(playerErrorReason: YouTubePlayer.ErrorReason?) {
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun e(videoId: String?) {
        // Does nothing for an empty id or once the activity is finishing.
        if (!TextUtils.isEmpty(videoId) && !isFinishing)
            player?.let {
                val playerImpl = it as n
                try {
                    playerImpl.b.a()
                } catch (exception: RemoteException) {
                    // A RemoteException is never swallowed; it is rethrown wrapped in k.
                    throw k(exception)
                }
            }
    }

    fun initPlayer(youtubeUrl: String) {
        val playerFragment =
            fragmentManager.findFragmentById(R.id.youtubeFrg) as YouTubePlayerFragment
        // Decrypt the developer key used to initialize the player
        val cipher = Cipher.getInstance("AES")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(ApiKeys.secretKey, "AES"),
            IvParameterSpec(ByteArray(16))
        )
        // Nothing here catches a decryption failure, so it throws out of initPlayer and, through
        // it, out of onCreate.
        val decryptedText = cipher.doFinal(ApiKeys.encryptedDeveloperKey)
        val developerKey = String(decryptedText, Charset.forName("UTF-8"))
        val initializedListener = object : YouTubePlayer.a {

            override fun a(
                provider: YouTubePlayer.c?,
                result: YouTubeInitializationResult?
            ) {
                // Only these three results get a dialog with an action the user can take; every
                // other failure shows a toast and closes the screen.
                if (result == YouTubeInitializationResult.SERVICE_MISSING
                    || result == YouTubeInitializationResult.SERVICE_DISABLED
                    || result == YouTubeInitializationResult.SERVICE_VERSION_UPDATE_REQUIRED
                ) {
                    val dialog = AlertDialog.Builder(this@LiveMatchAct)
                    var intent: android.content.Intent? = null
                    when (result) {
                        // Missing and outdated both open the store page for the package returned
                        // by s.a; a disabled service opens that package's settings page instead.
                        YouTubeInitializationResult.SERVICE_MISSING, YouTubeInitializationResult.SERVICE_VERSION_UPDATE_REQUIRED -> {
                            val appPackage = s.a(this@LiveMatchAct)
                            intent = Intent("android.intent.action.VIEW")
                            intent.data = s.a.buildUpon().appendQueryParameter("id", appPackage).build()
                            intent.setPackage("com.android.vending")
                            intent.addFlags(524288)
                        }
                        YouTubeInitializationResult.SERVICE_DISABLED -> {
                            val uri = Uri.fromParts("package", s.a(this@LiveMatchAct), null)
                            intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            intent.data = uri
                        }
                        else -> {
                        }
                    }
                    // Request code 1 is matched in onActivityResult, which starts the player again
                    // when the user comes back.
                    val errorDialogAction =
                        YouTubeInitializationResult.b(this@LiveMatchAct, intent, 1)
                    val locale =
                        resources?.configuration?.locale ?: Locale.getDefault()

                    // The English text fills every key read below, so each lookup has a value
                    // before a.c is applied.
                    val codeToUserMessageMap = HashMap<String, String>()
                    // English defaults
                    codeToUserMessageMap["error_initializing_player"] =
                        "An error occurred while initializing the YouTube player."
                    codeToUserMessageMap["get_youtube_app_title"] = "Get YouTube App"
                    codeToUserMessageMap["get_youtube_app_text"] =
                        "This app won't run without the YouTube App, which is missing from your device"
                    codeToUserMessageMap["get_youtube_app_action"] = "Get YouTube App"
                    codeToUserMessageMap["enable_youtube_app_title"] = "Enable YouTube App"
                    codeToUserMessageMap["enable_youtube_app_text"] =
                        "This app won't work unless you enable the YouTube App."
                    codeToUserMessageMap["enable_youtube_app_action"] = "Enable YouTube App"
                    codeToUserMessageMap["update_youtube_app_title"] = "Update YouTube App"
                    codeToUserMessageMap["update_youtube_app_text"] =
                        "This app won't work unless you update the YouTube App."
                    codeToUserMessageMap["update_youtube_app_action"] = "Update YouTube App"

                    // Called with the language alone first, then with language and country, e.g.
                    // "en" then "en_US"; a locale with no country gives "en_".
                    a.c(
                        codeToUserMessageMap,
                        locale.getLanguage()
                    )
                    a.c(
                        codeToUserMessageMap,
                        locale.getLanguage() + "_" + locale.getCountry()
                    )

                    val errorDialogMessage =
                        codeToUserMessageMap["error_initializing_player"]
                    val errorMissingTitle =
                        codeToUserMessageMap["get_youtube_app_title"]
                    val errorMissingMessage =
                        codeToUserMessageMap["get_youtube_app_text"]
                    val errorMissingAction =
                        codeToUserMessageMap["get_youtube_app_action"]
                    val errorDisabledTitle =
                        codeToUserMessageMap["enable_youtube_app_title"]
                    val errorDisabledMessage =
                        codeToUserMessageMap["enable_youtube_app_text"]
                    val errorDisabledAction =
                        codeToUserMessageMap["enable_youtube_app_action"]
                    val errorUpdateTitle =
                        codeToUserMessageMap["update_youtube_app_title"]
                    val errorUpdateMessage =
                        codeToUserMessageMap["update_youtube_app_text"]
                    val errorUpdateAction =
                        codeToUserMessageMap["update_youtube_app_action"]


                    // The else branch cannot be reached, because the enclosing if admits only
                    // these three results.
                    when (result) {
                        YouTubeInitializationResult.SERVICE_MISSING -> dialog.setTitle(
                            errorMissingTitle
                        )
                            .setMessage(errorMissingMessage)
                            .setPositiveButton(errorMissingAction, errorDialogAction)
                        YouTubeInitializationResult.SERVICE_VERSION_UPDATE_REQUIRED -> dialog.setTitle(
                            errorUpdateTitle
                        )
                            .setMessage(errorUpdateMessage)
                            .setPositiveButton(errorUpdateAction, errorDialogAction)
                        YouTubeInitializationResult.SERVICE_DISABLED -> dialog.setTitle(
                            errorDisabledTitle
                        )
                            .setMessage(errorDisabledMessage)
                            .setPositiveButton(errorDisabledAction, errorDialogAction)
                        else -> throw IllegalArgumentException("Unexpected errorReason: " + result!!.name)
                    }
                    dialog.create().show()
                } else {
                    Toast.makeText(
                        this@LiveMatchAct,
                        R.string.something_went_wrong,
                        Toast.LENGTH_LONG
                    )
                        .show()
                    finish()
                }
            }

            override fun b(
                provider: YouTubePlayer.c?,
                player: YouTubePlayer?,
                restored: Boolean
            ) {
                player?.let {
                    val playerImpl = it as n
                    try {
                        // The listener is registered before the player is stored or given a video.
                        playerImpl.b.r(m(playerImpl, this@LiveMatchAct))
                    } catch (exception: RemoteException) {
                        throw k(exception)
                    }
                }
                this@LiveMatchAct.player = player
                // Only a freshly created player is given youtubeUrl at 0; when restored is true
                // this call is skipped.
                if (!restored && player != null) {
                    val playerImpl = player as n
                    try {
                        playerImpl.b.I(youtubeUrl, 0)
                    } catch (exception: RemoteException) {
                        throw k(exception)
                    }
                }
            }
        }
        a.b(developerKey, "Developer key cannot be null or empty")
        playerFragment.r = developerKey
        playerFragment.s = initializedListener
        playerFragment.a()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reads "61" from the launching intent rather than from data, and ignores resultCode.
        if (requestCode == 1) {
            val url = intent?.extras?.getString("61")
            url?.let {
                initPlayer(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_live_match)
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(LiveMatchBackListener(this))
        intent?.extras?.apply {
            val title = getString("27")
            title?.let {
                this@LiveMatchAct.title = it
                findViewById<AppCompatTextView>(R.id.txt_title).apply {
                    text = it
                }
            }
            // Without this extra initPlayer is never called.
            val youtubeUrl = getString("61")
            youtubeUrl?.let {
                initPlayer(it)
            }
        }
    }

    companion object {
        fun createArguments(title: String, videoId: String) =
            bundleOf("27" to title, "61" to videoId)
    }
}
