/*
 * Base Android application class that owns the app-wide dependency component and injects the
 * application with it once, before the platform's onCreate work continues.
 */
package app.di2;

import android.app.Application;

import com.velbero.app.VelberoApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import modules.ExtraModule;
import modules.MessagesModule;
import modules.PlayerModule;
import modules.RegistryModule;

public abstract class VelberoAppBase extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                // Builds the application's component once, on the first generatedComponent() call.
                @Override
                public Object get() {
                    return new AppComponent(new ApplicationContextModule(VelberoAppBase.this), new PlayerModule(),
                            new MessagesModule(), new RegistryModule(), new ExtraModule());
                }
            });
    /**
     * Guards against a repeated onCreate injecting the app twice.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(); the cast to VelberoApp throws ClassCastException
        // if a different subclass extends this base.
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).inject((VelberoApp) this);
        }
        super.onCreate();
    }
}
