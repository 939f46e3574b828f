/*
 * Adds an "A/B Tests" category to a debug preference screen with one action that removes every
 * stored A/B test assignment from the shared preferences held by the injected helper. Keys outside
 * the A/B test prefix are left as they are, and the category shows two children before it has to
 * be expanded.
 */
package app.debug.settings;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;

import preferences.PreferenceHelper;
import android.content.SharedPreferences;


import settings2.PreferenceConfigurator;

public final class AbTestsPreferences extends PreferenceConfigurator {
    /**
     * Only its preferences object is used, both for listing keys and for the editor that removes
     * them.
     */
    public final PreferenceHelper settings;

    @Override
    public void configure(PreferenceScreen screen) {
        Context context = screen.getContext();
        PreferenceCategory preferenceCategory = new PreferenceCategory(context, null);
        preferenceCategory.setKey("debug_category_ab_tests");
        if (!TextUtils.equals("A/B Tests", preferenceCategory.getTitle())) {
            preferenceCategory.setTitle("A/B Tests");
        }
        preferenceCategory.setInitialExpandedChildrenCount(2);
        screen.addPreference(preferenceCategory);
        Context context2 = preferenceCategory.getContext();
        Preference preference = new Preference(context2, null);
        if (!TextUtils.equals("Clear all A/B tests", preference.getTitle())) {
            preference.setTitle("Clear all A/B tests");
        }
        preference.setOnPreferenceClickListener(clicked -> {
            // A/B test assignments live under their own key prefix; everything else stays.
            SharedPreferences.Editor editor = this.settings.preferences.edit();
            // Removals are only queued on the editor and take effect at apply(), so the loop never
            // changes the key set it is walking; when no key matches, the editor stays empty.
            for (String key : this.settings.preferences.getAll().keySet()) {
                if (key.startsWith("com.velbero.app.abTests.")) {
                    editor.remove(key);
                }
            }
            // apply() commits all queued removals as one edit; returning true marks the click as
            // handled.
            editor.apply();
            return true;
        });
        preferenceCategory.addPreference(preference);
    }

    public AbTestsPreferences(PreferenceHelper settings) {
        this.settings = settings;
    }
}
