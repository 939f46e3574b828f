/*
 * Builds the "Effects" debug category of nine switches covering PROD-only effects, codec and
 * availability-date checks, effect setting display, validation, effect search and interactive
 * settings. Each switch stores its boolean under its key through the preference library. The first
 * five get no explicit state, while the last four are set checked at build time from values read
 * on the injected DebugConfig cast to DebugSettings2, so that concrete type is required. Three
 * children are shown before the category has to be expanded.
 */
package app.debug.settings;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import app.settings.DebugSettings2;

import config3.DebugConfig;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

import settings2.PreferenceConfigurator;

public final class EffectsPreferences extends PreferenceConfigurator {
    /**
     * Read only through casts to DebugSettings2, either through a getter or through a delegate
     * paired with an entry of $$delegatedProperties.
     */
    public final DebugConfig settings;

    @Override
    public void configure(PreferenceScreen screen) {
        Context context = screen.getContext();
        PreferenceCategory preferenceCategory = new PreferenceCategory(context, null);
        preferenceCategory.setKey("debug_category_effects");
        if (!TextUtils.equals("Effects", preferenceCategory.getTitle())) {
            preferenceCategory.setTitle("Effects");
        }
        // Only the first three switches show until the user expands the category.
        preferenceCategory.setInitialExpandedChildrenCount(3);
        screen.addPreference(preferenceCategory);
        Context context2 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat = new SwitchPreferenceCompat(context2, null);
        // The library stores each switch's value under its key, so changing a key leaves the old
        // stored value behind and the switch starts again from its default.
        switchPreferenceCompat.setKey("com.velbero.app.debug.HideNonProdEffects");
        if (!TextUtils.equals("Show PROD effects only", switchPreferenceCompat.getTitle())) {
            switchPreferenceCompat.setTitle("Show PROD effects only");
        }
        preferenceCategory.addPreference(switchPreferenceCompat);
        Context context3 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat2 = new SwitchPreferenceCompat(context3, null);
        switchPreferenceCompat2.setKey("com.velbero.app.debug.IgnoreEffectCodecRequirements");
        if (!TextUtils.equals("IGNORE effect codec requirements", switchPreferenceCompat2.getTitle())) {
            switchPreferenceCompat2.setTitle("IGNORE effect codec requirements");
        }
        preferenceCategory.addPreference(switchPreferenceCompat2);
        Context context4 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat3 = new SwitchPreferenceCompat(context4, null);
        switchPreferenceCompat3.setKey("com.velbero.app.debug.IgnoreEffectAvailabilityDate");
        if (!TextUtils.equals("IGNORE effect availability date", switchPreferenceCompat3.getTitle())) {
            switchPreferenceCompat3.setTitle("IGNORE effect availability date");
        }
        preferenceCategory.addPreference(switchPreferenceCompat3);
        Context context5 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat4 = new SwitchPreferenceCompat(context5, null);
        switchPreferenceCompat4.setKey("com.velbero.app.debug.ShowFxSettingsValues");
        if (!TextUtils.equals("SHOW Effect settings debug values", switchPreferenceCompat4.getTitle())) {
            switchPreferenceCompat4.setTitle("SHOW Effect settings debug values");
        }
        preferenceCategory.addPreference(switchPreferenceCompat4);
        Context context6 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat5 = new SwitchPreferenceCompat(context6, null);
        switchPreferenceCompat5.setKey("com.velbero.app.debug.ShowAllEffectSettings");
        if (!TextUtils.equals("SHOW all effect settings", switchPreferenceCompat5.getTitle())) {
            switchPreferenceCompat5.setTitle("SHOW all effect settings");
        }
        preferenceCategory.addPreference(switchPreferenceCompat5);
        Context context7 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat6 = new SwitchPreferenceCompat(context7, null);
        switchPreferenceCompat6.setKey("com.velbero.app.debug.CrashOnEffectsValidationFail");
        if (!TextUtils.equals("ENABLE effect validation", switchPreferenceCompat6.getTitle())) {
            switchPreferenceCompat6.setTitle("ENABLE effect validation");
        }
        // The cast is needed because the delegate fields exist only on DebugSettings2, not on the
        // declared DebugConfig type.
        DebugSettings2 appEnvironment = (DebugSettings2) this.settings;
        ReadWriteProperty crashOnEffectsValidationFail = appEnvironment.crashOnEffectsValidationFail$delegate;
        // The delegates are read with entries of this array: index 9 goes with the validation
        // delegate, 11 with effect search and 13 with showing interactive settings. Each index has
        // to stay in line with the property order of DebugSettings2.
        KProperty<Object>[] delegates = DebugSettings2.$$delegatedProperties;
        // The delegate returns Object, so the value is cast to Boolean and unboxed; a null would
        // fail here with a NullPointerException.
        switchPreferenceCompat6.setChecked(((Boolean) crashOnEffectsValidationFail.getValue(appEnvironment, delegates[9])).booleanValue());
        preferenceCategory.addPreference(switchPreferenceCompat6);
        Context context8 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat7 = new SwitchPreferenceCompat(context8, null);
        switchPreferenceCompat7.setKey("com.velbero.app.debug.ShowEffectSearch");
        if (!TextUtils.equals("SHOW Effect search on Editon screen", switchPreferenceCompat7.getTitle())) {
            switchPreferenceCompat7.setTitle("SHOW Effect search on Editon screen");
        }
        DebugSettings2 appEnvironment2 = (DebugSettings2) this.settings;
        // Reuses the delegates array fetched above, here with index 11 for the effect search
        // property.
        switchPreferenceCompat7.setChecked(((Boolean) appEnvironment2.showEffectSearch$delegate.getValue(appEnvironment2, delegates[11])).booleanValue());
        preferenceCategory.addPreference(switchPreferenceCompat7);
        Context context9 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat8 = new SwitchPreferenceCompat(context9, null);
        switchPreferenceCompat8.setKey("com.velbero.app.debug.EnableInteractiveSettings");
        if (!TextUtils.equals("ENABLE interactive settings", switchPreferenceCompat8.getTitle())) {
            switchPreferenceCompat8.setTitle("ENABLE interactive settings");
        }
        // Unlike its neighbours, this state comes from a plain getter instead of a delegate
        // lookup.
        switchPreferenceCompat8.setChecked(((DebugSettings2) this.settings).isEnableInteractiveSettings());
        preferenceCategory.addPreference(switchPreferenceCompat8);
        Context context10 = preferenceCategory.getContext();
        SwitchPreferenceCompat switchPreferenceCompat9 = new SwitchPreferenceCompat(context10, null);
        switchPreferenceCompat9.setKey("com.velbero.app.debug.ShowInteractiveSettings");
        if (!TextUtils.equals("SHOW interactive settings", switchPreferenceCompat9.getTitle())) {
            switchPreferenceCompat9.setTitle("SHOW interactive settings");
        }
        DebugSettings2 appEnvironment3 = (DebugSettings2) this.settings;
        // Index 13 pairs with the showInteractiveSettings delegate. This is the last switch, so it
        // is hidden until the category is expanded.
        switchPreferenceCompat9.setChecked(((Boolean) appEnvironment3.showInteractiveSettings$delegate.getValue(appEnvironment3, delegates[13])).booleanValue());
        preferenceCategory.addPreference(switchPreferenceCompat9);
    }

    public EffectsPreferences(DebugConfig settings) {
        this.settings = settings;
    }
}
