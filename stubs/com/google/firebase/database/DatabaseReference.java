package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Realtime Database location (see FirebaseDatabase): keeps the value set at this
 * path and its listeners; a listener gets the value when it is added (an empty location gives a
 * null value) and again on every change, as the real database delivers it.
 */
public class DatabaseReference {
  private final FirebaseDatabase database;
  private final String path;

  DatabaseReference(FirebaseDatabase database, String path) {
    this.database = database;
    this.path = path;
  }

  public ValueEventListener addValueEventListener(ValueEventListener listener) {
    Object value;
    synchronized (database) {
      database.listeners(path).add(listener);
      value = database.values.get(path);
    }
    listener.onDataChange(new DataSnapshot(value));
    return listener;
  }

  /** Stores the value at this path (null removes it) and tells the path's listeners. */
  public Task<Void> setValue(Object value) {
    List<ValueEventListener> listeners;
    synchronized (database) {
      if (value == null) {
        database.values.remove(path);
      } else {
        database.values.put(path, value);
      }
      listeners = new ArrayList<>(database.listeners(path));
    }
    for (ValueEventListener listener : listeners) {
      listener.onDataChange(new DataSnapshot(value));
    }
    return Tasks.forResult(null);
  }
}
