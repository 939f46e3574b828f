/*
 * Binds one string-set SharedPreferences key to Kotlin's ReadWriteProperty; the set is always
 * written and read whole, never merged.
 */
package app.settings;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.reflect.KProperty;
import kotlin.properties.ReadWriteProperty;

public final class StringSetPreferenceProperty implements ReadWriteProperty {
  public final SharedPreferences prefs;
  public final String key;
  public final Set<String> defaultValue;
  public final boolean writeOnlyIfAbsent;

  @Override
  public Object getValue(Object thisRef, KProperty property) {
    // The returned set may be the instance SharedPreferences holds, so callers must copy it before
    // changing it.
    Set<String> stringSet = prefs.getStringSet(key, defaultValue);
    return stringSet == null?defaultValue:stringSet;
  }

  @Override
  public void setValue(Object thisRef, KProperty property, Object v) {
    Set set = (Set)v;
    if (!writeOnlyIfAbsent || !prefs.contains(key)) {
      SharedPreferences.Editor editor = prefs.edit();
      // A null set removes the key, after which reads return defaultValue.
      editor.putStringSet(key, set);
      editor.apply();
    }
  }

  public StringSetPreferenceProperty(SharedPreferences prefs, String key, Set<String> defaultValue, boolean writeOnlyIfAbsent) {
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
    this.writeOnlyIfAbsent = writeOnlyIfAbsent;
  }
}
