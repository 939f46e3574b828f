/*
 * Binds one String SharedPreferences key to Kotlin's ReadWriteProperty, and defaultValue may be
 * null.
 */
package app.settings;

import android.content.SharedPreferences;

import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;

public final class StringPreferenceProperty implements ReadWriteProperty {
  public final SharedPreferences prefs;
  public final String key;
  public final String defaultValue;
  public final boolean writeOnlyIfAbsent;

  @Override
  public Object getValue(Object thisRef, KProperty property) {
    String string = prefs.getString(key, defaultValue);
    // An absent key yields defaultValue, so with a null defaultValue the caller gets null.
    return string == null?defaultValue:string;
  }

  @Override
  public void setValue(Object thisRef, KProperty property, Object v) {
    // v may be null; the cast does not fail on a null.
    String value = (String)v;
    if (!writeOnlyIfAbsent || !prefs.contains(key)) {
      SharedPreferences.Editor editor = prefs.edit();
      // Writing null removes the key, so the next read returns defaultValue again.
      editor.putString(key, value);
      editor.apply();
    }
  }

  public StringPreferenceProperty(SharedPreferences prefs, String key, String defaultValue, boolean writeOnlyIfAbsent) {
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
    this.writeOnlyIfAbsent = writeOnlyIfAbsent;
  }
}
