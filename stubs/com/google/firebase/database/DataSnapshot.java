package com.google.firebase.database;

import java.util.Map;

/**
 * Stand-in for a Realtime Database snapshot (see FirebaseDatabase): a value, whose children are
 * the entries of a map value.
 */
public class DataSnapshot {
  private final Object value;

  public DataSnapshot(Object value) {
    this.value = value;
  }

  public DataSnapshot child(String path) {
    return new DataSnapshot(value instanceof Map ? ((Map<?, ?>) value).get(path) : null);
  }

  public Object getValue() {
    return value;
  }
}
