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

import d0.q;
import d0.r_2;
import d0.w_2;

import logger.Logger2;

public final class NotificationScheduleWorker extends CoroutineWorker {

    public static final Logger2 log =
            Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);
    public final Context context;
    public final WorkerParameters workerParams;

    /**
     * Posts one notification built from the worker input; the title and subtitle must be non-zero
     * string resource ids.
     */
    @Override
    public Object a(op.d_2<? super ListenableWorker.a_2> continuation) {
        int notificationTitleResId = workerParams.b.c("notification_title_res_id", 0);
        int notificationSubtitleResId = workerParams.b.c("notification_subtitle_res_id", 0);
        String notificationActionUri = workerParams.b.e("notification_action_res_id");

        // An absent URI becomes "" so Uri.parse gets a non-null argument.
        if (notificationActionUri == null) {
            notificationActionUri = "";
        }
        // 0 is the default when the key is missing; either id being 0 ends the work with the a_3
        // result and posts nothing.
        if (notificationTitleResId == 0) {
            return new ListenableWorker.a_2.a_3();
        }
        if (notificationSubtitleResId == 0) {
            return new ListenableWorker.a_2.a_3();
        }

        String str = "Default";
        // NotificationChannel exists only from API 26. Creating an existing id again updates its
        // name and description but keeps the importance it was first created with.
        if (Build.VERSION.SDK_INT >= 26) {
            String notificationChannelName = context.getString(com.velbero.app.R.string.default_notification_channel_name);
            String notificationChannelDescription = context.getString(com.velbero.app.R.string.default_notification_channel_description);
            int importance = 3;
            NotificationChannel notificationChannel = new NotificationChannel(str, notificationChannelName, importance);
            notificationChannel.setDescription(notificationChannelDescription);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(context, DeepLinkHandlerActivity.class);
        intent.setData(Uri.parse(notificationActionUri));
        intent.setFlags(268468224);
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, 0);
        // The channel id must match the "Default" id created above.
        r_2 mBuilder = new r_2(context, "Default");
        mBuilder.u.icon = com.velbero.app.R.drawable.pw_notification;
        mBuilder.e(context.getString(notificationTitleResId));
        // The subtitle is used both as the collapsed text and as the expanded big-text body.
        mBuilder.d(context.getString(notificationSubtitleResId));
        q bigTextStyle = new q();
        bigTextStyle.d(context.getString(notificationSubtitleResId));
        mBuilder.h(bigTextStyle);
        mBuilder.j = 0;
        mBuilder.q = e0.a_2.d_2.a(context, com.velbero.app.R.color.magenta);
        mBuilder.g = activity;
        mBuilder.c(true);

        new w_2(context).b(com.velbero.app.R.id.welcome_offer_notification, mBuilder.a());
        return new ListenableWorker.a_2.c_2();
    }

    public NotificationScheduleWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
        this.workerParams = workerParameters;
    }
}
