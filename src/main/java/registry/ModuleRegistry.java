package registry;

import app.di.AppComponentImpl;
import app.neuralnet.XorCipher;
import app.render.FilterFactory;
import app.resources.AppDirs;

import com.velbero.jni.EffectsHelper;

import download.Repository;
import download.UriResolver;

import effects.serialization.EffectDataReader;

import installer.ModuleInstaller;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.CoroutineScope;

import models.NNModelManager;

import pipeline.PipelineConfig;

/**
 * What the effects SDK shares with the application graph. The one instance exists from class load:
 * the application graph injects it into the application, which fills the SDK's parts once it has
 * built the SDK component; each module adds its part when it is first installed.
 */
public final class ModuleRegistry {
    public static final ModuleRegistry instance = new ModuleRegistry();

    public static final Lazy<ModuleInstaller> moduleInstaller = LazyKt.lazy(() -> new ModuleInstaller(instance));

    public EffectDataReader analyticsClient;
    public XorCipher assetManager;
    public UriResolver assetResolver;
    public CoroutineScope service;
    public EffectsHelper effectsHelper;
    public AppDirs appDirs;
    public AppComponentImpl component;

    public FilterFactory filterFactory;
    public Repository repository;
    public PipelineConfig pipelineConfig;

    /**
     * The SDK's neural-net model manager; the SDK component must be set.
     */
    public NNModelManager getModelManager() {
        return component.syncSourceProvider.get();
    }
}
