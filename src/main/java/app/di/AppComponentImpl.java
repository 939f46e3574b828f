package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import api.ApiModule;
import api.ErrorMapper;
import api.ErrorMapperModule;

import base.ContextService;

import com.velbero.jni.EffectsHelper;

import config.ComponentConfig;

import core.AppEnvironment;
import core.CoreFactory;

import data.AssetSource;
import data.LocalSource;
import data.PreferenceStore;
import data.RemoteSource;
import data.SyncSource;

import effects.data.DependencyProvider;
import effects.data.EffectsApi;
import effects.EffectsCatalog;
import effects.EffectsConfigModule;
import effects.data.EffectsDataSourceDeps;
import effects.EffectsDefaults;
import effects.EffectsFactory;
import effects.EffectsLoader;
import effects.EffectsLoaderFactory;
import effects.EffectsManager;
import effects.EffectsManagerFactory;
import effects.data.EffectsProviderImpl;
import effects.EffectsRepository;
import effects.data.EffectsRepositoryFactory;
import effects.data.EffectsStore;
import effects.data.EffectsStoreProvider;
import effects.data.EffectsUseCaseProvider;

import engine.EffectsEngine;
import engine.EngineClient;
import engine.EngineDefaults;
import engine.EngineFactory;

import factory.EngineProviderFactory;
import factory.RepositoryFactory;

import gq.c0;

import logging.Logger;

import lr.a0_2;

import models.ModelRegistry;

import network.ApiClient;
import network.ApiService;
import network.ApiSettings;
import network.NetworkFactory;

import platform.PlatformModule;

import processor.ProcessorFactory;

import remote.LoggerModule;
import remote.ReferenceProvider;

import runtime.RuntimeModule;

import settings.Settings;

import storage.ContextStorage;

import tracking.Tracker;
import tracking.TrackerFactory;

import vq.y_2;

/**
 * Builds every provider in the constructor. A field read back later must already be assigned, so
 * moving a step above the one that sets the field it reads passes on null.
 */
public final class AppComponentImpl implements AppComponent {
    public final Application application;
    public kp.a_2<Application> applicationProvider;
    public kp.a_2<Context> contextProvider;
    public kp.a_2<ContextService> contextServiceProvider;
    public kp.a_2<AppEnvironment> appEnvironmentProvider;
    public kp.a_2<LocalSource> localSourceProvider;
    public kp.a_2<c0> coroutineScopeProvider;
    public kp.a_2<EffectsHelper> effectsHelperProvider;
    public kp.a_2<AssetSource> assetSourceProvider;
    public kp.a_2<ContextStorage> contextStorageProvider;
    public kp.a_2<SharedPreferences> sharedPreferencesProvider;
    public kp.a_2<PreferenceStore> preferenceStoreProvider;
    public kp.a_2<EffectsEngine> effectsEngineProvider;
    public kp.a_2<SyncSource> syncSourceProvider;
    public kp.a_2<ApiSettings> apiSettingsProvider;
    public kp.a_2<ApiClient> apiClientProvider;
    public kp.a_2<ApiService> apiServiceProvider;
    public kp.a_2<EngineClient> engineClientProvider;
    public kp.a_2<ModelRegistry> modelRegistryProvider;
    public kp.a_2<Logger> loggerProvider;
    public kp.a_2<Settings> settingsProvider;
    public kp.a_2<Tracker> trackerProvider;
    public kp.a_2<EffectsDataSourceDeps> effectsDataSourceDepsProvider;
    public kp.a_2<EffectsStore> effectsStoreProvider;
    public kp.a_2<EffectsCatalog> effectsCatalogProvider;
    public kp.a_2<EffectsRepository> effectsRepositoryProvider;
    public kp.a_2<EffectsManager> effectsManagerProvider;
    public kp.a_2<EffectsDefaults> effectsDefaultsProvider;
    public kp.a_2<EffectsLoader> effectsLoaderProvider;
    public kp.a_2<EffectsProviderImpl> effectsProvider;
    public kp.a_2<sq.a_2> jsonProvider;
    public kp.a_2<vq.c_2> cacheProvider;
    public kp.a_2<y_2> okHttpClientProvider;
    public kp.a_2<a0_2.b_2> retrofitBuilderProvider;
    public kp.a_2<ErrorMapper> errorMapperProvider;
    public kp.a_2<a0_2> retrofitProvider;
    public kp.a_2<EffectsApi> effectsApiProvider;
    public kp.a_2<RemoteSource> remoteSourceProvider;

    /**
     * Wires all bindings; most are wrapped in jp.a_2 unless they already are one.
     */
    public AppComponentImpl(ApiModule apiModule, Application application, ComponentConfig componentConfig) {
        this.application = application;
        // The application binding stays a jp.b_2 and is not wrapped in jp.a_2.
        jp.b_2 applicationFactory = (jp.b_2) (this.applicationProvider = new jp.b_2<>(application));
        // Context is served through the application binding rather than its own source.
        ApplicationProvider contextFactory = (ApplicationProvider) (this.contextProvider = new ApplicationProvider(applicationFactory));
        // The same factory classes are reused with different trailing numbers. CoreFactory: 0
        // AppEnvironment, 1 ApiService, 2 ContextService, 3 EffectsDefaults, 4 ApiSettings. Keep
        // each number paired with its binding.
        kp.a_2 contextServiceFactory = new CoreFactory(contextFactory, 2);
        Object doubleCheckMarker = jp.a_2.c;
        // Wrap only when it is not already a jp.a_2, so no binding gets two layers. The same check
        // is repeated for every wrapped binding below.
        if (!(contextServiceFactory instanceof jp.a_2)) {
            contextServiceFactory = new jp.a_2<>(contextServiceFactory);
        }
        this.contextServiceProvider = contextServiceFactory;
        kp.a_2<Context> context2 = this.contextProvider;
        // AppEnvironment is left unwrapped, unlike ContextService.
        CoreFactory appEnvironmentFactory = (CoreFactory) (this.appEnvironmentProvider = new CoreFactory(context2, 0));
        kp.a_2 localSourceFactory = new EffectsFactory(contextServiceFactory, appEnvironmentFactory, 1);
        this.localSourceProvider = !(localSourceFactory instanceof jp.a_2) ? new jp.a_2<>(localSourceFactory) : localSourceFactory;
        // Singleton holder instances are still wrapped like the built factories.
        kp.a_2 coroutineScopeFactory = ServiceProvider.Holder.INSTANCE;
        this.coroutineScopeProvider = !(coroutineScopeFactory instanceof jp.a_2) ? new jp.a_2<>(coroutineScopeFactory) : coroutineScopeFactory;
        kp.a_2 effectsHelperFactory = EffectsHelperProvider.Holder.INSTANCE;
        this.effectsHelperProvider = !(effectsHelperFactory instanceof jp.a_2) ? new jp.a_2<>(effectsHelperFactory) : effectsHelperFactory;
        kp.a_2<Context> context3 = this.contextProvider;
        // EngineFactory numbers: 0 EngineClient, 1 cache, 2 ContextStorage, 3 PreferenceStore.
        kp.a_2 contextStorageFactory = new EngineFactory(context3, 2);
        // assetSourceProvider keeps the unwrapped factory, while contextStorageProvider gets the
        // wrapped one. Both rest on the same factory instance.
        this.assetSourceProvider = contextStorageFactory;
        this.contextStorageProvider = !(contextStorageFactory instanceof jp.a_2) ? new jp.a_2<>(contextStorageFactory) : contextStorageFactory;
        kp.a_2<Context> context4 = this.contextProvider;
        kp.a_2 sharedPreferencesFactory = new SharedPrefsProvider(context4);
        if (!(sharedPreferencesFactory instanceof jp.a_2)) {
            sharedPreferencesFactory = new jp.a_2<>(sharedPreferencesFactory);
        }
        this.sharedPreferencesProvider = sharedPreferencesFactory;
        // PreferenceStore is built on the wrapped SharedPreferences provider, so that provider
        // must be set up first.
        EngineFactory preferenceStoreFactory = new EngineFactory(sharedPreferencesFactory, 3);
        kp.a_2 preferenceStore;
        // The Object cast lets the instanceof check compile against the EngineFactory static type.
        if ((Object) preferenceStoreFactory instanceof jp.a_2) {
            preferenceStore = preferenceStoreFactory;
        } else {
            preferenceStore = new jp.a_2<>(preferenceStoreFactory);
        }
        this.preferenceStoreProvider = preferenceStore;
        kp.a_2<Context> context5 = this.contextProvider;
        kp.a_2<EffectsHelper> effectsHelper = this.effectsHelperProvider;
        kp.a_2<ContextStorage> contextStorage = this.contextStorageProvider;
        kp.a_2<AppEnvironment> appEnvironment = this.appEnvironmentProvider;
        // The engine takes the wrapped preferenceStore local, the same provider stored in
        // preferenceStoreProvider.
        kp.a_2 effectsEngineFactory = new EngineProviderFactory(context5, effectsHelper, contextStorage, appEnvironment, preferenceStore);
        if (!(effectsEngineFactory instanceof jp.a_2)) {
            effectsEngineFactory = new jp.a_2<>(effectsEngineFactory);
        }
        this.effectsEngineProvider = effectsEngineFactory;
        kp.a_2<LocalSource> localSource = this.localSourceProvider;
        kp.a_2<c0> coroutineScope = this.coroutineScopeProvider;
        // The trailing number of DependencyProvider separates bindings: 0 EffectsDataSourceDeps, 1
        // SyncSource. The engine passed here is the wrapped one.
        kp.a_2 syncSourceFactory = new DependencyProvider(localSource, coroutineScope, effectsEngineFactory, 1);
        this.syncSourceProvider = !(syncSourceFactory instanceof jp.a_2) ? new jp.a_2<>(syncSourceFactory) : syncSourceFactory;
        kp.a_2 apiSettingsFactory = new CoreFactory(apiModule, 4);
        if (!(apiSettingsFactory instanceof jp.a_2)) {
            apiSettingsFactory = new jp.a_2<>(apiSettingsFactory);
        }
        this.apiSettingsProvider = apiSettingsFactory;
        // API chain: ApiSettings feeds ApiClient (NetworkFactory 0), then ApiService, then
        // EngineClient. The last three stay unwrapped.
        NetworkFactory apiClientFactory = (NetworkFactory) (this.apiClientProvider = new NetworkFactory(apiSettingsFactory, 0));
        CoreFactory apiServiceFactory = (CoreFactory) (this.apiServiceProvider = new CoreFactory(apiClientFactory, 1));
        EngineFactory engineClientFactory = (EngineFactory) (this.engineClientProvider = new EngineFactory(apiServiceFactory, 0));
        PlatformModule platformModule = PlatformModule.Holder.INSTANCE;
        kp.a_2<EffectsHelper> effectsHelper2 = this.effectsHelperProvider;
        kp.a_2<EffectsEngine> effectsEngine = this.effectsEngineProvider;
        EngineDefaults engineDefaults = EngineDefaults.Holder.INSTANCE;
        RuntimeModule runtimeModule = RuntimeModule.Holder.INSTANCE;
        // ModelRegistry depends on the unwrapped EngineClient factory plus holder singletons.
        kp.a_2 modelRegistryFactory = new ProcessorFactory(platformModule, engineClientFactory, effectsHelper2, effectsEngine, engineDefaults, runtimeModule);
        this.modelRegistryProvider = !(modelRegistryFactory instanceof jp.a_2) ? new jp.a_2<>(modelRegistryFactory) : modelRegistryFactory;
        kp.a_2 loggerFactory = LoggerModule.Holder.INSTANCE;
        this.loggerProvider = !(loggerFactory instanceof jp.a_2) ? new jp.a_2<>(loggerFactory) : loggerFactory;
        kp.a_2 settingsFactory = SettingsProvider.Holder.INSTANCE;
        if (!(settingsFactory instanceof jp.a_2)) {
            settingsFactory = new jp.a_2<>(settingsFactory);
        }
        this.settingsProvider = settingsFactory;
        kp.a_2<Logger> logger = this.loggerProvider;
        // Tracker stays unwrapped and is built on the wrapped logger and settings providers.
        TrackerFactory trackerFactory = (TrackerFactory) (this.trackerProvider = new TrackerFactory(logger, settingsFactory));
        kp.a_2<Context> context6 = this.contextProvider;
        kp.a_2 effectsDataSourceDepsFactory = new DependencyProvider(context6, trackerFactory, platformModule, 0);
        this.effectsDataSourceDepsProvider = !(effectsDataSourceDepsFactory instanceof jp.a_2) ? new jp.a_2<>(effectsDataSourceDepsFactory) : effectsDataSourceDepsFactory;
        EffectsStoreProvider effectsStoreFactory = EffectsStoreProvider.Holder.INSTANCE;
        kp.a_2 effectsStore;
        if ((Object) effectsStoreFactory instanceof jp.a_2) {
            effectsStore = effectsStoreFactory;
        } else {
            effectsStore = new jp.a_2<>(effectsStoreFactory);
        }
        this.effectsStoreProvider = effectsStore;
        kp.a_2<Context> context7 = this.contextProvider;
        kp.a_2<Settings> settings = this.settingsProvider;
        EffectsFactory effectsCatalogFactory = (EffectsFactory) (this.effectsCatalogProvider = new EffectsFactory(context7, settings, 0));
        // EffectsRepository shares the wrapped settings provider with the catalog and the manager.
        EffectsRepositoryFactory effectsRepositoryFactory = (EffectsRepositoryFactory) (this.effectsRepositoryProvider = new EffectsRepositoryFactory(platformModule, settings));
        kp.a_2<EffectsDataSourceDeps> effectsDataSourceDeps = this.effectsDataSourceDepsProvider;
        EffectsConfigModule effectsConfigModule = EffectsConfigModule.Holder.INSTANCE;
        // EffectsManager needs the data source deps, store, catalog, config, repository and
        // settings, all assigned above.
        kp.a_2 effectsManagerFactory = new EffectsManagerFactory(effectsDataSourceDeps, effectsStore, effectsCatalogFactory, effectsConfigModule, effectsRepositoryFactory, settings);
        this.effectsManagerProvider = !(effectsManagerFactory instanceof jp.a_2) ? new jp.a_2<>(effectsManagerFactory) : effectsManagerFactory;
        CoreFactory effectsDefaultsFactory = (CoreFactory) (this.effectsDefaultsProvider = new CoreFactory(platformModule, 3));
        kp.a_2<ContextService> contextService = this.contextServiceProvider;
        kp.a_2<AppEnvironment> appEnvironment2 = this.appEnvironmentProvider;
        kp.a_2 effectsLoaderFactory = new EffectsLoaderFactory(contextService, effectsDefaultsFactory, appEnvironment2, platformModule);
        if (!(effectsLoaderFactory instanceof jp.a_2)) {
            effectsLoaderFactory = new jp.a_2<>(effectsLoaderFactory);
        }
        this.effectsLoaderProvider = effectsLoaderFactory;
        kp.a_2<EffectsManager> effectsManager = this.effectsManagerProvider;
        kp.a_2<c0> coroutineScope2 = this.coroutineScopeProvider;
        // The raw cast lets the typed manager provider pass where an untyped one is expected.
        kp.a_2 effectsProviderFactory = new EffectsUseCaseProvider((kp.a_2) effectsManager, effectsLoaderFactory, coroutineScope2);
        this.effectsProvider = !(effectsProviderFactory instanceof jp.a_2) ? new jp.a_2<>(effectsProviderFactory) : effectsProviderFactory;
        // The JSON value comes from RetrofitProvider, which runs the ApiErrorMapper builder block.
        kp.a_2 jsonFactory = RetrofitProvider.Holder.INSTANCE;
        this.jsonProvider = !(jsonFactory instanceof jp.a_2) ? new jp.a_2<>(jsonFactory) : jsonFactory;
        kp.a_2<Context> context8 = this.contextProvider;
        kp.a_2 cacheFactory = new EngineFactory(context8, 1);
        if (!(cacheFactory instanceof jp.a_2)) {
            cacheFactory = new jp.a_2<>(cacheFactory);
        }
        this.cacheProvider = cacheFactory;
        // NetworkFactory 1 builds the HTTP client on top of the wrapped cache.
        kp.a_2 okHttpClientFactory = new NetworkFactory(cacheFactory, 1);
        if (!(okHttpClientFactory instanceof jp.a_2)) {
            okHttpClientFactory = new jp.a_2<>(okHttpClientFactory);
        }
        this.okHttpClientProvider = okHttpClientFactory;
        kp.a_2<sq.a_2> json = this.jsonProvider;
        // Left unwrapped. HttpClientProvider.get() creates a new builder on every call.
        this.retrofitBuilderProvider = new HttpClientProvider(json, okHttpClientFactory);
        kp.a_2 errorMapperFactory = ErrorMapperModule.Holder.INSTANCE;
        if (!(errorMapperFactory instanceof jp.a_2)) {
            errorMapperFactory = new jp.a_2<>(errorMapperFactory);
        }
        this.errorMapperProvider = errorMapperFactory;
        kp.a_2<a0_2.b_2> retrofitBuilder = this.retrofitBuilderProvider;
        // Retrofit is built from a builder and the error mapper, and both must already be
        // assigned.
        kp.a_2 retrofitFactory = new ApiBuilderProvider(retrofitBuilder, errorMapperFactory);
        if (!(retrofitFactory instanceof jp.a_2)) {
            retrofitFactory = new jp.a_2<>(retrofitFactory);
        }
        this.retrofitProvider = retrofitFactory;
        // EffectsApi and RemoteSource both rest on the wrapped retrofitFactory.
        kp.a_2 effectsApiFactory = new ReferenceProvider(retrofitFactory);
        this.effectsApiProvider = !(effectsApiFactory instanceof jp.a_2) ? new jp.a_2<>(effectsApiFactory) : effectsApiFactory;
        kp.a_2<a0_2> retrofit = this.retrofitProvider;
        kp.a_2 remoteSourceFactory = new RepositoryFactory(retrofit);
        this.remoteSourceProvider = !(remoteSourceFactory instanceof jp.a_2) ? new jp.a_2<>(remoteSourceFactory) : remoteSourceFactory;
    }

    /**
     * Builds a new AppEnvironment on each call, apart from appEnvironmentProvider.
     */
    public final AppEnvironment appEnvironment() {
        return new AppEnvironment(this.application);
    }
}
