/*
 * Builds the "What's new" debug category with two switches, one for showing debug items and one
 * for forcing the what's new screen. Each switch is set checked at build time from the matching
 * delegated property of the settings, cast to app.settings.WhatsNewPreferences. That class shares
 * this class's simple name, so it is always written fully qualified here. Clicking the force-show
 * switch schedules the injected EffectsConfig's runDelayed with 2000.
 */
package app.debug.settings;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;


import app.di2.EffectsConfig;


import config3.WhatsNewConfig;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import settings2.PreferenceConfigurator;

public final class WhatsNewPreferences extends PreferenceConfigurator {
    public final WhatsNewConfig settings;
    /**
     * Only runDelayed(2000L) is called on it, from the force-show switch.
     */
    public final EffectsConfig callback;

    @Override
    public void configure(PreferenceScreen screen) {
        Context context = screen.getContext();
        PreferenceCategory preferenceCategory = new PreferenceCategory(context, null);
        preferenceCategory.setKey("debug_category_whats_new");
        if (!TextUtils.equals("What's new", preferenceCategory.getTitle())) {
            preferenceCategory.setTitle("What's new");
        }
        // Both switches are visible from the start, since the category holds only two.
        preferenceCategory.setInitialExpandedChildrenCount(2);
        screen.addPreference(preferenceCategory);
        Context context2 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat = new SwitchPreferenceCompat(context2, null);
        switchPreferenceCompat.setKey("com.velbero.app.whatsNewSettings.DebugShowDebugItems");
        if (!TextUtils.equals("SHOW debug items", switchPreferenceCompat.getTitle())) {
            switchPreferenceCompat.setTitle("SHOW debug items");
        }
        app.settings.WhatsNewPreferences settingsHolder = (app.settings.WhatsNewPreferences) this.settings;
        ReadWriteProperty debugShowDebugItems = settingsHolder.debugShowDebugItems;
        // Index 0 goes with debugShowDebugItems and index 1 with debugForceShow; both are read
        // from this one array.
        KProperty<Object>[] properties = app.settings.WhatsNewPreferences.PROPERTIES;
        switchPreferenceCompat.setChecked(((Boolean) debugShowDebugItems.getValue(settingsHolder, properties[0])).booleanValue());
        preferenceCategory.addPreference(switchPreferenceCompat);
        Context context3 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat2 = new SwitchPreferenceCompat(context3, null);
        switchPreferenceCompat2.setKey("com.velbero.app.whatsNewSettings.DebugForceShow");
        if (!TextUtils.equals("FORCE show what's new", switchPreferenceCompat2.getTitle())) {
            switchPreferenceCompat2.setTitle("FORCE show what's new");
        }
        app.settings.WhatsNewPreferences settingsHolder2 = (app.settings.WhatsNewPreferences) this.settings;
        switchPreferenceCompat2.setChecked(((Boolean) settingsHolder2.debugForceShow.getValue(settingsHolder2, properties[1])).booleanValue());
        // A click listener, not a change listener, so it runs on every click, whether the switch
        // is turned on or off.
        switchPreferenceCompat2.setOnPreferenceClickListener(preference -> {
            WhatsNewPreferences preferences = this;
            preferences.callback.runDelayed(2000L);
            return true;
        });
        preferenceCategory.addPreference(switchPreferenceCompat2);
    }

    public WhatsNewPreferences(WhatsNewConfig settings, EffectsConfig callback) {
        this.settings = settings;
        this.callback = callback;
    }
}
