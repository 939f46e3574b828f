package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Realtime Database (no registry serves it): one local database without a
 * server; it stores the values set at a path and delivers them to that path's listeners.
 */
public class FirebaseDatabase {
  private static FirebaseDatabase instance;

  private boolean used;
  final Map<String, Object> values = new HashMap<>();
  private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

  List<ValueEventListener> listeners(String path) {
    return listeners.computeIfAbsent(path, key -> new ArrayList<>());
  }

  public static synchronized FirebaseDatabase getInstance() {
    if (instance == null) {
      instance = new FirebaseDatabase();
    }
    return instance;
  }

  public synchronized void setPersistenceEnabled(boolean isEnabled) {
    if (used) {
      throw new IllegalStateException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
    }
  }

  public synchronized DatabaseReference getReference(String path) {
    used = true;
    return new DatabaseReference(this, path);
  }
}
