/*
 * Builds the "General" debug category: an environment picker, switches to skip popups and forbid
 * video editing, a reset for the optimal propagation model name, a log level list and a
 * bad-internet switch. Changing the environment or resetting the model name calls the injected
 * EffectsConfig's runDelayed with 2000, and the environment change deletes the app cache directory
 * first. Environment and bad-internet reads cast environmentSettings to DebugSettings2, while the
 * model name read casts debugSettings to VideoEditorPreferences.
 */
package app.debug.settings;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import app.logger.Logger2;
import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;

import app.di2.EffectsConfig;

import app.settings.DebugSettings2;
import app.settings.VideoEditorPreferences;

import config3.AppEnvironment;
import config3.DebugConfig;
import config3.Prefs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import settings2.ListSummaryProvider;
import settings2.PreferenceConfigurator;


public final class GeneralPreferences extends PreferenceConfigurator {
    public final Prefs debugSettings;
    /**
     * In this file only runDelayed(2000L) is called on it, after an environment change or a model
     * name reset.
     */
    public final EffectsConfig optimalModel;
    public final DebugConfig environmentSettings;

    @Override
    public void configure(PreferenceScreen screen) {
        Context context = screen.getContext();
        PreferenceCategory preferenceCategory = new PreferenceCategory(context, null);
        preferenceCategory.setKey("debug_category_general");
        if (!TextUtils.equals("General", preferenceCategory.getTitle())) {
            preferenceCategory.setTitle("General");
        }
        preferenceCategory.setInitialExpandedChildrenCount(3);
        screen.addPreference(preferenceCategory);
        Context context2 = preferenceCategory.getContext();
        ListPreference listPreference = new ListPreference(context2, null);
        listPreference.setKey("com.velbero.app.debug.Environment");
        if (!TextUtils.equals("Environment", listPreference.getTitle())) {
            listPreference.setTitle("Environment");
        }
        // Entries show each constant's name(), and the second loop fills entry values with
        // getValue() in the same enum order, so index i of both arrays refers to the same
        // environment even where the shown and stored strings differ.
        AppEnvironment.Environment2[] values = AppEnvironment.Environment2.values();
        ArrayList arrayList = new ArrayList(values.length);
        for (AppEnvironment.Environment2 environment : values) {
            arrayList.add(environment.name());
        }
        listPreference.setEntries((CharSequence[]) arrayList.toArray(new String[0]));
        AppEnvironment.Environment2[] values2 = AppEnvironment.Environment2.values();
        ArrayList arrayList2 = new ArrayList(values2.length);
        for (AppEnvironment.Environment2 environment2 : values2) {
            arrayList2.add(environment2.getValue());
        }
        listPreference.setEntryValues((CharSequence[]) arrayList2.toArray(new String[0]));
        // The summary provider receives the current environment's name(), the same form as the
        // entries.
        listPreference.setSummaryProvider(new ListSummaryProvider(((DebugSettings2) environmentSettings).getEnvironment().name()));
        listPreference.setOnPreferenceChangeListener((changed, newValue) -> {
            Preference envPreference = changed;
            GeneralPreferences preferences = this;
            // The listener runs before the library saves the new value, since saving only follows
            // a true return, so the cache is wiped while the old environment is still stored.
            FilesKt.deleteRecursively(envPreference.getContext().getCacheDir());
            // The delay is given in milliseconds, here 2000, and the same value is used by the
            // model name reset below.
            preferences.optimalModel.runDelayed(2000L);
            return true;
        });
        preferenceCategory.addPreference(listPreference);
        Context context3 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat = new SwitchPreferenceCompat(context3, null);
        switchPreferenceCompat.setKey("com.velbero.app.debug.SkipPopups");
        if (!TextUtils.equals("SKIP popups", switchPreferenceCompat.getTitle())) {
            switchPreferenceCompat.setTitle("SKIP popups");
        }
        preferenceCategory.addPreference(switchPreferenceCompat);
        Context context4 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat2 = new SwitchPreferenceCompat(context4, null);
        switchPreferenceCompat2.setKey("com.velbero.app.debug.ForbidVideoEditing");
        if (!TextUtils.equals("FORBID Video Editing", switchPreferenceCompat2.getTitle())) {
            switchPreferenceCompat2.setTitle("FORBID Video Editing");
        }
        preferenceCategory.addPreference(switchPreferenceCompat2);
        Context context5 = preferenceCategory.getContext();
        Preference preference = new Preference(context5, null);
        preference.setKey("debug_optimal_propagation_model_name");
        if (!TextUtils.equals("RESET Optimal propagation model name", preference.getTitle())) {
            preference.setTitle("RESET Optimal propagation model name");
        }
        StringBuilder builder = new StringBuilder("Current choice: ");
        VideoEditorPreferences videoEditorPreferences = (VideoEditorPreferences) debugSettings;
        // Index 3 pairs the delegate with its KProperty; when the stored name is null, append
        // writes "null", giving "Current choice: null".
        builder.append((String) videoEditorPreferences.optimalPropagationModelName.getValue(videoEditorPreferences, VideoEditorPreferences.PROPERTIES[3]));
        preference.setSummary(builder.toString());
        preference.setOnPreferenceClickListener(clicked -> {
            // The model is chosen again at the next start.
            ((VideoEditorPreferences) this.debugSettings).setOptimalPropagationModelName(null);
            // A literal that matches what the build-time summary would show for the null just
            // stored.
            clicked.setSummary("Current choice: null");
            this.optimalModel.runDelayed(2000L);
            return true;
        });
        preferenceCategory.addPreference(preference);
        Context context6 = preferenceCategory.getContext();
        final ListPreference listPreference2 = new ListPreference(context6, null);
        // Entry value (as text) -> numeric log level
        Integer[] levels = {2, 3, 4, 5, 6, 7};
        // For six entries the computed capacity is below 16, so the floor of 16 applies.
        int expandCapacity = MapsKt.mapCapacity(6);
        if (expandCapacity < 16) {
            expandCapacity = 16;
        }
        // Insertion order is kept, so the keySet order "2".."7" lines up with the six labels.
        final LinkedHashMap linkedHashMap = new LinkedHashMap(expandCapacity);
        for (int i2 = 0; i2 < 6; i2++) {
            Integer level = levels[i2];
            linkedHashMap.put(String.valueOf(level.intValue()), level);
        }
        listPreference2.setKey("com.velbero.app.debug.LogLevel");
        if (!TextUtils.equals("Log level", listPreference2.getTitle())) {
            listPreference2.setTitle("Log level");
        }
        listPreference2.setEntries(new String[]{"Verbose", "Debug", "Info", "Warn", "Error", "Off"});
        Set keySet = linkedHashMap.keySet();
        listPreference2.setEntryValues((CharSequence[]) keySet.toArray(new String[0]));
        // Shows the label of the selected entry, or nothing until a value is stored.
        listPreference2.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());
        listPreference2.setOnPreferenceChangeListener((changed, newValue) -> {
            Map levelsByValue = linkedHashMap;
            Logger2.Companion companion = Logger2.companion;
            // newValue is the selected entry value string, e.g. "4" maps to 4; a string that is
            // not in the map falls back to 2.
            Integer level = (Integer) levelsByValue.get(newValue);
            Logger2.callerStackDepth = level != null ? level.intValue() : 2;
            return true;
        });
        preferenceCategory.addPreference(listPreference2);
        Context context7 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat3 = new SwitchPreferenceCompat(context7, null);
        switchPreferenceCompat3.setKey("com.velbero.app.debug.SimulateBadInternet");
        if (!TextUtils.equals("Simulate bad internet", switchPreferenceCompat3.getTitle())) {
            switchPreferenceCompat3.setTitle("Simulate bad internet");
        }
        DebugSettings2 appEnvironment = (DebugSettings2) environmentSettings;
        // Index 10 of $$delegatedProperties goes with the simulateBadInternet delegate.
        switchPreferenceCompat3.setChecked(((Boolean) appEnvironment.simulateBadInternet$delegate.getValue(appEnvironment, DebugSettings2.$$delegatedProperties[10])).booleanValue());
        preferenceCategory.addPreference(switchPreferenceCompat3);
    }

    /**
     * The constructor order is debug, environment, then effects config, which is not the field
     * order.
     */
    public GeneralPreferences(Prefs debugSettings, DebugConfig environmentSettings, EffectsConfig optimalModel) {
        this.debugSettings = debugSettings;
        this.environmentSettings = environmentSettings;
        this.optimalModel = optimalModel;
    }
}
