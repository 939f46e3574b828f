package com.pushwoosh.notification;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Stand-in for the Pushwoosh SDK's notification service extension. The SDK builds the subclass
 * named by the manifest meta-data "com.pushwoosh.notification_service_extension", hands it each
 * incoming push ({@link #handleMessage}) and each opened notification
 * ({@link #handleNotificationOpened}).
 */
public class NotificationServiceExtension {
  public static final String META_DATA = "com.pushwoosh.notification_service_extension";

  private Context applicationContext;

  /** The extension the application's manifest names, bound to the application context. */
  public static NotificationServiceExtension fromManifest(Context context) throws Exception {
    Context app = context.getApplicationContext();
    ApplicationInfo info = app.getPackageManager()
        .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
    String name = info.metaData == null ? null : info.metaData.getString(META_DATA);
    NotificationServiceExtension extension = name == null
        ? new NotificationServiceExtension()
        : (NotificationServiceExtension) Class.forName(name.startsWith(".") ? app.getPackageName() + name : name)
            .getDeclaredConstructor().newInstance();
    extension.applicationContext = app;
    return extension;
  }

  protected Context getApplicationContext() {
    return applicationContext;
  }

  /** Returns true when the push was consumed and no notification is to be shown. */
  protected boolean onMessageReceived(PushMessage message) {
    return message.isSilent();
  }

  protected void startActivityForPushMessage(PushMessage message) {
  }

  public final boolean handleMessage(Bundle pushBundle) {
    return onMessageReceived(new PushMessage(pushBundle));
  }

  public final void handleNotificationOpened(Bundle pushBundle) {
    startActivityForPushMessage(new PushMessage(pushBundle));
  }
}
