/*
 * Binds one int SharedPreferences key to Kotlin's ReadWriteProperty, ignoring thisRef and property
 * and going only by key.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;

public final class IntPreferenceProperty implements ReadWriteProperty {
  public final SharedPreferences prefs;
  public final String key;
  public final int defaultValue;
  public final boolean writeOnlyIfAbsent;

  @Override
  public Object getValue(Object thisRef, KProperty property) {
    return prefs.getInt(key, defaultValue);
  }

  @Override
  public void setValue(Object thisRef, KProperty property, Object v) {
    // A Long is narrowed and keeps only its low 32 bits, so 3000000000L is stored as -1294967296.
    int intValue = ((Number)v).intValue();
    // When writeOnlyIfAbsent is set and the key already exists, the call returns without writing
    // anything.
    if (!writeOnlyIfAbsent || !prefs.contains(key)) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt(key, intValue);
      editor.apply();
    }
  }

  public IntPreferenceProperty(SharedPreferences prefs, String key, int defaultValue, boolean writeOnlyIfAbsent) {
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
    this.writeOnlyIfAbsent = writeOnlyIfAbsent;
  }
}
