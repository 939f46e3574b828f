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

  /** The local database keeps nothing on disk: persistence is not modelled. */
  public synchronized void setPersistenceEnabled(boolean isEnabled) {
  }

  public synchronized DatabaseReference getReference(String path) {
    return new DatabaseReference(this, path);
  }
}
