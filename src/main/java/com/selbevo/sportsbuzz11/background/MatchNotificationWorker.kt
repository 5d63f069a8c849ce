package com.selbevo.sportsbuzz11.background

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import java.util.concurrent.TimeUnit

/**
 * A match reminder: scheduled for a set time before the match starts, it shows a notification
 * naming the match and forgets the reminder. Reminders are kept in the "MatchNotification"
 * preferences under "Reminder_<match id>", the same name as their unique work, so the match list
 * can show which matches have one and RemoveReminderDialog can cancel one.
 */
class MatchNotificationWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    enum class MatchNotificationType(val minutes: Long) {
        BEFORE_15_MINUTES(15),
        BEFORE_30_MINUTES(30)
    }

    override fun doWork(): Result {
        val key = inputData.getString(KEY_REMINDER) ?: return Result.failure()
        val matchName = inputData.getString(KEY_MATCH_NAME) ?: ""
        val minutes = inputData.getLong(KEY_MINUTES, 0)
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    applicationContext.getString(R.string.match_reminder_channel),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_match_reminder)
            .setContentTitle(applicationContext.getString(R.string.match_reminder_title, matchName))
            .setContentText(applicationContext.getString(R.string.match_reminder_text, minutes))
            .setAutoCancel(true)
            .build()
        manager.notify(key.hashCode(), notification)
        // Once shown, the reminder is spent: the bell on the match row goes back to unset.
        applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().remove(key).apply()
        return Result.success()
    }

    companion object {
        const val PREFERENCES = "MatchNotification"
        private const val CHANNEL_ID = "match_reminders"
        private const val KEY_REMINDER = "reminder"
        private const val KEY_MATCH_NAME = "match_name"
        private const val KEY_MINUTES = "minutes"

        /**
         * The app's WorkManager. The libraries' manifests, whose initializer would start it, are
         * not merged into the app's here, so the first caller starts it with the default settings.
         */
        @JvmStatic
        fun workManager(context: Context): WorkManager = try {
            WorkManager.getInstance(context)
        } catch (notStarted: IllegalStateException) {
            WorkManager.initialize(context.applicationContext, Configuration.Builder().build())
            WorkManager.getInstance(context)
        }

        /**
         * Schedules the reminder type's minutes before the match's start (at once when that time
         * has passed), replacing an earlier reminder for the same match.
         */
        fun schedule(context: Context, match: MatchModel, type: MatchNotificationType) {
            val key = "Reminder_" + match.matchId
            val startMillis = match.closeDateTime?.time ?: System.currentTimeMillis()
            val delay = (startMillis - TimeUnit.MINUTES.toMillis(type.minutes) - System.currentTimeMillis())
                .coerceAtLeast(0)
            val request = OneTimeWorkRequest.Builder(MatchNotificationWorker::class.java)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setInputData(
                    Data.Builder()
                        .putString(KEY_REMINDER, key)
                        .putString(KEY_MATCH_NAME, match.shortName ?: "")
                        .putLong(KEY_MINUTES, type.minutes)
                        .build()
                )
                .build()
            workManager(context).enqueueUniqueWork(key, ExistingWorkPolicy.REPLACE, request)
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, type.name).apply()
        }
    }
}
