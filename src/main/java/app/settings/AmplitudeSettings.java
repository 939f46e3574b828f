package app.settings;

import android.content.SharedPreferences;

import config3.AmplitudeConfig;
import cq.h_2;
import org.jetbrains.annotations.NotNull;
import preferences.PreferenceFactory;
import wp.l_2;
import yp.c_2;

/**
 * Analytics toggle kept in SharedPreferences; it reads as enabled until a different value has been
 * stored under its key.
 */
public final class AmplitudeSettings implements AmplitudeConfig {
  @NotNull public final SettingsImpl store;
  @NotNull public final c_2 enableAmplitude$delegate;
  /**
   * The accessors look up entries here by position, so the order must follow the delegate fields.
   */
  public static final h_2<Object>[] $$delegatedProperties
      = new h_2[] {new l_2(AmplitudeSettings.class, "enableAmplitude", "getEnableAmplitude()Z", 0) };

  public AmplitudeSettings(@NotNull SharedPreferences prefs) {
    store = new SettingsImpl(prefs);

    // The trailing int is the default-argument bit mask.
    enableAmplitude$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.analyticsSettings.EnableAmplitude", true, false, 4);
  }
}
