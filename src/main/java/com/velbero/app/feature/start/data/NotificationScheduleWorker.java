/*
 * Background job that checks whether its input parameters hold a "notification_text_res_id" entry
 * and returns one of two results based on that. The injected helper is only null-checked here. The
 * settings argument is accepted but not stored. Loading the class also sets up a default logger
 * through the static block.
 */
package com.velbero.app.feature.start.data;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Objects;

import logging.Logger;

import notifications.NotificationHelper;

import preferences.AppSettings;

public final class NotificationScheduleWorker extends CoroutineWorker {
   public static final NotificationScheduleWorker.Companion Companion = new NotificationScheduleWorker.Companion(null);
   public final WorkerParameters workerParams;
   public final NotificationHelper notificationHelper;

   static {
      Logger.Companion.createDefault(Logger.Companion, null, 1);
   }

   @Override
   public Object a(qp.d_2<? super ListenableWorker.a_2> continuation) {
      // A null lookup means the key is absent, so control falls through to the a_3 result.
      if (workerParams.b.b("notification_text_res_id") != null) {
         // A helper injected as null throws NullPointerException here, so the c result is never
         // returned without one.
         Objects.requireNonNull(notificationHelper);
         return new ListenableWorker.a_2.c();
      }
      return new ListenableWorker.a_2.a_3();
   }

   public NotificationScheduleWorker(Context context, WorkerParameters workerParams, NotificationHelper notificationHelper, AppSettings settings) {
      super(context, workerParams);
      this.workerParams = workerParams;
      this.notificationHelper = notificationHelper;
   }

   public static final class Companion {
      public Companion(zp.e_2 marker) {}
   }
}
