/*
 * Builds the app's object graph once, in the constructor, as a chain of javax.inject providers,
 * and then fills two kinds of download workers from it. Each binding is made from providers
 * assigned earlier, so the constructor's order is the dependency order; reading a field before it
 * is set would pass null into a factory. Most bindings are wrapped in Dagger's DoubleCheck, which
 * caches the first get() result and shares it, while the rest call their factory again on every
 * get(). After wiring, the component publishes itself through two static holders, and the inject
 * methods take worker dependencies from the network and file bindings.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import app.provider.ServiceModule;
import kotlin.jvm.functions.Function1;
import javax.inject.Provider;

import androidx.work.WorkManager;

import com.velbero.jni.EffectsHelper;


import app.resources.AppDirs;
import app.resources.ServiceFactory;

import app.neuralnet.XorCipher;
import models.ModelSource;
import neuralnet.PreferenceStorage;
import app.neuralnet.NeuralNetModelManager;

import effects.data.DependencyProvider;
import effects.data.EffectsApi;
import effects.data.EffectSettingsResources;
import effects.data.EffectSettingsCacheFactory;
import platform.PlatformModule;
import sdk.EffectsSdk;
import injection.AppInjection;
import app.resources.ZipUnpacker;
import com.velbero.sdk.vochieffects.effects.data.DownloadEffectDataWorker;
import com.velbero.sdk.vochieffects.nn.data.NNDownloadWorker;
import app.neuralnet.FilesService;
import effects.data.EffectsDataSourceDeps;
import effects.data.ResourceCompressor;
import effects.data.SwitchingProvider;
import download.Downloader;
import effects.data.DownloadManagerFactory;
import download.OutputStore;
import effects.data.EffectsUseCaseFactory;
import effects.data.EffectsProviderImpl;
import effects.data.EffectSettingsDataSource;
import effects.data.EffectsRepositoryFactory;
import effects.data.EffectsStore;
import effects.data.EffectsStoreProvider;
import effects.data.EffectsUseCaseProvider;

import app.effects.core.EffectsConfig;
import app.effects.core.ProcessorRunner;
import app.effects.core.SettingsMergerProvider;
import app.effects.core.ModuleProvider;

import factory.EngineProviderFactory;

import kotlinx.coroutines.CoroutineScope;

import download.UriResolver;

import retrofit2.Retrofit;

import processors.MediaProcessorFactory;

import app.render.GlImageRenderer;
import app.render.GlImageProcessor;
import app.render.FilterFactory;

import config.SdkConfig;

import processor.ProcessorFactory;

import remote.LoggerModule;
import remote.ReferenceProvider;

import app.media.frame.FrameFactoryProvider;

import debug.DebugSettingsProvider;


import effects.serialization.EffectDataReader;
import effects.serialization.EffectDataReaderFactory;

import okhttp3.OkHttpClient;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import kotlinx.serialization.json.Json;

/**
 * One object implements both component interfaces, so the SDK side and the app injection side read
 * the same cached instances.
 */
public final class AppComponentImpl implements EffectsSdk.Component, AppInjection.Component {
    /**
     * Kept for appEnvironment(), which builds an AppDirs from it without going through any
     * provider.
     */
    public final Application application;
    public Provider<Application> applicationProvider;
    /**
     * Returns the Application itself as the Context; every Context-taking factory below reads
     * through this field.
     */
    public Provider<Context> contextProvider;
    public Provider<WorkManager> contextServiceProvider;
    /**
     * Not cached: each get() calls its ServiceFactory again instead of returning a stored result,
     * including each call made by the inject methods.
     */
    public Provider<AppDirs> appEnvironmentProvider;
    public Provider<ModelSource> localSourceProvider;
    public Provider<CoroutineScope> coroutineScopeProvider;
    public Provider<EffectsHelper> effectsHelperProvider;
    /**
     * Both XorCipher fields share one ModuleProvider; this one calls it directly on each get(),
     * while contextStorageProvider caches the first result.
     */
    public Provider<XorCipher> assetSourceProvider;
    public Provider<XorCipher> contextStorageProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<PreferenceStorage> preferenceStoreProvider;
    public Provider<EffectsConfig> effectsEngineProvider;
    public Provider<NeuralNetModelManager> syncSourceProvider;
    /**
     * FilterFactory, GlImageRenderer, GlImageProcessor and ProcessorRunner form a chain in that
     * order, each built from the previous provider; only the FilterFactory binding is cached.
     */
    public Provider<FilterFactory> apiSettingsProvider;
    public Provider<GlImageRenderer> apiClientProvider;
    public Provider<GlImageProcessor> apiServiceProvider;
    public Provider<ProcessorRunner> engineClientProvider;
    public Provider<MediaProcessorFactory> modelRegistryProvider;
    public Provider<UriResolver> loggerProvider;
    public Provider<DebugSettingsProvider> settingsProvider;
    public Provider<EffectDataReader> trackerProvider;
    public Provider<EffectsDataSourceDeps> effectsDataSourceDepsProvider;
    public Provider<EffectsStore> effectsStoreProvider;
    public Provider<EffectSettingsResources> effectsCatalogProvider;
    public Provider<EffectSettingsDataSource> effectsRepositoryProvider;
    /**
     * The OutputStore binding built by EffectsUseCaseFactory; cached, and passed on to the effects
     * provider.
     */
    public Provider<OutputStore> effectsManagerProvider;
    public Provider<ResourceCompressor> effectsDefaultsProvider;
    public Provider<Downloader> effectsLoaderProvider;
    public Provider<EffectsProviderImpl> effectsProvider;
    public Provider<Json> jsonProvider;
    public Provider<okhttp3.Cache> cacheProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Retrofit.Builder> retrofitBuilderProvider;
    /**
     * Holds the ApiErrorMapper instance, which is also the block that configures the Json builder;
     * it is handed to the Retrofit binding as its second provider.
     */
    public Provider<Function1> errorMapperProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<EffectsApi> effectsApiProvider;
    public Provider<FilesService> remoteSourceProvider;

    /**
     * Wires all bindings; most are wrapped in DoubleCheck unless they already are one.
     */
    public AppComponentImpl(ServiceModule apiModule, Application application, Object componentConfig) {
        this.application = application;
        // The application binding stays an InstanceFactory and is not wrapped in DoubleCheck.
        Provider<Application> applicationFactory = this.applicationProvider = InstanceFactory.create(application);
        // ApplicationProvider stays uncached; it only forwards to the InstanceFactory, which
        // already returns the same Application each time.
        ApplicationProvider contextFactory = (ApplicationProvider) (this.contextProvider = new ApplicationProvider(applicationFactory));
        // The trailing int tells apart bindings of different types that share one factory class:
        // ServiceFactory with 2 fills the WorkManager binding, with 0 the AppDirs binding, with 4
        // FilterFactory, with 1 GlImageProcessor and with 3 ResourceCompressor.
        Provider contextServiceFactory = new ServiceFactory(contextFactory, 2);
        // Wrap only when it is not already a DoubleCheck, so no binding gets two layers. The same check
        // is repeated for every wrapped binding below.
        if (!(contextServiceFactory instanceof DoubleCheck)) {
            contextServiceFactory = DoubleCheck.provider(contextServiceFactory);
        }
        this.contextServiceProvider = contextServiceFactory;
        Provider<Context> context2 = this.contextProvider;
        ServiceFactory appEnvironmentFactory = (ServiceFactory) (this.appEnvironmentProvider = new ServiceFactory(context2, 0));
        // The model source is built from the cached WorkManager provider and the uncached AppDirs
        // provider.
        Provider localSourceFactory = new SwitchingProvider(contextServiceFactory, appEnvironmentFactory, 1);
        this.localSourceProvider = !(localSourceFactory instanceof DoubleCheck) ? DoubleCheck.provider(localSourceFactory) : localSourceFactory;
        // ServiceProvider makes a new main-dispatcher scope with a SupervisorJob per get(); cached
        // here, the sync source and the effects provider are given the same scope object.
        Provider coroutineScopeFactory = ServiceProvider.Holder.INSTANCE;
        this.coroutineScopeProvider = !(coroutineScopeFactory instanceof DoubleCheck) ? DoubleCheck.provider(coroutineScopeFactory) : coroutineScopeFactory;
        // EffectsHelperProvider constructs a new EffectsHelper per get(); cached here, the engine
        // factory and the processor factory share one helper.
        Provider effectsHelperFactory = EffectsHelperProvider.Holder.INSTANCE;
        this.effectsHelperProvider = !(effectsHelperFactory instanceof DoubleCheck) ? DoubleCheck.provider(effectsHelperFactory) : effectsHelperFactory;
        Provider<Context> context3 = this.contextProvider;
        Provider contextStorageFactory = new ModuleProvider(context3, 2);
        // assetSourceProvider keeps the raw factory; the cached form assigned next is the one the
        // engine factory receives.
        this.assetSourceProvider = contextStorageFactory;
        this.contextStorageProvider = !(contextStorageFactory instanceof DoubleCheck) ? DoubleCheck.provider(contextStorageFactory) : contextStorageFactory;
        Provider<Context> context4 = this.contextProvider;
        Provider sharedPreferencesFactory = new SharedPrefsProvider(context4);
        if (!(sharedPreferencesFactory instanceof DoubleCheck)) {
            sharedPreferencesFactory = DoubleCheck.provider(sharedPreferencesFactory);
        }
        this.sharedPreferencesProvider = sharedPreferencesFactory;
        // Built on the already cached SharedPreferences provider, so the store is always handed
        // the same preferences object.
        ModuleProvider preferenceStoreFactory = new ModuleProvider(sharedPreferencesFactory, 3);
        Provider preferenceStore;
        // The Object cast lets the instanceof check compile against the concrete ModuleProvider
        // type.
        if ((Object) preferenceStoreFactory instanceof DoubleCheck) {
            preferenceStore = preferenceStoreFactory;
        } else {
            preferenceStore = DoubleCheck.provider(preferenceStoreFactory);
        }
        this.preferenceStoreProvider = preferenceStore;
        Provider<Context> context5 = this.contextProvider;
        Provider<EffectsHelper> effectsHelper = this.effectsHelperProvider;
        Provider<XorCipher> contextStorage = this.contextStorageProvider;
        Provider<AppDirs> appEnvironment = this.appEnvironmentProvider;
        // Needs the helper, XorCipher, preference store and AppDirs providers, so it must come
        // after all four are assigned; only AppDirs is uncached among them.
        Provider effectsEngineFactory = new EngineProviderFactory(context5, effectsHelper, contextStorage, appEnvironment, preferenceStore);
        if (!(effectsEngineFactory instanceof DoubleCheck)) {
            effectsEngineFactory = DoubleCheck.provider(effectsEngineFactory);
        }
        this.effectsEngineProvider = effectsEngineFactory;
        Provider<ModelSource> localSource = this.localSourceProvider;
        Provider<CoroutineScope> coroutineScope = this.coroutineScopeProvider;
        // Receives the wrapped local engine provider, the same object just stored in
        // effectsEngineProvider.
        Provider syncSourceFactory = new DependencyProvider(localSource, coroutineScope, effectsEngineFactory, 1);
        this.syncSourceProvider = !(syncSourceFactory instanceof DoubleCheck) ? DoubleCheck.provider(syncSourceFactory) : syncSourceFactory;
        // apiModule enters the graph only here, as the source of the FilterFactory binding.
        Provider apiSettingsFactory = new ServiceFactory(apiModule, 4);
        if (!(apiSettingsFactory instanceof DoubleCheck)) {
            apiSettingsFactory = DoubleCheck.provider(apiSettingsFactory);
        }
        this.apiSettingsProvider = apiSettingsFactory;
        // Fully qualified because the imported ServiceFactory is app.resources.ServiceFactory; the
        // two are different classes.
        app.render.ServiceFactory apiClientFactory = (app.render.ServiceFactory) (this.apiClientProvider = new app.render.ServiceFactory(apiSettingsFactory, 0));
        ServiceFactory apiServiceFactory = (ServiceFactory) (this.apiServiceProvider = new ServiceFactory(apiClientFactory, 1));
        // None of these three links is cached, so each get() on the runner goes through all three
        // factories again, down to the cached FilterFactory.
        ModuleProvider engineClientFactory = (ModuleProvider) (this.engineClientProvider = new ModuleProvider(apiServiceFactory, 0));
        PlatformModule platformModule = PlatformModule.Holder.INSTANCE;
        Provider<EffectsHelper> effectsHelper2 = this.effectsHelperProvider;
        Provider<EffectsConfig> effectsEngine = this.effectsEngineProvider;
        SettingsMergerProvider engineDefaults = SettingsMergerProvider.SettingsMergerHolder.INSTANCE;
        FrameFactoryProvider runtimeModule = FrameFactoryProvider.Holder.instance;
        // PlatformModule, the settings merger and the frame factory come from static holders
        // rather than from fields.
        Provider modelRegistryFactory = new ProcessorFactory(platformModule, engineClientFactory, effectsHelper2, effectsEngine, engineDefaults, runtimeModule);
        this.modelRegistryProvider = !(modelRegistryFactory instanceof DoubleCheck) ? DoubleCheck.provider(modelRegistryFactory) : modelRegistryFactory;
        Provider loggerFactory = LoggerModule.Holder.INSTANCE;
        this.loggerProvider = !(loggerFactory instanceof DoubleCheck) ? DoubleCheck.provider(loggerFactory) : loggerFactory;
        Provider settingsFactory = SettingsProvider.Holder.INSTANCE;
        if (!(settingsFactory instanceof DoubleCheck)) {
            settingsFactory = DoubleCheck.provider(settingsFactory);
        }
        this.settingsProvider = settingsFactory;
        Provider<UriResolver> logger = this.loggerProvider;
        // The data reader stays uncached and is built from the cached UriResolver and debug
        // settings providers.
        EffectDataReaderFactory trackerFactory = (EffectDataReaderFactory) (this.trackerProvider = new EffectDataReaderFactory(logger, settingsFactory));
        Provider<Context> context6 = this.contextProvider;
        // DependencyProvider with 0 builds the data source dependencies from the Context, the
        // uncached reader and PlatformModule.
        Provider effectsDataSourceDepsFactory = new DependencyProvider(context6, trackerFactory, platformModule, 0);
        this.effectsDataSourceDepsProvider = !(effectsDataSourceDepsFactory instanceof DoubleCheck) ? DoubleCheck.provider(effectsDataSourceDepsFactory) : effectsDataSourceDepsFactory;
        EffectsStoreProvider effectsStoreFactory = EffectsStoreProvider.Holder.INSTANCE;
        Provider effectsStore;
        if ((Object) effectsStoreFactory instanceof DoubleCheck) {
            effectsStore = effectsStoreFactory;
        } else {
            effectsStore = DoubleCheck.provider(effectsStoreFactory);
        }
        this.effectsStoreProvider = effectsStore;
        Provider<Context> context7 = this.contextProvider;
        Provider<DebugSettingsProvider> settings = this.settingsProvider;
        SwitchingProvider effectsCatalogFactory = (SwitchingProvider) (this.effectsCatalogProvider = new SwitchingProvider(context7, settings, 0));
        EffectsRepositoryFactory effectsRepositoryFactory = (EffectsRepositoryFactory) (this.effectsRepositoryProvider = new EffectsRepositoryFactory(platformModule, settings));
        Provider<EffectsDataSourceDeps> effectsDataSourceDeps = this.effectsDataSourceDepsProvider;
        EffectSettingsCacheFactory effectsConfigModule = EffectSettingsCacheFactory.EffectSettingsCacheHolder.INSTANCE;
        // Receives the local effectsStore, the same wrapped provider as the field, and the
        // uncached catalog and repository providers.
        Provider effectsManagerFactory = new EffectsUseCaseFactory(effectsDataSourceDeps, effectsStore, effectsCatalogFactory, effectsConfigModule, effectsRepositoryFactory, settings);
        this.effectsManagerProvider = !(effectsManagerFactory instanceof DoubleCheck) ? DoubleCheck.provider(effectsManagerFactory) : effectsManagerFactory;
        // The ResourceCompressor binding stays uncached; the download manager and every
        // DownloadEffectDataWorker injection call it separately.
        ServiceFactory effectsDefaultsFactory = (ServiceFactory) (this.effectsDefaultsProvider = new ServiceFactory(platformModule, 3));
        Provider<WorkManager> contextService = this.contextServiceProvider;
        Provider<AppDirs> appEnvironment2 = this.appEnvironmentProvider;
        Provider effectsLoaderFactory = new DownloadManagerFactory(contextService, effectsDefaultsFactory, appEnvironment2, platformModule);
        if (!(effectsLoaderFactory instanceof DoubleCheck)) {
            effectsLoaderFactory = DoubleCheck.provider(effectsLoaderFactory);
        }
        this.effectsLoaderProvider = effectsLoaderFactory;
        Provider<OutputStore> effectsManager = this.effectsManagerProvider;
        Provider<CoroutineScope> coroutineScope2 = this.coroutineScopeProvider;
        Provider effectsProviderFactory = new EffectsUseCaseProvider((Provider) effectsManager, effectsLoaderFactory, coroutineScope2);
        this.effectsProvider = !(effectsProviderFactory instanceof DoubleCheck) ? DoubleCheck.provider(effectsProviderFactory) : effectsProviderFactory;
        // RetrofitProvider builds a Json that ignores unknown keys and coerces input values;
        // cached, so every Retrofit builder gets that same Json.
        Provider jsonFactory = RetrofitProvider.Holder.INSTANCE;
        this.jsonProvider = !(jsonFactory instanceof DoubleCheck) ? DoubleCheck.provider(jsonFactory) : jsonFactory;
        Provider<Context> context8 = this.contextProvider;
        // ModuleProvider with 1 supplies the okhttp3 Cache from the Context; the OkHttp client is
        // then built on this cached cache provider.
        Provider cacheFactory = new ModuleProvider(context8, 1);
        if (!(cacheFactory instanceof DoubleCheck)) {
            cacheFactory = DoubleCheck.provider(cacheFactory);
        }
        this.cacheProvider = cacheFactory;
        Provider okHttpClientFactory = new app.render.ServiceFactory(cacheFactory, 1);
        if (!(okHttpClientFactory instanceof DoubleCheck)) {
            okHttpClientFactory = DoubleCheck.provider(okHttpClientFactory);
        }
        this.okHttpClientProvider = okHttpClientFactory;
        Provider<Json> json = this.jsonProvider;
        // Left uncached: HttpClientProvider makes a new Retrofit.Builder with the JSON converter
        // and client on every get().
        this.retrofitBuilderProvider = new HttpClientProvider(json, okHttpClientFactory);
        // Unlike the Application binding, this InstanceFactory is wrapped, since an
        // InstanceFactory is not a DoubleCheck.
        Provider errorMapperFactory = InstanceFactory.create(ApiErrorMapper.INSTANCE);
        if (!(errorMapperFactory instanceof DoubleCheck)) {
            errorMapperFactory = DoubleCheck.provider(errorMapperFactory);
        }
        this.errorMapperProvider = errorMapperFactory;
        Provider<Retrofit.Builder> retrofitBuilder = this.retrofitBuilderProvider;
        // Caching the Retrofit means both API bindings below are created from one Retrofit with
        // the same client and base URL.
        Provider retrofitFactory = new ApiBuilderProvider(retrofitBuilder, errorMapperFactory);
        if (!(retrofitFactory instanceof DoubleCheck)) {
            retrofitFactory = DoubleCheck.provider(retrofitFactory);
        }
        this.retrofitProvider = retrofitFactory;
        // ReferenceProvider receives the service interface class and the cached Retrofit provider;
        // FilesService below is set up the same way.
        Provider effectsApiFactory = new ReferenceProvider(retrofitFactory, EffectsApi.class);
        this.effectsApiProvider = !(effectsApiFactory instanceof DoubleCheck) ? DoubleCheck.provider(effectsApiFactory) : effectsApiFactory;
        Provider<Retrofit> retrofit = this.retrofitProvider;
        Provider remoteSourceFactory = new ReferenceProvider(retrofit, FilesService.class);
        this.remoteSourceProvider = !(remoteSourceFactory instanceof DoubleCheck) ? DoubleCheck.provider(remoteSourceFactory) : remoteSourceFactory;
        // The SDK's workers are built by WorkManager and fill their fields from this component.
        EffectsSdk.impl = new EffectsSdk.Instance(this);
        // Like the SDK holder above, set only after every provider field is assigned, so code
        // reaching the component through either static holder finds the full graph.
        AppInjection.instance = new AppInjection.Instance(this);
    }

    /**
     * The ZipUnpacker is constructed here for each worker; the compressor and AppDirs come from
     * uncached providers called anew per injection, and the EffectsApi is the cached shared
     * instance.
     */
    @Override
    public void inject(DownloadEffectDataWorker worker) {
        worker.workerScope = effectsDefaultsProvider.get();
        worker.storage = appEnvironmentProvider.get();
        // Calls appEnvironmentProvider.get() a second time rather than reusing the value just
        // assigned to storage.
        worker.fileManager = new ZipUnpacker(appEnvironmentProvider.get(), PlatformModule.Holder.INSTANCE.get());
        worker.httpClient = effectsApiProvider.get();
    }

    /**
     * Same pattern for the model download worker, with the cached FilesService taken from the
     * shared Retrofit.
     */
    @Override
    public void inject(NNDownloadWorker worker) {
        worker.fileFetcher = remoteSourceProvider.get();
        worker.downloader = new ZipUnpacker(appEnvironmentProvider.get(), PlatformModule.Holder.INSTANCE.get());
        worker.appPaths = appEnvironmentProvider.get();
    }

    /**
     * Bypasses the provider graph and constructs a new AppDirs from the stored Application on
     * every call.
     */
    public final AppDirs appEnvironment() {
        return new AppDirs(this.application);
    }
}
