/*
 * Reads developer switches and a backend environment string from SharedPreferences behind
 * DebugConfig. Each delegate is built in the constructor and read through a getter with its
 * $$delegatedProperties index. The class has no setters, so these values change only when other
 * code writes the same keys. getEnvironment is the one accessor that derives a value: it maps the
 * stored environment string onto an Environment2 constant and falls back when nothing matches.
 */
package app.settings;

import android.content.SharedPreferences;

import config3.DebugConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import preferences.PreferenceFactory;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;

public final class DebugSettings2 implements DebugConfig {
  @NotNull public final ReadWriteProperty _env$delegate;
  @NotNull public final ReadWriteProperty logLevel$delegate;
  @NotNull public final ReadWriteProperty hideNonProdEffects$delegate;
  @NotNull public final ReadWriteProperty ignoreEffectCodecRequirements$delegate;
  @NotNull public final ReadWriteProperty forbidVideoEditing$delegate;
  @NotNull public final ReadWriteProperty skipPopups$delegate;
  @NotNull public final ReadWriteProperty ignoreEffectsAvailabilityDate$delegate;
  @NotNull public final ReadWriteProperty showFxSettingsValues$delegate;
  @NotNull public final ReadWriteProperty showAllEffectSettings$delegate;
  @NotNull public final ReadWriteProperty crashOnEffectsValidationFail$delegate;
  @NotNull public final ReadWriteProperty simulateBadInternet$delegate;
  @NotNull public final ReadWriteProperty showEffectSearch$delegate;
  @NotNull public final ReadWriteProperty enableInteractiveSettings$delegate;
  @NotNull public final ReadWriteProperty showInteractiveSettings$delegate;
  /**
   * These are read-only property references, in line with the getters-only accessors, and their
   * order is the index each getter passes. Entry 9 is named enableEffectValidation, while its
   * field and key are named CrashOnEffectsValidationFail.
   */
  public static final KProperty<Object>[] $$delegatedProperties
      = new KProperty[] {new PropertyReference1Impl(DebugSettings2.class, "_env", "get_env()Ljava/lang/String;", 0),
      new PropertyReference1Impl(DebugSettings2.class, "logLevel", "getLogLevel()Ljava/lang/String;", 0),
      new PropertyReference1Impl(DebugSettings2.class, "hideNonProdEffects", "getHideNonProdEffects()Z", 0),
      new PropertyReference1Impl(DebugSettings2.class, "ignoreEffectCodecRequirements", "getIgnoreEffectCodecRequirements()Z", 0),
      new PropertyReference1Impl(DebugSettings2.class, "forbidVideoEditing", "getForbidVideoEditing()Z", 0),
      new PropertyReference1Impl(DebugSettings2.class, "skipPopups", "getSkipPopups()Z", 0),
      new PropertyReference1Impl(DebugSettings2.class, "ignoreEffectsAvailabilityDate", "getIgnoreEffectsAvailabilityDate()Z", 0),
      new PropertyReference1Impl(DebugSettings2.class, "showFxSettingsValues", "getShowFxSettingsValues()Z", 0),
      new PropertyReference1Impl(DebugSettings2.class, "showAllEffectSettings", "getShowAllEffectSettings()Z", 0),
      new PropertyReference1Impl(DebugSettings2.class, "enableEffectValidation", "getEnableEffectValidation()Z", 0),
      new PropertyReference1Impl(DebugSettings2.class, "simulateBadInternet", "getSimulateBadInternet()Z", 0),
      new PropertyReference1Impl(DebugSettings2.class, "showEffectSearch", "getShowEffectSearch()Z", 0),
      new PropertyReference1Impl(DebugSettings2.class, "enableInteractiveSettings", "getEnableInteractiveSettings()Z", 0),
      new PropertyReference1Impl(DebugSettings2.class, "showInteractiveSettings", "getShowInteractiveSettings()Z", 0) };

  // Falls back to PROD when the stored value matches no environment.
  @NotNull
  public Environment2 getEnvironment() {
    // This is the same raw string that get_env returns.
    String envStr = (String)this._env$delegate.getValue(this, $$delegatedProperties[0]);

    Environment2 match = null;
    // Scans the constants in declaration order and stops at the first whose value equals the
    // stored string; if two shared a value, the earlier one would win.
    for (Environment2 candidate : Environment2.values()) {
      // Intrinsics.areEqual is a null-safe equals, so a null stored string matches only a constant
      // whose value is also null.
      if (Intrinsics.areEqual(candidate.getValue(), envStr)) {
        match = candidate;
        break;
      }
    }

    // Trace: a stored string with a typo equals no constant's value, so the loop ends with match
    // still null and the else branch is taken; any exact match returns that constant instead.
    return match != null?match:Environment2.PROD;
  }

  /**
   * Builds all fourteen delegates, each keyed under the debug prefix. The getters dereference
   * these fields, so none of them may run before this constructor finishes.
   */
  public DebugSettings2(@NotNull SharedPreferences prefs) {
    new SettingsImpl(prefs);

    // The trailing int is the default-argument bit mask.
    _env$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.debug.Environment", null, false, 6);
    // The level is kept as the String given after the key; getLogLevel returns it without parsing.
    logLevel$delegate = PreferenceFactory.stringPreference$default(prefs, "com.velbero.app.debug.LogLevel", (String)"2", false, 4);
    hideNonProdEffects$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.debug.HideNonProdEffects", false, false, 6);
    ignoreEffectCodecRequirements$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.debug.IgnoreEffectCodecRequirements", false, false, 6);
    forbidVideoEditing$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.debug.ForbidVideoEditing", false, false, 6);
    skipPopups$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.debug.SkipPopups", false, false, 6);
    ignoreEffectsAvailabilityDate$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.debug.IgnoreEffectAvailabilityDate", false, false, 4);
    showFxSettingsValues$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.debug.ShowFxSettingsValues", false, false, 6);
    showAllEffectSettings$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.debug.ShowAllEffectSettings", false, false, 6);
    // Backs getEnableEffectValidation, so that getter reports this CrashOnEffectsValidationFail
    // key.
    crashOnEffectsValidationFail$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.debug.CrashOnEffectsValidationFail", false, false, 4);
    simulateBadInternet$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.debug.SimulateBadInternet", false, false, 6);
    showEffectSearch$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.debug.ShowEffectSearch", true, false, 4);
    enableInteractiveSettings$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.debug.EnableInteractiveSettings", false, false, 4);
    showInteractiveSettings$delegate = PreferenceFactory.booleanPreference$default(prefs, "com.velbero.app.debug.ShowInteractiveSettings", false, false, 4);
  }

  public boolean isEnableInteractiveSettings() {
    // Uses index 12. getShowInteractiveSettings reads a separate key at index 13, so the two flags
    // are independent.
    return ((Boolean)this.enableInteractiveSettings$delegate.getValue(this, $$delegatedProperties[12])).booleanValue();
  }

  public boolean isHideNonProdEffects() {
    return ((Boolean)this.hideNonProdEffects$delegate.getValue(this, $$delegatedProperties[2])).booleanValue();
  }

  public String get_env() {
    // Returns the raw stored string with no mapping, and it may be null; getEnvironment gives the
    // mapped form.
    return (String) _env$delegate.getValue(this, $$delegatedProperties[0]);
  }

  public String getLogLevel() {
    return (String) logLevel$delegate.getValue(this, $$delegatedProperties[1]);
  }

  public boolean getIgnoreEffectCodecRequirements() {
    return ((Boolean) ignoreEffectCodecRequirements$delegate.getValue(this, $$delegatedProperties[3])).booleanValue();
  }

  public boolean getForbidVideoEditing() {
    return ((Boolean) forbidVideoEditing$delegate.getValue(this, $$delegatedProperties[4])).booleanValue();
  }

  public boolean getSkipPopups() {
    return ((Boolean) skipPopups$delegate.getValue(this, $$delegatedProperties[5])).booleanValue();
  }

  public boolean getIgnoreEffectsAvailabilityDate() {
    return ((Boolean) ignoreEffectsAvailabilityDate$delegate.getValue(this, $$delegatedProperties[6])).booleanValue();
  }

  public boolean getShowFxSettingsValues() {
    return ((Boolean) showFxSettingsValues$delegate.getValue(this, $$delegatedProperties[7])).booleanValue();
  }

  public boolean getShowAllEffectSettings() {
    return ((Boolean) showAllEffectSettings$delegate.getValue(this, $$delegatedProperties[8])).booleanValue();
  }

  public boolean getEnableEffectValidation() {
    // Reads the CrashOnEffectsValidationFail key through the crashOnEffectsValidationFail field
    // and entry 9.
    return ((Boolean) crashOnEffectsValidationFail$delegate.getValue(this, $$delegatedProperties[9])).booleanValue();
  }

  public boolean getSimulateBadInternet() {
    return ((Boolean) simulateBadInternet$delegate.getValue(this, $$delegatedProperties[10])).booleanValue();
  }

  public boolean getShowEffectSearch() {
    return ((Boolean) showEffectSearch$delegate.getValue(this, $$delegatedProperties[11])).booleanValue();
  }

  public boolean getShowInteractiveSettings() {
    // Index 13 is the last entry in $$delegatedProperties.
    return ((Boolean) showInteractiveSettings$delegate.getValue(this, $$delegatedProperties[13])).booleanValue();
  }
}
