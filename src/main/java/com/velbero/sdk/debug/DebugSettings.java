/*
 * Exposes three boolean debug switches for effects, plus a shared default implementation. The
 * default shows no extra effect settings, keeps effect validation on and does not hide
 * non-production effects.
 */
package com.velbero.sdk.debug;

import androidx.annotation.Keep;

@Keep
public interface DebugSettings {

    public boolean getShowAllEffectSettings();

    public boolean getEnableEffectValidation();

    public boolean getHideNonProdEffects();

    public static final DefaultDebugSettings Default = DefaultDebugSettings.instance;

    public final static class DefaultDebugSettings implements DebugSettings {

        @Override
        public boolean getShowAllEffectSettings() {
            return false;
        }

        @Override
        public boolean getEnableEffectValidation() {
            return true;
        }

        @Override
        public boolean getHideNonProdEffects() {
            return false;
        }

        static {
            instance = new DefaultDebugSettings();
        }

        /**
         * Assigned by the static block above during class initialization, so Default reads the
         * finished instance.
         */
        public static final DefaultDebugSettings instance;
    }
}
