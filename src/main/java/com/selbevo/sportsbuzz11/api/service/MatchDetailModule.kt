package com.selbevo.sportsbuzz11.api.service

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.util.Log
import android.util.Patterns
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.support.PlaceholderLetterListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.JsonObject
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.sportsbuzz11.api.model.match_details.ResJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.ResMyTeam
import com.selbevo.sportsbuzz11.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.sportsbuzz11.api.model.match_details.request.ReqCreateTeam
import com.selbevo.sportsbuzz11.api.model.match_details.request.ReqSwitchTeam
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResContestDetailModel
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResCreateTeam
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinLeague
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResJoinedMatchPlayers
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResMatchDetail
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerInfo
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResPlayerStats
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResSeasonPoints
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResTeamPlayers
import com.selbevo.sportsbuzz11.helper.util.Spannable
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Retrofit service for the match-detail calls (paths of the form api/user/<name>/v1); its
 * companion holds the shared helpers the screens call (logging, dates, validators, image loading).
 */
interface MatchDetailModule {

    /** The match's leagues (contests) for one sport. */
    @GET("api/user/match-league/{iMatchId}/v1")
    fun getLeagues(
        @Path("iMatchId") matchId: String,
        @Query("sSportsType") sportsType: String
    ): Call<ResMatchDetail>

    /** The user's joins in one league: join count and team ids. */
    @GET("api/user/joined-league/{iMatchLeagueId}/v1")
    fun getJoinedLeagueDetail(@Path("iMatchLeagueId") matchLeagueId: String): Call<ResSingleJoinedLeague>

    /** How many teams the user has in the match, as data.nCount. */
    @GET("api/user/my-team-count/{iMatchId}/v1")
    fun getMyMatchTeamCount(@Path("iMatchId") matchId: String): Call<JsonObject>

    @GET("api/user/player-info/{iMatchPlayerId}/v1")
    fun getPlayerInfo(@Path("iMatchPlayerId") matchPlayerId: String): Call<ResPlayerInfo>

    @GET("api/user/player-season-points/{iMatchPlayerId}/v1")
    fun getPlayerSeasonInfo(@Path("iMatchPlayerId") matchPlayerId: String): Call<ResSeasonPoints>

    /** The players picked by the teams that joined one league. */
    @GET("api/user/league-selected-players/{iMatchLeagueId}/v1")
    fun getSelectedLeaguePlayerIDs(@Path("iMatchLeagueId") matchLeagueId: String): Call<ResJoinedMatchPlayers>

    @GET("api/user/contest-detail/{iMatchLeagueId}/v1")
    fun getContestDetail(@Path("iMatchLeagueId") matchLeagueId: String): Call<ResContestDetailModel>

    /** Puts the team in the request in place of the joined team [oldTeamId]. */
    @PUT("api/user/switch-team/{iUserTeamId}/v1")
    fun switchTeam(@Path("iUserTeamId") oldTeamId: String, @Body reqSwitchTeam: ReqSwitchTeam): Call<BaseResponse>

    @POST("api/user/user-team/v1")
    fun createTeam(@Body reqCreateTeam: ReqCreateTeam): Call<ResCreateTeam>

    @PUT("api/user/user-team/{iUserTeamId}/v1")
    fun editTeam(@Path("iUserTeamId") teamId: String, @Body reqCreateTeam: ReqCreateTeam): Call<BaseResponse>

    /** The match itself (scores, status, stream), as data: a MatchModel. */
    @GET("api/user/match/{iMatchId}/v1")
    fun getMatchDetail(@Path("iMatchId") matchId: String): Call<JsonObject>

    /** The user's teams in the match. */
    @GET("api/user/my-teams/{iMatchId}/v1")
    fun getMyTeams(
        @Path("iMatchId") matchId: String,
        @Query("sSportsType") sportsType: String
    ): Call<ResMyTeam>

    /** Every league of the match the user joined, with the team ids joined in each. */
    @GET("api/user/joined-leagues/{iMatchId}/v1")
    fun getJoinedLeagues(@Path("iMatchId") matchId: String): Call<ResJoinedLeague>

    /** Joins a league with teams (body: iMatchLeagueId, aUserTeamId, sPromo). */
    @POST("api/user/join-league/v1")
    fun joinLeague(@Body body: RequestBody): Call<ResJoinLeague>

    /** The leagues of the match the user joined, as a league list. */
    @GET("api/user/my-leagues/{iMatchId}/v1")
    fun getMyLeagues(@Path("iMatchId") matchId: String): Call<ResMatchDetail>

    /** Every player of the match with the points scored and how often teams picked them. */
    @GET("api/user/match-player-stats/{iMatchId}/v1")
    fun getPlayerStats(@Path("iMatchId") matchId: String): Call<ResPlayerStats>

    /** The players picked by the user's teams in the match. */
    @GET("api/user/joined-match-players/{iMatchId}/v1")
    fun getJoinedMatchPlayers(@Path("iMatchId") matchId: String): Call<ResJoinedMatchPlayers>

    /** The players of one team. */
    @GET("api/user/team-players/{iUserTeamId}/v1")
    fun getTeamPlayers(@Path("iUserTeamId") teamId: String): Call<ResTeamPlayers>

    /** The user's own teams in a league's leaderboard. */
    @GET("api/user/my-team-leaderboard/{iMatchLeagueId}/v1")
    fun getMyTeamLeaderboard(
        @Path("iMatchLeagueId") matchLeagueId: String,
        @Query("iMatchId") matchId: String
    ): Call<ResLeaderboard>

    /** One page of a league's leaderboard from nOffset; putTime is the time of the cached copy read before. */
    @GET("api/user/leaderboard/{iMatchLeagueId}/v1")
    fun getLeaderboardList(
        @Path("iMatchLeagueId") matchLeagueId: String,
        @Query("iMatchId") matchId: String,
        @Query("nOffset") offset: Int,
        @Query("putTime") putTime: String?
    ): Call<ResLeaderboard>

    companion object {

        const val LOG_TAG = "SportsBuzz11"

        /** Corner radius of rounded images, in dp. */
        private const val CORNER_RADIUS_DP = 8

        //region Logging
        @JvmOverloads
        fun logDebugTag(message: String, tag: String = LOG_TAG) {
            Log.d(tag, message)
        }

        @JvmOverloads
        fun logInfoTag(message: String, tag: String = LOG_TAG) {
            Log.i(tag, message)
        }

        @JvmOverloads
        fun logErrorTag(message: String, tag: String = LOG_TAG) {
            Log.e(tag, message)
        }
        //endregion

        //region Dates
        /**
         * Formats [date] with [format] in the locale of [context] (the default locale without one),
         * in UTC when [toUtc] is set or the pattern ends with the literal 'Z', else in the device's
         * zone.
         */
        fun formatDate(date: Date, format: String, context: Context? = null, toUtc: Boolean = false): String? =
            format(date, format, context, toUtc, null)

        /**
         * Rewrites [date] from [fromFormat] to [toFormat] (see [formatDate] and [parseDate]); the
         * result is in [timeZone] when one is given. Null when [date] does not parse.
         */
        fun convertDateFormat(
            date: String,
            fromFormat: String,
            toFormat: String,
            context: Context? = null,
            toUtc: Boolean = false,
            timeZone: TimeZone? = null
        ): String? {
            val parsed = parseDate(date, fromFormat) ?: return null
            return format(parsed, toFormat, context, toUtc, timeZone)
        }

        /**
         * Reads [date] with [format]; null when it does not parse. A pattern ending with the
         * literal 'Z' is a server timestamp in UTC, any other is in the device's zone.
         */
        fun parseDate(date: String, format: String): Date? {
            val parser = SimpleDateFormat(format, Locale.getDefault())
            if (format.endsWith("'Z'")) parser.timeZone = TimeZone.getTimeZone("UTC")
            return try {
                parser.parse(date)
            } catch (e: ParseException) {
                null
            }
        }

        /** [parseDate] as epoch milliseconds. */
        fun parseDateToMillis(date: String, format: String): Long? = parseDate(date, format)?.time

        private fun format(date: Date, format: String, context: Context?, toUtc: Boolean, timeZone: TimeZone?): String {
            val formatter = SimpleDateFormat(format, localeOf(context))
            formatter.timeZone = when {
                toUtc || format.endsWith("'Z'") -> TimeZone.getTimeZone("UTC")
                timeZone != null -> timeZone
                else -> TimeZone.getDefault()
            }
            return formatter.format(date)
        }

        private fun localeOf(context: Context?): Locale {
            if (context == null) return Locale.getDefault()
            val locales = context.resources.configuration.locales
            return if (locales.isEmpty) Locale.getDefault() else locales[0]
        }
        //endregion

        //region Validators
        fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

        /** Letters and spaces, starting with a letter. */
        fun isValidName(name: String): Boolean = Regex("^[A-Za-z][A-Za-z ]*$").matches(name.trim())

        /** Three or more letters, digits or underscores. */
        fun isValidUsername(username: String): Boolean = Regex("^[A-Za-z0-9_]{3,}$").matches(username)

        /** Six or more characters with at least one letter and one digit. */
        fun isValidPassword(password: String): Boolean =
            password.length >= 6 && password.any { it.isLetter() } && password.any { it.isDigit() }

        /** Exactly ten digits (a mobile number without its country code). */
        fun isTenDigitNumber(number: String): Boolean = Regex("^[0-9]{10}$").matches(number)

        /** Short text: not blank and at most twenty characters. */
        fun isShortLength(text: String): Boolean = text.isNotBlank() && text.length <= 20

        /** A six-digit postal code, not starting with 0. */
        fun isPinCode(pinCode: String): Boolean = Regex("^[1-9][0-9]{5}$").matches(pinCode)

        /** Empty, or at most ten characters. */
        fun isEmptyOrTenChars(text: String): Boolean = text.isEmpty() || text.length <= 10

        /** A contest invite code: letters and digits only. */
        fun isValidCode(code: String): Boolean = Regex("^[A-Za-z0-9]+$").matches(code)

        /** Returns [value], or throws IllegalArgumentException when it is null or empty. */
        fun checkNotEmpty(value: String?): String {
            require(!value.isNullOrEmpty()) { "Given String is empty or null" }
            return value
        }

        fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean =
            permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        //endregion

        //region Images and text
        /**
         * Loads [path] into [imageView] with Glide, showing [placeholderRes] while loading and on
         * failure. A given [progressBar] shows until the load ends. [skipCache] reloads a path
         * whose file may have changed (a cache copy written under a fixed name).
         */
        fun loadImageWithPlaceholder(
            imageView: ImageView,
            path: String?,
            progressBar: ProgressBar? = null,
            placeholderRes: Int = 0,
            skipCache: Boolean = false
        ) {
            progressBar?.visibility = View.VISIBLE
            var request = Glide.with(imageView).load(path).placeholder(placeholderRes).error(placeholderRes)
            if (skipCache) {
                request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
            }
            if (progressBar != null) {
                request = request.listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
                    ): Boolean {
                        progressBar.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?, model: Any?, target: Target<Drawable>?,
                        dataSource: DataSource?, isFirstResource: Boolean
                    ): Boolean {
                        progressBar.visibility = View.GONE
                        return false
                    }
                })
            }
            request.into(imageView)
        }

        /** Loads [path] into this view, with corners rounded when [isRounded] is set. */
        fun ImageView.loadImageRounded(path: String?, placeholder: Int = 0, isRounded: Boolean = false) {
            var request = Glide.with(this).load(path).placeholder(placeholder).error(placeholder)
            if (isRounded) {
                request = request.transform(RoundedCorners((CORNER_RADIUS_DP * resources.displayMetrics.density).toInt()))
            }
            request.into(this)
        }

        /**
         * Loads [path] into [imageView]; when it fails, [initialView] shows the first letter of
         * [name] instead of the image.
         */
        fun loadImageOrInitial(imageView: ImageView, path: String?, initialView: TextView, name: String) {
            imageView.visibility = View.VISIBLE
            initialView.visibility = View.GONE
            // PlaceholderLetterListener implements the raw RequestListener; a load gives it Drawables.
            @Suppress("UNCHECKED_CAST")
            val listener = PlaceholderLetterListener(initialView, name, imageView) as RequestListener<Drawable>
            Glide.with(imageView).load(path).listener(listener).into(imageView)
        }

        /**
         * Copies the content at [uri] into the app's cache directory as [name], with the extension
         * of the uri's file (the callers tell the content type by the copy's name), and returns the file.
         */
        fun copyUriToCache(uri: Uri, context: Context, name: String): File {
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).takeUnless { it.isNullOrEmpty() }
                ?: context.contentResolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            val file = File(context.cacheDir, if (extension.isNullOrEmpty()) name else "$name.$extension")
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            return file
        }

        /** Styles, in [text], the first occurrence of each span's text. */
        fun buildSpannable(text: String, vararg spans: Spannable.Span): SpannableString {
            val spannable = SpannableString(text)
            spans.forEach {
                val start = text.indexOf(it.text)
                if (start >= 0) it.applyTo(spannable, start)
            }
            return spannable
        }
        //endregion
    }
}
