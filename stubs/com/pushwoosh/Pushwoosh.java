package com.pushwoosh;

/**
 * Stand-in for the Pushwoosh push SDK (no registry serves the real one): registration and the
 * user id are accepted; no device token is requested and no server is reached.
 */
public class Pushwoosh {
  private static final Pushwoosh INSTANCE = new Pushwoosh();

  public static Pushwoosh getInstance() {
    return INSTANCE;
  }

  public void registerForPushNotifications() {
  }

  public void setUserId(String userId) {
  }
}
