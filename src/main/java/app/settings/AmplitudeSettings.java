/*
 * Keeps one analytics on/off flag in SharedPreferences behind AmplitudeConfig. The constructor
 * binds the flag to its key once. The getter and setter both go through that delegate with the
 * single KProperty in $$delegatedProperties, and this class holds no copy of the value.
 */
package app.settings;

import android.content.SharedPreferences;

import config3.AmplitudeConfig;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import preferences.PreferenceFactory;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;

public final class AmplitudeSettings implements AmplitudeConfig {
  @NotNull public final SettingsImpl store;
  @NotNull public final ReadWriteProperty enableAmplitude$delegate;
  public static final KProperty<Object>[] $$delegatedProperties
      = new KProperty[] {new MutablePropertyReference1Impl(AmplitudeSettings.class, "enableAmplitude", "getEnableAmplitude()Z", 0) };

  public AmplitudeSettings(@NotNull SharedPreferences prefs) {
    store = new SettingsImpl(prefs);

    // The trailing int is the default-argument bit mask.
    enableAmplitude$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.analyticsSettings.EnableAmplitude", true, false, 4);
  }

  public boolean getEnableAmplitude() {
    // The delegate returns Object, so the result is cast to Boolean and unboxed; a null result
    // would throw here.
    return ((Boolean) enableAmplitude$delegate.getValue(this, $$delegatedProperties[0])).booleanValue();
  }

  public void setEnableAmplitude(boolean value) {
    enableAmplitude$delegate.setValue(this, $$delegatedProperties[0], value);
  }
}
