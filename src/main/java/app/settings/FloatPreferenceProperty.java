/*
 * Binds one float SharedPreferences key to Kotlin's ReadWriteProperty. Reads return the stored
 * float or defaultValue, and writes honour writeOnlyIfAbsent.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;

public final class FloatPreferenceProperty implements ReadWriteProperty {
  public final SharedPreferences prefs;
  public final String key;
  public final float defaultValue;
  public final boolean writeOnlyIfAbsent;

  @Override
  public Object getValue(Object thisRef, KProperty property) {
    return prefs.getFloat(key, defaultValue);
  }

  @Override
  public void setValue(Object thisRef, KProperty property, Object v) {
    // Accepts any Number, so a Double of 0.1 is narrowed to the nearest float before it is stored.
    float floatValue = ((Number)v).floatValue();
    if (!writeOnlyIfAbsent || !prefs.contains(key)) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putFloat(key, floatValue);
      // apply() updates the in-memory values at once and writes to disk in the background, without
      // reporting failure.
      editor.apply();
    }
  }

  public FloatPreferenceProperty(SharedPreferences prefs, String key, float defaultValue, boolean writeOnlyIfAbsent) {
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
    this.writeOnlyIfAbsent = writeOnlyIfAbsent;
  }
}
