/*
 * Resolves debug settings from the static settingsOverride function when it is set and returns
 * non-null, and otherwise uses DebugSettings.Default.
 */
package debug;

import com.velbero.sdk.debug.DebugSettings;

import kotlin.jvm.functions.Function0;

/** Supplies the current debug settings, falling back to the defaults. */
public final class DebugSettingsProvider {

  public static final DebugSettingsProvider instance = new DebugSettingsProvider();
  /**
   * This is read on each currentSettings call, so a new override applies at once, and null
   * disables it.
   */
  public static Function0<? extends DebugSettings> settingsOverride;

  public final DebugSettings currentSettings() {
    DebugSettings settings;
    settings = null;
    Function0 override = settingsOverride;
    if (override != null) {
      settings = (DebugSettings) override.invoke();
    }
    return settings != null ? settings : DebugSettings.Default;
  }
}
