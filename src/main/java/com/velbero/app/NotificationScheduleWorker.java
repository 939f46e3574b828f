/*
 * WorkManager worker that posts one local notification described by its input data: a title string
 * resource id, a subtitle string resource id and a URI string. If either id is missing, the work
 * fails without posting. Otherwise, on Android O and later, it makes sure the "Default" channel
 * exists, then builds a notification whose tap opens DeepLinkHandlerActivity with the URI as
 * intent data. doWork never suspends and returns its Result directly.
 */
package com.velbero.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.velbero.app.feature.common.deeplink.DeepLinkHandlerActivity;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.logger.Logger2;

import kotlin.coroutines.Continuation;

public final class NotificationScheduleWorker extends CoroutineWorker {

    public static final Logger2 log =
            Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);
    public final Context context;
    public final WorkerParameters workerParams;

    @Override
    public Object doWork(Continuation<? super ListenableWorker.Result> continuation) {
        int notificationTitleResId = workerParams.getInputData().getInt("notification_title_res_id", 0);
        int notificationSubtitleResId = workerParams.getInputData().getInt("notification_subtitle_res_id", 0);
        String notificationActionUri = workerParams.getInputData().getString("notification_action_res_id");

        // A missing URI becomes the empty string, so Uri.parse gets a non-null value and a tap
        // opens the activity with an empty data URI.
        if (notificationActionUri == null) {
            notificationActionUri = "";
        }
        // 0 is the default when the key is missing; either id being 0 ends the work with a failure
        // result and posts nothing.
        if (notificationTitleResId == 0) {
            return ListenableWorker.Result.failure();
        }
        if (notificationSubtitleResId == 0) {
            return ListenableWorker.Result.failure();
        }

        String channelId = "Default";
        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // updates its name and description instead of adding a second channel, so repeating this
        // on every run leaves a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notificationChannelName = context.getString(com.velbero.app.R.string.default_notification_channel_name);
            String notificationChannelDescription = context.getString(com.velbero.app.R.string.default_notification_channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, notificationChannelName, importance);
            notificationChannel.setDescription(notificationChannelDescription);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(context, DeepLinkHandlerActivity.class);
        intent.setData(Uri.parse(notificationActionUri));
        // NEW_TASK is required to start an activity from a non-activity context; combined with
        // CLEAR_TASK it clears the existing task so the deep-link activity starts at the root of a
        // fresh one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_IMMUTABLE is mandatory for pending intents when targeting API 31 or later.
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // This id must match channelId above, or on O and later the notification would be posted
        // to a channel that was never created.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "Default");
        mBuilder.setSmallIcon(com.velbero.app.R.drawable.pw_notification);
        mBuilder.setContentTitle(context.getString(notificationTitleResId));
        mBuilder.setContentText(context.getString(notificationSubtitleResId));
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(context.getString(notificationSubtitleResId));
        mBuilder.setStyle(bigTextStyle);
        // 0 is NotificationCompat.PRIORITY_DEFAULT, which devices before O use in place of channel
        // importance.
        mBuilder.setPriority(0);
        mBuilder.setColor(ContextCompat.getColor(context, com.velbero.app.R.color.magenta));
        mBuilder.setContentIntent(activity);
        mBuilder.setAutoCancel(true);

        // A fixed notification id means a later run replaces a still-visible notification instead
        // of adding another.
        NotificationManagerCompat.from(context).notify(com.velbero.app.R.id.welcome_offer_notification, mBuilder.build());
        return ListenableWorker.Result.success();
    }

    public NotificationScheduleWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
        this.workerParams = workerParameters;
    }
}
