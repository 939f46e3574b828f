/*
 * Kotlin zero-argument function that reads the app's analyticsClient field at invoke() time, so it
 * sees a value set after construction.
 */
package app.di2;

import com.velbero.app.VelberoApp;

import client.AnalyticsClient;

/**
 * Returns the application's event tracker when invoked.
 */
public final class LazyAppProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final VelberoApp app;

    public LazyAppProvider(VelberoApp app) {
        super(0);
        this.app = app;
    }

    @Override
    public Object invoke() {
        AnalyticsClient provider = app.analyticsClient;
        return provider == null ? null : provider;
    }
}
