package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Realtime Database location (see FirebaseDatabase): listeners are kept; nothing is
 * fetched.
 */
public class DatabaseReference {
  private final List<ValueEventListener> listeners = new ArrayList<>();

  DatabaseReference(String path) {
  }

  public ValueEventListener addValueEventListener(ValueEventListener listener) {
    listeners.add(listener);
    return listener;
  }
}
