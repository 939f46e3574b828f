package effects.data;

import android.content.Context;
import app.neuralnet.NeuralNetModelManager;
import app.effects.core.EffectsConfig;
import effects.serialization.EffectDataReader;
import kotlinx.coroutines.CoroutineScope;
import kp.a_2;
import models.ModelSource;
import sdk.SdkConfig;

/**
 * One class serves two bindings, chosen by switchIndex. With 0, get builds EffectsDataSourceDeps.
 * Any other value builds NeuralNetModelManager, reading the same three providers as model source,
 * scope and config. A provider of the wrong type fails with ClassCastException in get.
 */
public final class DependencyProvider implements a_2 {
    public final a_2 contextProvider;
    public final a_2 assetReaderProvider;
    public final a_2 configProvider;

    public DependencyProvider(a_2 contextProvider, a_2 assetReaderProvider, a_2 configProvider, int switchIndex) {
        this.switchIndex = switchIndex;
        this.contextProvider = contextProvider;
        this.assetReaderProvider = assetReaderProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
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
