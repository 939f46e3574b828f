package preferences;

import android.content.SharedPreferences;

import app.settings.BooleanPreferenceProperty;
import app.settings.IntPreferenceProperty;
import app.settings.LongPreferenceProperty;
import app.settings.StringPreferenceProperty;
import kotlin.properties.ReadWriteProperty;

/**
 * SharedPreferences delegate factories used by the settings classes. The {@code $default} forms take
 * the default-argument mask of the callers: bit 2 leaves the default value at its zero value (an
 * empty string for strings), bit 4
 * leaves writeOnlyIfAbsent false.
 */
public final class PreferenceFactory {
  private PreferenceFactory() {
  }

  public static ReadWriteProperty<Object, Boolean> booleanPreference$default(SharedPreferences prefs, String key, boolean defaultValue, boolean writeOnlyIfAbsent, int mask) {
    if ((mask & 2) != 0) {
      defaultValue = false;
    }
    if ((mask & 4) != 0) {
      writeOnlyIfAbsent = false;
    }
    return new BooleanPreferenceProperty(prefs, key, defaultValue, writeOnlyIfAbsent);
  }

  public static ReadWriteProperty<Object, Integer> intPreference$default(SharedPreferences prefs, String key, int defaultValue, boolean writeOnlyIfAbsent, int mask) {
    if ((mask & 2) != 0) {
      defaultValue = 0;
    }
    if ((mask & 4) != 0) {
      writeOnlyIfAbsent = false;
    }
    return new IntPreferenceProperty(prefs, key, defaultValue, writeOnlyIfAbsent);
  }

  public static ReadWriteProperty<Object, Long> longPreference$default(SharedPreferences prefs, String key, long defaultValue, boolean writeOnlyIfAbsent, int mask) {
    if ((mask & 2) != 0) {
      defaultValue = 0L;
    }
    if ((mask & 4) != 0) {
      writeOnlyIfAbsent = false;
    }
    return new LongPreferenceProperty(prefs, key, defaultValue, writeOnlyIfAbsent);
  }

  public static ReadWriteProperty<Object, String> stringPreference$default(SharedPreferences prefs, String key, String defaultValue, boolean writeOnlyIfAbsent, int mask) {
    // The callers read an unset string as empty (an empty stored version means none was recorded).
    if ((mask & 2) != 0) {
      defaultValue = "";
    }
    if ((mask & 4) != 0) {
      writeOnlyIfAbsent = false;
    }
    return new StringPreferenceProperty(prefs, key, defaultValue, writeOnlyIfAbsent);
  }
}
