package com.pushwoosh;

/**
 * Stand-in for the Pushwoosh push SDK (no registry serves the real one): registration is only
 * recorded; no device token is requested and no server is reached.
 */
public class Pushwoosh {
  private static final Pushwoosh INSTANCE = new Pushwoosh();

  private boolean registered;

  private String userId;

  public static Pushwoosh getInstance() {
    return INSTANCE;
  }

  public void registerForPushNotifications() {
    registered = true;
  }

  public boolean isRegisteredForPushNotifications() {
    return registered;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
