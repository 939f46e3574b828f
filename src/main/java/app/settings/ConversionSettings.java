/*
 * Stores conversion values in SharedPreferences behind ConversionConfig: four AfSub strings, a
 * media source and an install-tracked flag. Each accessor forwards to its delegate with the
 * matching $$delegatedProperties entry. stringOrEmpty is a separate helper that pulls a String out
 * of a loosely typed map and touches no stored state.
 */
package app.settings;

import android.content.SharedPreferences;

import java.util.Map;

import app.logger.Logger2;
import config3.ConversionConfig;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import preferences.PreferenceFactory;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;

public final class ConversionSettings implements ConversionConfig {
  @NotNull public final ReadWriteProperty afSub1$delegate;
  @NotNull public final ReadWriteProperty afSub2$delegate;
  @NotNull public final ReadWriteProperty afSub3$delegate;
  @NotNull public final ReadWriteProperty afSub4$delegate;
  @NotNull public final ReadWriteProperty mediaSource$delegate;
  @NotNull public final ReadWriteProperty installTracked$delegate;
  /**
   * Indexes 0 to 5 follow this order. Entry 5 is named isInstallTracked, while its field is
   * installTracked$delegate.
   */
  public static final KProperty<Object>[] $$delegatedProperties
      = new KProperty[] {new MutablePropertyReference1Impl(ConversionSettings.class, "afSub1", "getAfSub1()Ljava/lang/String;", 0),
      new MutablePropertyReference1Impl(ConversionSettings.class, "afSub2", "getAfSub2()Ljava/lang/String;", 0),
      new MutablePropertyReference1Impl(ConversionSettings.class, "afSub3", "getAfSub3()Ljava/lang/String;", 0),
      new MutablePropertyReference1Impl(ConversionSettings.class, "afSub4", "getAfSub4()Ljava/lang/String;", 0),
      new MutablePropertyReference1Impl(ConversionSettings.class, "mediaSource", "getMediaSource()Ljava/lang/String;", 0),
      new MutablePropertyReference1Impl(ConversionSettings.class, "isInstallTracked", "isInstallTracked()Z", 0) };
  /**
   * Built once in the static initializer and shared by every instance.
   */
  @NotNull public static final Logger2 scope;

  static {
      scope = Logger2.Companion.createFromCaller$default(Logger2.Companion, null, 1);
  }

  /**
   * Every key shares the conversion prefix; a renamed key would leave earlier stored values
   * unread.
   */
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
   * Returns the map's value only when it is a String; a missing key, a null value or any other
   * type gives "". For example, an entry holding the Integer 42 returns "", not "42".
   */
  @NotNull
  public final String stringOrEmpty(@NotNull Map<String, ? extends Object> map, @NotNull String key) {
    String value;
    Object raw = map.get(key);
    // instanceof is false for null, so a null entry and an absent key take the same branch.
    if(raw instanceof String) {
      value = (String)raw;
    } else {
      value = null;
    }

    // value is either a String or null at this point, so this turns null into "", and the method
    // never returns null.
    if (value == null) {
      value = "";
    }

    return value;
  }

  public String getAfSub1() {
    // A null from the delegate is passed through, unlike stringOrEmpty, which turns null into an
    // empty string.
    return (String) afSub1$delegate.getValue(this, $$delegatedProperties[0]);
  }

  public void setAfSub1(String value) {
    afSub1$delegate.setValue(this, $$delegatedProperties[0], value);
  }

  public String getAfSub2() {
    return (String) afSub2$delegate.getValue(this, $$delegatedProperties[1]);
  }

  public void setAfSub2(String value) {
    afSub2$delegate.setValue(this, $$delegatedProperties[1], value);
  }

  public String getAfSub3() {
    return (String) afSub3$delegate.getValue(this, $$delegatedProperties[2]);
  }

  public void setAfSub3(String value) {
    afSub3$delegate.setValue(this, $$delegatedProperties[2], value);
  }

  public String getAfSub4() {
    return (String) afSub4$delegate.getValue(this, $$delegatedProperties[3]);
  }

  public void setAfSub4(String value) {
    afSub4$delegate.setValue(this, $$delegatedProperties[3], value);
  }

  public String getMediaSource() {
    return (String) mediaSource$delegate.getValue(this, $$delegatedProperties[4]);
  }

  public void setMediaSource(String value) {
    mediaSource$delegate.setValue(this, $$delegatedProperties[4], value);
  }

  public boolean isInstallTracked() {
    return ((Boolean) installTracked$delegate.getValue(this, $$delegatedProperties[5])).booleanValue();
  }

  public void setInstallTracked(boolean value) {
    // Writes the flag that isInstallTracked reads; both use index 5.
    installTracked$delegate.setValue(this, $$delegatedProperties[5], value);
  }
}
