package com.pushwoosh.inapp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Pushwoosh in-app messaging manager (no registry serves the real SDK): posted
 * events are kept in memory in the order they came; nothing is sent.
 */
public class InAppManager {
  private static final InAppManager INSTANCE = new InAppManager();

  private final List<String> postedEvents = new ArrayList<>();

  public static InAppManager getInstance() {
    return INSTANCE;
  }

  public void postEvent(String event, Map<String, Object> attributes) {
    postedEvents.add(event);
  }
}
