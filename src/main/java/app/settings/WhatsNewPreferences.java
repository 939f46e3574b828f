/*
 * Gives the what's-new feature two read-only debug flags and a way to record that an item was
 * shown, all in one SharedPreferences file. The flags are read through their delegates and the
 * PROPERTIES references, while markAsShown writes straight through an editor.
 */
package app.settings;

import android.content.SharedPreferences;

import config3.WhatsNewConfig;
import kotlin.reflect.KProperty;
import preferences.PreferenceFactory;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;

public final class WhatsNewPreferences implements WhatsNewConfig {
    public static final KProperty<Object>[] PROPERTIES;
    public final ReadWriteProperty debugForceShow;
    public final ReadWriteProperty debugShowDebugItems;
    public final SharedPreferences preferences;

    static {
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(WhatsNewPreferences.class, "debugShowDebugItems", "getDebugShowDebugItems()Z", 0);
        PropertyReference1Impl propertyReference2 = new PropertyReference1Impl(WhatsNewPreferences.class, "debugForceShow", "getDebugForceShow()Z", 0);
        PROPERTIES = new KProperty[]{propertyReference, propertyReference2};
    }

    public WhatsNewPreferences(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;

        new SettingsImpl(sharedPreferences);

        this.debugShowDebugItems = PreferenceFactory.booleanPreference$default(sharedPreferences, "com.velbero.app.whatsNewSettings.DebugShowDebugItems", false, false, 6);
        this.debugForceShow = PreferenceFactory.booleanPreference$default(sharedPreferences, "com.velbero.app.whatsNewSettings.DebugForceShow", false, false, 6);
    }

    @Override
    public void markAsShown(String key) {
        // The key is the settings prefix plus the given key, the same prefix the debug flags use,
        // so shown markers and debug flags share one key namespace. apply() updates memory at
        // once, writes to disk in the background and reports no failure.
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean("com.velbero.app.whatsNewSettings." + key, true);
        editor.apply();
    }

  public boolean getDebugShowDebugItems() {
    return ((Boolean) debugShowDebugItems.getValue(this, PROPERTIES[0])).booleanValue();
  }

  public boolean getDebugForceShow() {
    return ((Boolean) debugForceShow.getValue(this, PROPERTIES[1])).booleanValue();
  }
}
