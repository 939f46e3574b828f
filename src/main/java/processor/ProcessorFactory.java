/*
 * Builds a new effects SDK processor factory on every get() call. All six stored providers and the
 * computation pool are resolved only at that moment, so nothing is fetched when this provider is
 * constructed.
 */
package processor;

import com.velbero.jni.EffectsHelper;

import config.SdkConfig;

import javax.inject.Provider;

import app.effects.core.EffectsConfig;
import app.effects.core.ProcessorRunner;
import app.effects.core.SettingsMerger;
import app.executor.ExecutorPools;
import app.media.frame.FrameFactory;

import processors.MediaProcessorFactory;

/**
 * Provides the effects SDK's processor factory (app.effects.factory.ProcessorFactory) over the SDK
 * component's bindings; its effect workers run on the computation pool.
 */
public final class ProcessorFactory implements Provider<MediaProcessorFactory> {
    public final Provider<SdkConfig> sdkConfig;
    /**
     * runner, settingsMerger and frameFactory are raw providers, and get() casts their results. A
     * provider of the wrong type therefore fails with a ClassCastException only when get() runs.
     */
    public final Provider runner;
    public final Provider<EffectsHelper> effectsHelper;
    public final Provider<EffectsConfig> effectsConfig;
    public final Provider settingsMerger;
    public final Provider frameFactory;

    public ProcessorFactory(Provider<SdkConfig> sdkConfig, Provider runner, Provider<EffectsHelper> effectsHelper, Provider<EffectsConfig> effectsConfig, Provider settingsMerger, Provider frameFactory) {
        this.sdkConfig = sdkConfig;
        this.runner = runner;
        this.effectsHelper = effectsHelper;
        this.effectsConfig = effectsConfig;
        this.settingsMerger = settingsMerger;
        this.frameFactory = frameFactory;
    }

    @Override
    public MediaProcessorFactory get() {
        // Java evaluates arguments left to right, so the providers are called in field order
        // before the pool is read.
        return new app.effects.factory.ProcessorFactory(sdkConfig.get(), (ProcessorRunner) runner.get(), effectsHelper.get(), effectsConfig.get(), (SettingsMerger) settingsMerger.get(), (FrameFactory) frameFactory.get(), ExecutorPools.computationPool.getValue());
    }
}
