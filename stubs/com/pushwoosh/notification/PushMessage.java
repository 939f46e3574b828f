package com.pushwoosh.notification;

import android.os.Bundle;

/**
 * Stand-in for the Pushwoosh SDK's push message: a view over the push payload bundle. A push with
 * the "pw_silent" flag set carries no visible notification.
 */
public class PushMessage {
  private final Bundle data;

  public PushMessage(Bundle data) {
    this.data = new Bundle(data);
  }

  public boolean isSilent() {
    return "1".equals(data.getString("pw_silent")) || data.getBoolean("pw_silent", false);
  }
}
