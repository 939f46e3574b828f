/*
 * Push service extension that adds app-specific handling to two hooks. onMessageReceived records a
 * silent push through the Hilt entry point's navigator and download tracker, then defers to the
 * default handling and returns its result unchanged. startActivityForPushMessage replaces the
 * default open behaviour without calling super. It reads the app's lifecycle state and opens
 * MainActivity only when the app is not in the foreground; otherwise it does nothing.
 */
package com.velbero.app;

import analytics.AnalyticsClient;

import android.content.Context;
import android.content.Intent;

import com.pushwoosh.notification.NotificationServiceExtension;
import com.pushwoosh.notification.PushMessage;
import com.velbero.app.feature.common.util.AppLifecycleHelper;
import com.velbero.app.main.ui.MainActivity;

import androidx.core.content.ContextCompat;

import app.logger.Logger2;

import dagger.hilt.android.EntryPointAccessors;

import app.entry.EntryPoint;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VelberoNotificationServiceExtension extends NotificationServiceExtension {

    public static final Companion Companion = new Companion(null);
    private static final Logger2 log =
            Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);
    private static final String KEY_URL = "url";

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public boolean onMessageReceived(PushMessage message) {
        // Only silent messages are recorded. Without an application context the recording is
        // skipped, but the message still goes to super.
        if (message.isSilent()) {
            Context context = getApplicationContext();
            if (context != null) {
                EntryPoint entryPoint = EntryPointAccessors.fromApplication(context, EntryPoint.class);
                entryPoint.getNavigator().logSilentPushSent();
                ((AnalyticsClient) entryPoint.getDownloadTracker()).setPushReceived(true);
            }
        }

        return super.onMessageReceived(message);
    }

    @Override
    public void startActivityForPushMessage(PushMessage pushNotification) {
        boolean isAppInForeground;
        Context context = getApplicationContext();
        // Without a context the app counts as not in the foreground, but the method then returns
        // below before starting anything, because the context is still null.
        if (context == null) {
            isAppInForeground = false;
        } else {
            EntryPoint entryPoint = EntryPointAccessors.fromApplication(context, EntryPoint.class);
            isAppInForeground = entryPoint.getLifecycleHelper().state == AppLifecycleHelper.AppState.FOREGROUND;
        }

        Context appContext = getApplicationContext();
        if (appContext == null) {
            return;
        }

        // The main screen is only opened when the app is not already in the foreground.
        Intent intent;
        if (isAppInForeground) {
            intent = null;
        } else {
            intent = new Intent(getApplicationContext(), MainActivity.class);
            // NEW_TASK is required to start from the application context; REORDER_TO_FRONT brings
            // an existing MainActivity to the front instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        if (intent != null) {
            ContextCompat.startActivity(appContext, intent, null);
        }
    }
}
