/*
 * Binds one long SharedPreferences key to Kotlin's ReadWriteProperty; reads fall back to
 * defaultValue when the key is absent.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;

public final class LongPreferenceProperty implements ReadWriteProperty {
  public final SharedPreferences prefs;
  public final String key;
  public final long defaultValue;
  public final boolean writeOnlyIfAbsent;

  @Override
  public Object getValue(Object thisRef, KProperty property) {
    // getLong throws ClassCastException if the key holds another type, such as an int written
    // under the same name.
    return prefs.getLong(key, defaultValue);
  }

  @Override
  public void setValue(Object thisRef, KProperty property, Object v) {
    // An Integer widens exactly, while a Double of 2.9 is truncated to 2.
    long longValue = ((Number)v).longValue();
    if (!writeOnlyIfAbsent || !prefs.contains(key)) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putLong(key, longValue);
      editor.apply();
    }
  }

  public LongPreferenceProperty(SharedPreferences prefs, String key, long defaultValue, boolean writeOnlyIfAbsent) {
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
    this.writeOnlyIfAbsent = writeOnlyIfAbsent;
  }
}
