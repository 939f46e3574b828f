/*
 * Kotlin zero-argument function that reads the app's uriResolver field each time invoke() runs,
 * returning null while that field is unset.
 */
package app.di2;

import com.velbero.app.VelberoApp;

import app.effects.assets.AssetEffectUriResolver;

/**
 * Returns the application's feature flags when invoked.
 */
public final class LazySettingsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final VelberoApp app;

    public LazySettingsProvider(VelberoApp app) {
        super(0);
        this.app = app;
    }

    @Override
    public Object invoke() {
        AssetEffectUriResolver settings = app.uriResolver;
        return settings == null ? null : settings;
    }
}
