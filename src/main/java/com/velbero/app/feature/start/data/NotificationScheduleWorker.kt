/*
 * Posts one notification built from work input data: a title and a subtitle given as string
 * resource ids, plus a deeplink string. doWork returns failure without posting when either id is
 * missing, because 0 is the default read back. Otherwise it makes sure the default channel exists
 * on Android O and above. It then posts a notification whose tap opens DeepLinkHandlerActivity
 * with the deeplink as its data. Whoever enqueues the work supplies the input under the key
 * constants in the companion object.
 */
package com.velbero.app.feature.start.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.velbero.app.R
import com.velbero.app.deeplink.DeepLinkHandlerActivity
import config.AppConfig

class NotificationScheduleWorker(
    val context: Context,
    val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // getInt returns 0 when a key is absent, so 0 here means the id was not supplied.
        val titleRes = workerParams.inputData.getInt(NOTIFICATION_TITLE, 0)
        val subtitleRes = workerParams.inputData.getInt(NOTIFICATION_SUBTITLE, 0)
        // A missing action falls back to an empty string instead of failing the work.
        val deeplink = workerParams.inputData.getString(NOTIFICATION_ACTION) ?: ""
        if (titleRes == 0) {
            return Result.failure()
        }
        if (subtitleRes == 0) {
            return Result.failure()
        }
        // Make sure the default notification channel exists
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.getString(R.string.default_notification_channel_name)
            val channelDescription = context.getString(R.string.default_notification_channel_description)
            val channel = NotificationChannel(
                DEFAULT_NOTIFICATION_CHANNEL_ID,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = channelDescription
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val resultIntent = Intent(context, DeepLinkHandlerActivity::class.java)
        resultIntent.data = Uri.parse(deeplink)
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TASK starts
        // the handler in a fresh task.
        resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0)
        val builder = NotificationCompat.Builder(context, DEFAULT_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.pw_notification)
            .setContentTitle(context.getString(titleRes))
            .setContentText(context.getString(subtitleRes))
            .setStyle(NotificationCompat.BigTextStyle().bigText(context.getString(subtitleRes)))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setColor(ContextCompat.getColor(context, R.color.magenta))
            .setContentIntent(resultPendingIntent)
            .setAutoCancel(true)
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // The id is fixed, so each run replaces any notification this worker posted earlier
        // instead of adding another.
        notificationManagerCompat.notify(R.id.welcome_offer_notification, builder.build())
        return Result.success()
    }

    companion object {

        private val defaultConfig = AppConfig.create()

        /**
         * Must match the id used when creating the channel above. On Android O and above the
         * builder posts to this channel.
         */
        const val DEFAULT_NOTIFICATION_CHANNEL_ID = "Default"

        const val NOTIFICATION_TITLE = "notification_title_res_id"
        const val NOTIFICATION_SUBTITLE = "notification_subtitle_res_id"
        /**
         * Read with getString as the deeplink itself, unlike the two keys above, which hold
         * resource ids.
         */
        const val NOTIFICATION_ACTION = "notification_action_res_id"

    }
}
