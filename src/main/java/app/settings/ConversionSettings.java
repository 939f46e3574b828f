package app.settings;

import android.content.SharedPreferences;

import java.util.Map;

import app.logger.Logger2;
import config3.ConversionConfig;
import cq.h_2;
import org.jetbrains.annotations.NotNull;
import preferences.PreferenceFactory;
import wp.l_2;
import yp.c_2;

/**
 * Stores the attribution values (the AfSub fields and the media source) and whether the install
 * has already been tracked.
 */
public final class ConversionSettings implements ConversionConfig {
  @NotNull public final c_2 afSub1$delegate;
  @NotNull public final c_2 afSub2$delegate;
  @NotNull public final c_2 afSub3$delegate;
  @NotNull public final c_2 afSub4$delegate;
  @NotNull public final c_2 mediaSource$delegate;
  @NotNull public final c_2 installTracked$delegate;
  /**
   * Each entry's position is the index its accessor passes to the delegate. When adding a
   * property, append it here in the same order as the fields.
   */
  public static final h_2<Object>[] $$delegatedProperties
      = new h_2[] {new l_2(ConversionSettings.class, "afSub1", "getAfSub1()Ljava/lang/String;", 0),
      new l_2(ConversionSettings.class, "afSub2", "getAfSub2()Ljava/lang/String;", 0),
      new l_2(ConversionSettings.class, "afSub3", "getAfSub3()Ljava/lang/String;", 0),
      new l_2(ConversionSettings.class, "afSub4", "getAfSub4()Ljava/lang/String;", 0),
      new l_2(ConversionSettings.class, "mediaSource", "getMediaSource()Ljava/lang/String;", 0),
      new l_2(ConversionSettings.class, "isInstallTracked", "isInstallTracked()Z", 0) };
  @NotNull public static final Logger2 scope;

  static {
      // Created once when the class loads and shared by all instances.
      scope = Logger2.Companion.createFromCaller$default(Logger2.Companion, null, 1);
  }

  public ConversionSettings(@NotNull SharedPreferences prefs) {
    new SettingsImpl(prefs);

    // The trailing int is the default-argument bit mask.
    afSub1$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.conversion.AfSub1", null, false, 6);
    afSub2$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.conversion.AfSub2", null, false, 6);
    afSub3$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.conversion.AfSub3", null, false, 6);
    afSub4$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.conversion.AfSub4", null, false, 6);
    mediaSource$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.conversion.MediaSource", null, false, 6);

    installTracked$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.conversion.InstallTracked", false, false, 6);
  }

  /**
   * Never returns null. A missing key, a null value and a non-String value all give "". For
   * example, {"k": 5} gives "" for "k", and {"k": "x"} gives "x".
   */
  @NotNull
  public final String stringOrEmpty(@NotNull Map<String, ? extends Object> map, @NotNull String key) {
    String value;
    Object raw = map.get(key);
    if(raw instanceof String) {
      value = (String)raw;
    } else {
      value = null;
    }

    if (value == null) {
      value = "";
    }

    return value;
  }
}
