package com.pushwoosh.inapp;

import java.util.Map;

/**
 * Stand-in for the Pushwoosh in-app messaging manager (no registry serves the real SDK): posted
 * events are accepted; nothing is sent.
 */
public class InAppManager {
  private static final InAppManager INSTANCE = new InAppManager();

  public static InAppManager getInstance() {
    return INSTANCE;
  }

  public void postEvent(String event, Map<String, Object> attributes) {
  }
}
