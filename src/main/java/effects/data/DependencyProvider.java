/*
 * Supplies one of two objects from the same three providers, chosen by switchIndex, which is fixed
 * at construction. Index 0 builds an EffectsDataSourceDeps and any other index builds a
 * NeuralNetModelManager. Each get call reads the providers again and returns a new object.
 */
package effects.data;

import android.content.Context;
import app.neuralnet.NeuralNetModelManager;
import app.effects.core.EffectsConfig;
import effects.serialization.EffectDataReader;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import models.ModelSource;
import config.SdkConfig;

public final class DependencyProvider implements Provider {
    public final Provider contextProvider;
    public final Provider assetReaderProvider;
    public final Provider configProvider;

    public DependencyProvider(Provider contextProvider, Provider assetReaderProvider, Provider configProvider, int switchIndex) {
        this.switchIndex = switchIndex;
        this.contextProvider = contextProvider;
        this.assetReaderProvider = assetReaderProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        // Both branches read the providers in the same order but cast the results to different
        // types. The providers passed in must therefore match the chosen index, or the cast fails
        // with ClassCastException.
        switch (switchIndex) {
            case 0:
                Context context = (Context) contextProvider.get();
                EffectDataReader reader = (EffectDataReader) assetReaderProvider.get();
                SdkConfig config = (SdkConfig) configProvider.get();
                return new EffectsDataSourceDeps(context, reader, config);
            default:
                ModelSource modelSource = (ModelSource) contextProvider.get();
                CoroutineScope scope = (CoroutineScope) assetReaderProvider.get();
                EffectsConfig config2 = (EffectsConfig) configProvider.get();
                return new NeuralNetModelManager(modelSource, scope, config2);
        }
    }

    public final int switchIndex;
}
