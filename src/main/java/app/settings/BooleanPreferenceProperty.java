/*
 * Adapts one boolean SharedPreferences key to Kotlin's ReadWriteProperty so that a settings class
 * can hold it as a delegate. The thisRef and property arguments are ignored, and only key is used.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;

public final class BooleanPreferenceProperty implements ReadWriteProperty {
  public final SharedPreferences prefs;
  public final String key;
  public final boolean defaultValue;
  public final boolean writeOnlyIfAbsent;

  @Override
  public Object getValue(Object thisRef, KProperty property) {
    return prefs.getBoolean(key, defaultValue);
  }

  @Override
  public void setValue(Object thisRef, KProperty property, Object v) {
    boolean booleanValue = (Boolean)v;
    // With writeOnlyIfAbsent true, only the first write to a missing key takes effect; later
    // writes are dropped without notice.
    if (!writeOnlyIfAbsent || !prefs.contains(key)) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putBoolean(key, booleanValue);
      editor.apply();
    }
  }

  public BooleanPreferenceProperty(SharedPreferences prefs, String key, boolean defaultValue, boolean writeOnlyIfAbsent) {
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
    this.writeOnlyIfAbsent = writeOnlyIfAbsent;
  }
}
