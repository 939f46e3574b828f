/*
 * A single provider class serving two bindings, chosen by primaryIndex: 0 builds an
 * EffectSettingsResources from a Context and a DebugSettingsProvider, and any other value builds a
 * ResourceRepository from a WorkManager and an AppDirs. The two wrapped providers must supply
 * those types in that order, or the casts throw ClassCastException when get is called.
 */
package effects.data;

import android.content.Context;

import androidx.work.WorkManager;

import app.neuralnet.ResourceRepository;
import app.resources.AppDirs;
import debug.DebugSettingsProvider;
import javax.inject.Provider;

public final class SwitchingProvider implements Provider {
    public SwitchingProvider(Provider primary, Provider secondary, int primaryIndex) {
        this.primaryIndex = primaryIndex;
        this.primaryProvider = primary;
        this.secondaryProvider = secondary;
    }

    @Override
    public Object get() {
        switch (primaryIndex) {
            case 0:
                return new EffectSettingsResources((Context) primaryProvider.get(), (DebugSettingsProvider) secondaryProvider.get());
            default:
                return new ResourceRepository((WorkManager) primaryProvider.get(), (AppDirs) secondaryProvider.get());
        }
    }

    public final Provider primaryProvider;
    public final Provider secondaryProvider;

    public final int primaryIndex;
}
