package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database (no registry serves it): one local database without a
 * server; references keep their listeners, and no data arrives.
 */
public class FirebaseDatabase {
  private static FirebaseDatabase instance;

  private boolean used;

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
    return new DatabaseReference(path);
  }
}
