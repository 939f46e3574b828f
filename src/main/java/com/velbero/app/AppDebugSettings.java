/*
 * Serves three debug flags to the SDK's DebugSettings interface, reading them from the app's debug
 * settings on every call with no caching, so a changed setting shows up at the next read.
 */
package com.velbero.app;

import com.velbero.sdk.debug.DebugSettings;

import app.settings.DebugSettings2;

public final class AppDebugSettings implements DebugSettings {

    public final VelberoApp app;

    @Override
    public boolean getEnableEffectValidation() {
        // Throws ClassCastException if the app's debug settings object is not a DebugSettings2.
        DebugSettings2 component = (DebugSettings2) app.getDebugSettings();
        return (Boolean) component.crashOnEffectsValidationFail$delegate.getValue(component, DebugSettings2.$$delegatedProperties[9]);
    }

    @Override
    public boolean getHideNonProdEffects() {
        return ((DebugSettings2) app.getDebugSettings()).isHideNonProdEffects();
    }

    @Override
    public boolean getShowAllEffectSettings() {
        DebugSettings2 component = (DebugSettings2) app.getDebugSettings();
        return (Boolean) component.showAllEffectSettings$delegate.getValue(component, DebugSettings2.$$delegatedProperties[8]);
    }

    public AppDebugSettings(VelberoApp app) {
        this.app = app;
    }

}
