package factory;

import android.content.Context;

import app.executor.ExecutorPools;
import app.neuralnet.NNProcessorManager;
import app.neuralnet.XorCipher;
import app.resources.AppDirs;

import com.velbero.jni.EffectsHelper;

import javax.inject.Provider;

import neuralnet.PreferenceStorage;

import options.NnOptions;

/**
 * Builds the effects SDK's neural-net engine (the EffectsConfig): models load on the IO pool,
 * segmentation models on the segmentation pool, salient-object models on the SOD pool, each
 * interpreter with one thread per free core. Model files are decoded by the model loaders
 * themselves, so the cipher provider is not read here.
 */
public final class EngineProviderFactory implements Provider<NNProcessorManager> {
    public final Provider<Context> context;
    public final Provider<EffectsHelper> effectsHelper;
    public final Provider<XorCipher> cipher;
    public final Provider<AppDirs> appDirs;
    public final Provider<PreferenceStorage> preferences;

    public EngineProviderFactory(Provider<Context> context, Provider<EffectsHelper> effectsHelper, Provider<XorCipher> cipher, Provider<AppDirs> appDirs, Provider<PreferenceStorage> preferences) {
        this.context = context;
        this.effectsHelper = effectsHelper;
        this.cipher = cipher;
        this.appDirs = appDirs;
        this.preferences = preferences;
    }

    @Override
    public NNProcessorManager get() {
        return new NNProcessorManager(
                context.get(),
                ExecutorPools.ioPool.getValue(),
                ExecutorPools.segmentationPool.getValue(),
                ExecutorPools.sodPool.getValue(),
                effectsHelper.get(),
                new NnOptions(ExecutorPools.cpuThreads),
                appDirs.get(),
                preferences.get());
    }
}
