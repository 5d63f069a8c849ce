/*
 * Plays one YouTube video inside an activity with a title bar and a back button. onCreate reads
 * the title and video id from the launching intent's extras and passes the id to initPlayer.
 * initPlayer decrypts the developer key and initializes the player fragment. On success the
 * activity registers itself as the player's state listener, keeps the player and loads the video;
 * onLoaded then starts playback. If the YouTube service is missing, disabled or outdated, a dialog
 * opens the store or settings page, and coming back with request code 1 runs initPlayer again; any
 * other failure or playback error shows a toast and closes the screen.
 */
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
import android.content.DialogInterface
import com.google.android.youtube.player.YouTubeBaseActivity
import java.nio.charset.Charset
import java.util.HashMap
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The activity is its own state listener, but only onError and onLoaded act; the other callbacks
 * are left empty.
 */
class LiveMatchAct : YouTubeBaseActivity(), YouTubePlayer.PlayerStateChangeListener {
    /**
     * Set only in onInitializationSuccess, so until then onLoaded finds it null and does nothing.
     */
    private var player: YouTubePlayer? = null
    override fun onLoading() {

    }

    override fun onAdStarted() {

    }

    override fun onVideoStarted() {

    }

    override fun onVideoEnded() {

    }

    /**
     * Any playback error closes the screen at once; the reason is not looked at and nothing is
     * retried.
     */
    override fun onError(playerErrorReason: YouTubePlayer.ErrorReason?) {
        Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onLoaded(videoId: String?) {
        // Fires once loadVideo has finished loading. Playback starts only for a non-empty id and
        // only while the activity is not finishing, so a video that loads during close is never
        // played.
        if (!TextUtils.isEmpty(videoId) && !isFinishing)
            player?.let {
                val playerImpl = it
                try {
                    playerImpl.play()
                } catch (exception: RemoteException) {
                    // The checked remote failure is rethrown as an unchecked exception, so it
                    // crashes instead of being swallowed.
                    throw IllegalStateException(exception)
                }
            }
    }

    /**
     * Needs the layout from onCreate to hold the youtubeFrg fragment, or the cast fails. It runs
     * from onCreate and again from onActivityResult, and each run decrypts the key and initializes
     * the same fragment.
     */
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
        val decryptedText = cipher.doFinal(ApiKeys.encryptedDeveloperKey)
        // The decrypted bytes are read as UTF-8 to give the key string that initialize receives.
        val developerKey = String(decryptedText, Charset.forName("UTF-8"))
        val initializedListener = object : YouTubePlayer.OnInitializedListener {

            override fun onInitializationFailure(
                provider: YouTubePlayer.Provider?,
                result: YouTubeInitializationResult?
            ) {
                // Only these three results can be fixed by the user through the store or system
                // settings; every other result ends the screen.
                if (result == YouTubeInitializationResult.SERVICE_MISSING
                    || result == YouTubeInitializationResult.SERVICE_DISABLED
                    || result == YouTubeInitializationResult.SERVICE_VERSION_UPDATE_REQUIRED
                ) {
                    val dialog = AlertDialog.Builder(this@LiveMatchAct)
                    // Stays null only in the else branch, which the check above makes unreachable.
                    var intent: android.content.Intent? = null
                    when (result) {
                        YouTubeInitializationResult.SERVICE_MISSING, YouTubeInitializationResult.SERVICE_VERSION_UPDATE_REQUIRED -> {
                            val appPackage = YOUTUBE_PACKAGE
                            intent = Intent("android.intent.action.VIEW")
                            intent.data = Uri.parse("market://details").buildUpon().appendQueryParameter("id", appPackage).build()
                            intent.setPackage("com.android.vending")
                            intent.addFlags(524288)
                        }
                        // A disabled app is sent to its system app-details page, where it can be
                        // turned back on.
                        YouTubeInitializationResult.SERVICE_DISABLED -> {
                            val uri = Uri.fromParts("package", YOUTUBE_PACKAGE, null)
                            intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            intent.data = uri
                        }
                        else -> {
                        }
                    }
                    val errorDialogAction =
                        DialogInterface.OnClickListener { _, _ -> startActivityForResult(intent, 1) }
                    val locale =
                        resources?.configuration?.locale ?: Locale.getDefault()

                    // The English text fills every key read below.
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


                    // Each result takes its own title, message and button text from the map, and
                    // all three share errorDialogAction. The else branch can't be reached, because
                    // the outer check admits only these three results.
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
                    // The activity stays open behind the dialog, so the user can come back from
                    // the store or settings and retry.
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

            override fun onInitializationSuccess(
                provider: YouTubePlayer.Provider?,
                player: YouTubePlayer?,
                restored: Boolean
            ) {
                player?.let {
                    val playerImpl = it
                    try {
                        // The listener is registered before loading, so onLoaded and onError reach
                        // this activity for the video loaded below.
                        playerImpl.setPlayerStateChangeListener(this@LiveMatchAct)
                    } catch (exception: RemoteException) {
                        throw IllegalStateException(exception)
                    }
                }
                // Stored even when null, which keeps onLoaded from acting.
                this@LiveMatchAct.player = player
                // A restored player keeps its video, so a load happens only on a fresh
                // initialization; playback then starts at 0 ms.
                if (!restored && player != null) {
                    val playerImpl = player
                    try {
                        playerImpl.loadVideo(youtubeUrl, 0)
                    } catch (exception: RemoteException) {
                        throw IllegalStateException(exception)
                    }
                }
            }
        }
        playerFragment.initialize(developerKey, initializedListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from request 1 (the store or settings page) retries set-up with the same
        // video id from the launching intent. The result code is not checked.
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
        // Without extras, no title is set and no player is created.
        intent?.extras?.apply {
            val title = getString("27")
            title?.let {
                // The same text becomes both the activity title and the visible title view.
                this@LiveMatchAct.title = it
                findViewById<AppCompatTextView>(R.id.txt_title).apply {
                    text = it
                }
            }
            val youtubeUrl = getString("61")
            youtubeUrl?.let {
                initPlayer(it)
            }
        }
    }

    companion object {
        /** The YouTube app, whose store or settings page the set-up error dialog opens. */
        const val YOUTUBE_PACKAGE = "com.google.android.youtube"

        /**
         * Builds the extras that onCreate reads: the title under 27 and the video id under 61.
         */
        fun createArguments(title: String, videoId: String) =
            bundleOf("27" to title, "61" to videoId)
    }
}
