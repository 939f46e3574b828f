/*
 * Wires the app's object graph. Each binding is a Provider field whose value is a
 * SwitchingProvider; its integer id picks one case in a single switch that builds that object.
 * initialize() wraps all but three of these in Dagger's DoubleCheck, so each object is built once,
 * on its first get(), and then shared. The two worker factories use SingleCheck instead, and the
 * ExoPlayer provider is left bare. Cases reach their dependencies back through the component's
 * fields, so asking for one object, such as the analytics processor hub, lazily builds its whole
 * chain. Light wrappers over the single SharedPreferences file and the single hub come fresh from
 * the plain and static factory methods on every call, and inject() hands the application its
 * worker factory, analytics, remote config, migrations and module registry.
 */
package app.di2;


import adapters.SettingsAdapter;

import app.analytics3.AttributionHandler;
import app.analytics3.AttributionListener;
import app.analytics3.ProcessorHub;

import amplitudeanalytics.AmplitudeProcessor;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.analytics.events.AppEventTracker;

import analytics.AppsFlyerTracker;

import app.effects.assets.AssetEffectUriResolver;

import com.google.android.exoplayer2.ExoPlayer;

import mock.MockConfig;

import client.AnalyticsClient;
import app.effects.EffectsViewModelDelegate;

import com.appsflyer.AppsFlyerLib;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.inapp.InAppManager;
import com.velbero.app.NotificationScheduleWorker;
import com.velbero.app.VelberoApp;
import com.velbero.app.feature.common.downloader.data.DownloadEffectResourcesWorker;
import com.velbero.app.feature.common.util.AppLifecycleHelper;
import com.velbero.app.feature.common.util.HeadphonesPlugStatus;
import com.velbero.jni.EffectsHelper;

import config.ApiUrls;
import config.AppConfigComponent;
import config.RemoteConfigFetcher;

import app.data.repository.ControlSettings;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.hilt.work.WorkerAssistedFactory;

import com.google.android.exoplayer2.offline.DownloadManager;

import app.data.datacollection.UserDataApi;

import app.domain.CoroutineDispatcherProvider;

import app.download.data.DownloadApi;
import app.download.data.DownloadResourcesInteractorImpl;
import app.download.data.ResourceCompressorDeps;
import app.download.data.ZipFileManager;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;

import analytics3.EditorAnalyticsReporter;
import analytics3.FilterEventTracker;

import app.effects.VideoEffects;

import app.feature.support.NetworkStateMonitor;
import app.feature.support.DisabledEffectsLoader;

import repository.ItemRepository;

import settings.LocalizedSettings;
import app.properties.ProjectPropertiesSource;

import app.data.repository.EffectsRepositoryImpl;
import settings.Scaler;

import effects.EffectsTracker;

import app.analytics.AnalyticsEventLogger;
import app.analytics.AnalyticsEvents;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;

import app.feed.download.FeedApi;
import app.feed.download.FeedFetcher;
import app.feed.download.FeedLocalDataSource;
import app.feed.download.FeedMapper;
import app.feed.download.FeedRepositoryImpl;
import app.feed.download.DownloadPresetInteractorImpl;

import app.render.FilterFactory;

import app.filters.AssetFilterFactory;

import analytics2.FirebaseAnalyticsTracker;

import th.FlagHolder;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import modules.PlayerModule;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import app.download.event.ResourceHolder;

import importer.MediaImporter;

import tracking2.InstallTracker;

import installer.ModuleInstaller;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import javax.inject.Provider;

import app.analytics.likeus.LikeUsTracker;

import app.ixrerel.LocationProvider;

import kotlinx.coroutines.CoroutineScopeKt;
import app.logger.Logger2;

import retrofit2.Retrofit;

import mapping.EffectsMapper;

import app.data.MediaRepository;

import app.api.MessageApi;

import app.prefs.migration.Migrations;

import models.NNModelManager;

import modules.ExtraModule;
import modules.MessagesModule;
import modules.RegistryModule;

import app.di.ApiErrorMapper;
import kotlinx.serialization.json.JsonKt;
import app.filter2.MockErrorInterceptor;

import analytics.onboarding.OnboardingAnalytics;

import kotlin.coroutines.CoroutineContext;

import pipeline.PipelineConfig;

import policy.BackoffPolicy;

import preferences.PreferenceHelper;

import app.settings.AmplitudeSettings;
import app.settings.AppSettings;
import app.settings.ConversionSettings;
import app.settings.DebugSettings2;
import app.settings.FeedSettings;
import app.settings.UserPreferences;
import app.settings.VideoEditorPreferences;

import presets.PresetsInitializer;

import app.network.RemoteApi;

import app.presets.PresetsRepositoryImpl;
import app.presets.PresetsDataSource;

import app.controls.Adjustable;

import pushwooshanalytics.PushwooshProcessor;

import registry.ModuleRegistry;
import registry.PipelineModuleInit;
import registry.RepositoryModuleInit;

import download.Downloader;
import download.Repository;

import app.download2.DownloadAllResourcesUseCase;
import app.download2.DownloadManager2;
import app.download2.KeyRegistry;

import config3.ContentSettings;

import app.analytics2.SettingsAnalytics;

import share.analytics.ShareAnalyticsTracker;

import kotlinx.serialization.json.Json;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import app.trace.StackTraceFilter;

import analytics.tracker.AnalyticsApi;
import analytics.tracker.VelberoTrackerImpl;
import analytics.tracker.TrackerApi;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import app.update.ui.AppUpdateController;

import app.startup.AppEnvironment;
import app.startup.UserIdProviderImpl;


import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import kotlin.NoWhenBranchMatchedException;


/**
 * Overrides the injection and accessor methods of ActivityInjectorBase below. Any state shared
 * across the app lives in the cached provider fields, not in the objects these methods return.
 */
public final class AppComponent extends ActivityInjectorBase {

  /**
   * A self-reference handed to every SwitchingProvider and to the child ViewComponentBuilder, so a
   * case can read the other provider fields at the moment its get() runs.
   */
  public final AppComponent appComponent = this;
  /**
   * Source of the application Context and Application for context() and for the Amplitude case. It
   * is assigned before initialize(), so it is always set by the time any provider can be asked for
   * a value.
   */
  public final ApplicationContextModule applicationContextModule;
  public final RegistryModule registryModule;
  public final PlayerModule playerModule;
  public final MessagesModule messagesModule;
  /**
   * Every provider field below stays null until initialize() assigns it. Nothing may call get() on
   * one from the constructor before that call returns.
   */
  public Provider<VideoEffects> videoEffectsProvider;
  public Provider<Json> jsonProvider;
  public Provider<Cache> httpCacheProvider;
  public Provider<SharedPreferences> sharedPreferencesProvider;
  public Provider<Interceptor> retryPolicyProvider;
  public Provider<OkHttpClient> provideOkHttpClientProvider;
  public Provider<ApiUrls> apiUrlsProvider;
  public Provider<Retrofit> restApiRetrofitProvider;
  public Provider<DownloadApi> downloadApiProvider;
  /**
   * Typed as Object because inject() puts these into a raw map for the worker factory. Each get()
   * returns a WorkerAssistedFactory.
   */
  public Provider<Object> downloadEffectResourcesWorkerFactoryProvider;
  public Provider<Object> notificationScheduleWorkerFactoryProvider;
  public Provider<AmplitudeClient> amplitudeClientProvider;
  public Provider<AppsFlyerLib> appsFlyerLibProvider;
  public Provider<Retrofit> analyticsRetrofitProvider;
  public Provider<AnalyticsApi> provideAnalyticsApiProvider;
  public Provider<Retrofit> trackerRetrofitProvider;
  public Provider<TrackerApi> trackerApiProvider;
  public Provider<CoroutineScope> provideScopeProvider;
  public Provider<ProcessorHub> provideProcessorHubProvider;
  public Provider<AnalyticsEventLogger> analyticsEventLoggerProvider;
  public Provider<InstallTracker> installTrackerProvider;
  public Provider<RemoteConfigFetcher> remoteConfigFetcherProvider;
  public Provider<Migrations> migrationsProvider;
  public Provider<AppLifecycleHelper> lifecycleHelperProvider;
  public Provider<ModuleRegistry> moduleRegistryProvider;
  public Provider<AssetFilterFactory> assetFilterFactoryProvider;
  public Provider<NNModelManager> nnModelManagerProvider;
  public Provider<AppUpdateManager> appUpdateManagerProvider;
  public Provider<AppUpdateController> appUpdateControllerProvider;
  public Provider<FeedApi> feedApiProvider;
  public Provider<FeedSettings> feedSettingsProvider;
  public Provider<FeedRepositoryImpl> feedRepositoryImplProvider;
  public Provider<Retrofit> yourGateRetrofitProvider;
  /**
   * Despite its name this field holds the RemoteApi service of case 32. presetsRepositoryProvider
   * below holds the PresetsDataSource of case 34.
   */
  public Provider<RemoteApi> presetsDataSourceProvider;
  public Provider<PresetsDataSource> presetsRepositoryProvider;
  public Provider<FilterEventTracker> filterEventTrackerProvider;
  public Provider<FilterFactory> provideFilterFactoryWithNoModuleProvider;
  public Provider<DatabaseProvider> downloadDatabaseProvider;
  /**
   * Fully qualified because okhttp3.Cache is imported for the HTTP cache. This one is ExoPlayer's
   * media cache from case 39.
   */
  public Provider<com.google.android.exoplayer2.upstream.cache.Cache> resourceStorageProvider;
  public Provider<MediaSource.Factory> mediaSourceFactoryProvider;
  /**
   * initialize() leaves this field without a caching wrapper, so every get() builds a separate
   * ExoPlayer that its caller owns and has to release.
   */
  public Provider<ExoPlayer> provideExoPlayerProvider;
  public Provider<AppEventTracker> appEventTrackerProvider;
  public Provider<DownloadManager> downloadManagerProvider;
  public Provider<SettingsAnalytics> settingsAnalyticsProvider;
  public Provider<ShareAnalyticsTracker> shareAnalyticsTrackerProvider;
  public Provider<FlagHolder> flagHolderProvider;
  public Provider<Retrofit> provideGeocoderRetrofitProvider;
  public Provider<LocationProvider> locationProvider;
  public Provider<Retrofit> streamsApiRetrofitProvider;
  public Provider<MessageApi> messagesApiProvider;
  public Provider<AppConfigComponent> appConfigComponentProvider;
  public Provider<Repository> provideRepositoryProvider;
  public Provider<Downloader> downloaderProvider;
  public Provider<KeyRegistry> provideKeyRegistryProvider;
  public Provider<DownloadResourcesInteractorImpl> downloadResourcesInteractorImplProvider;
  public Provider<EffectsRepositoryImpl> effectsRepositoryImplProvider;
  public Provider<DownloadAllResourcesUseCase> downloadAllResourcesUseCaseProvider;
  public Provider<HeadphonesPlugStatus> headphonesPlugStatusProvider;
  public Provider<EditorAnalyticsReporter> editorAnalyticsReporterProvider;
  public Provider<ControlSettings> controlSettingsProvider;
  public Provider<Scaler> scalerProvider;
  public Provider<ProjectPropertiesSource> projectPropertiesSourceProvider;
  public Provider<MediaRepository> mediaRepositoryProvider;
  public Provider<EffectsHelper> effectsHelperProvider;
  public Provider<DisabledEffectsLoader> providePipelineConfigDisabledEffectsLoaderProvider;
  public Provider<PipelineConfig> providePipelineConfigProvider;
  public Provider<EffectsTracker> effectsTrackerProvider;
  public Provider<UserDataApi> provideDataCollectionApiProvider;
  public Provider<OnboardingAnalytics> onboardingAnalyticsProvider;
  public Provider<LikeUsTracker> likeUsTrackerProvider;

  public AppComponent(ApplicationContextModule applicationContextModuleParam, PlayerModule playerModuleParam,
      MessagesModule messagesModuleParam, RegistryModule registryModuleParam,
      ExtraModule extraModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    this.registryModule = registryModuleParam;
    this.playerModule = playerModuleParam;
    this.messagesModule = messagesModuleParam;
    // initialize() runs last, after the module fields that cases read are set. The providers stay
    // lazy, so constructing the component builds no object yet.
    initialize();
  }

  public static VideoEditorPreferences createSettingsStore(AppComponent appComponentParam) {
    // Returns a new VideoEditorPreferences on every call. Only the SharedPreferences beneath it is
    // shared, because sharedPreferencesProvider is cached.
    return new VideoEditorPreferences(appComponentParam.sharedPreferencesProvider.get());
  }

  public static PreferenceHelper createPreferenceHelper(AppComponent appComponentParam) {
    // A new PreferenceHelper per call over the one shared SharedPreferences; case 21 uses it for
    // the remote config fetcher.
    return new PreferenceHelper(appComponentParam.sharedPreferencesProvider.get());
  }

  public static DownloadPresetInteractorImpl createDownloadPresetInteractor(AppComponent appComponentParam) {
    // Each call builds a new interactor with its own ZipFileManager and two separate
    // CoroutineDispatcherProvider objects. The RemoteApi held by presetsDataSourceProvider and the
    // VideoEffects are the cached, shared instances.
    return new DownloadPresetInteractorImpl(appComponentParam.presetsDataSourceProvider.get(),
        appComponentParam.videoEffectsProvider.get(),
        new ZipFileManager(appComponentParam.videoEffectsProvider.get(),
            new CoroutineDispatcherProvider()), new CoroutineDispatcherProvider());
  }

  public static Retrofit.Builder retrofitBuilder(AppComponent appComponentParam) {
    // The common start for every Retrofit in the graph (cases 3, 15, 17, 33, 47 and 48). Callers
    // add only a base URL and call build().
    Json json = appComponentParam.jsonProvider.get();
    OkHttpClient client = appComponentParam.provideOkHttpClientProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    // Request and response bodies are encoded with the app's single Json instance from case 4,
    // under the JSON media type.
    MediaType contentType = MediaType.Companion.get("application/json");
    converter.ConverterFactory converterFactory = new converter.ConverterFactory(contentType, new converter.BodyCodec.TextCodec(json));
    builder.addConverterFactory(converterFactory);
    // Every Retrofit gets the same OkHttpClient, and with it one HTTP disk cache and one
    // interceptor from case 7.
    builder.callFactory(client);
    return builder;
  }

  /** The what's-new pages in the app's assets, as the what's-new loader and view model read them. */
  public static app.assets.AssetReader createAssetReader(AppComponent appComponentParam) {
    // Returns a new reader on each call, bound to the application context.
    return new app.assets.AssetReader(appComponentParam.context(), 1);
  }

  /**
   * Builds its own VideoEditorPreferences rather than going through createSettingsStore().
   */
  public static BackoffPolicy backoffPolicy(AppComponent appComponentParam) {
    // Each call wraps a fresh VideoEditorPreferences in a SettingsAdapter. Values persist only
    // through the shared SharedPreferences file, not through the wrapper objects.
    return new BackoffPolicy(new SettingsAdapter(new VideoEditorPreferences(
        appComponentParam.sharedPreferencesProvider.get())));
  }

  public static app.context.ContextSettings createContextSettings(AppComponent appComponentParam) {
    // ContextSettings serves as the NetworkStateMonitor in cases 21 and 52, and each of those
    // builds its own instance through this method.
    return new app.context.ContextSettings(appComponentParam.context());
  }

  // Scoped providers are wrapped once in a caching provider.
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize() {
    // Each id names a case in SwitchingProvider.get(). Assignment order here does not matter for
    // dependencies, because a case reads the other fields only when it is first asked for a value.
    Provider provider = new SwitchingProvider<>(appComponent, 1);
    // provider was just created as a SwitchingProvider, so the instanceof test always passes and
    // the field always gets a DoubleCheck. That wrapper builds the value under a lock on the first
    // get() and returns the same instance afterwards.
    this.videoEffectsProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 4);
    this.jsonProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 6);
    this.httpCacheProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 8);
    this.sharedPreferencesProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 7);
    this.retryPolicyProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 5);
    this.provideOkHttpClientProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 9);
    this.apiUrlsProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 3);
    this.restApiRetrofitProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 2);
    this.downloadApiProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 0);
    // The worker factories use SingleCheck, which also caches its first result but takes no lock,
    // so racing first calls may each build a factory. Each factory keeps only a reference back to
    // this component, so a duplicate changes nothing.
    this.downloadEffectResourcesWorkerFactoryProvider = !(provider instanceof SingleCheck) && !(provider instanceof DoubleCheck) ? SingleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 10);
    this.notificationScheduleWorkerFactoryProvider = !(provider instanceof SingleCheck) && !(provider instanceof DoubleCheck) ? SingleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 12);
    this.amplitudeClientProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 13);
    this.appsFlyerLibProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 15);
    this.analyticsRetrofitProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 14);
    this.provideAnalyticsApiProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 17);
    this.trackerRetrofitProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 16);
    this.trackerApiProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 18);
    this.provideScopeProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 11);
    this.provideProcessorHubProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 19);
    this.analyticsEventLoggerProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 20);
    this.installTrackerProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 21);
    this.remoteConfigFetcherProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 22);
    this.migrationsProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 23);
    this.lifecycleHelperProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 24);
    this.moduleRegistryProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 25);
    this.assetFilterFactoryProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 26);
    this.nnModelManagerProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 28);
    this.appUpdateManagerProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 27);
    this.appUpdateControllerProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 30);
    this.feedApiProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 31);
    this.feedSettingsProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 29);
    this.feedRepositoryImplProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 33);
    this.yourGateRetrofitProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 32);
    this.presetsDataSourceProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 34);
    this.presetsRepositoryProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 35);
    this.filterEventTrackerProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 36);
    this.provideFilterFactoryWithNoModuleProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 40);
    this.downloadDatabaseProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 39);
    this.resourceStorageProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 38);
    this.mediaSourceFactoryProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    // Assigned bare, with no DoubleCheck, so case 37 runs again on every get().
    this.provideExoPlayerProvider = new SwitchingProvider<>(appComponent, 37);
    provider = new SwitchingProvider<>(appComponent, 41);
    this.appEventTrackerProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 42);
    this.downloadManagerProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 43);
    this.settingsAnalyticsProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 44);
    this.shareAnalyticsTrackerProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 45);
    this.flagHolderProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 47);
    this.provideGeocoderRetrofitProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 46);
    this.locationProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 48);
    this.streamsApiRetrofitProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 49);
    this.messagesApiProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 50);
    this.appConfigComponentProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 54);
    this.provideRepositoryProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 53);
    this.downloaderProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 55);
    this.provideKeyRegistryProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 52);
    this.downloadResourcesInteractorImplProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 56);
    this.effectsRepositoryImplProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 51);
    this.downloadAllResourcesUseCaseProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 57);
    this.headphonesPlugStatusProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 58);
    this.editorAnalyticsReporterProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 59);
    this.controlSettingsProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 60);
    this.scalerProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 61);
    this.projectPropertiesSourceProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 62);
    this.mediaRepositoryProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 63);
    this.effectsHelperProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 64);
    this.providePipelineConfigDisabledEffectsLoaderProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 65);
    this.providePipelineConfigProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 66);
    this.effectsTrackerProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 67);
    this.provideDataCollectionApiProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 68);
    this.onboardingAnalyticsProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
    provider = new SwitchingProvider<>(appComponent, 69);
    this.likeUsTrackerProvider = !(provider instanceof DoubleCheck) ? DoubleCheck.provider(provider) : provider;
  }

  /**
   * Fills the application's injected fields after construction. Many bindings have their first
   * get() here, so the order of these statements decides when the analytics SDKs are initialized.
   */
  @Override
  public void inject(VelberoApp velberoAppParam) {
    // The map holds the two SingleCheck providers rather than factories. HiltWorkerFactory calls
    // get() on the matching provider each time WorkManager asks it for a worker.
    Provider<Object> downloadWorkerFactory = this.downloadEffectResourcesWorkerFactoryProvider;
    Provider<Object> notificationWorkerFactory = this.notificationScheduleWorkerFactoryProvider;
    // Both keys must be the exact fully qualified class names of the workers, because the worker
    // factory looks up its assisted factory by the class name it is given.
    // Keys alternate with their factories. Keep them in step when adding a worker.
    ImmutableMap workerFactories = ImmutableMap.of(
        "com.velbero.app.feature.common.downloader.data.DownloadEffectResourcesWorker", downloadWorkerFactory,
            "com.velbero.app.NotificationScheduleWorker", notificationWorkerFactory);
    // The resulting factory builds workers only for the two class names in the map.
    velberoAppParam.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerFactories);
    velberoAppParam.debugSettings = debugSettings();
    new VideoEditorPreferences(sharedPreferencesProvider.get());
    userPreferences();
    // If nothing asked for it earlier, this get() builds the processor hub, which initializes
    // Amplitude and starts AppsFlyer; appsFlyerLibProvider.get() then returns that same started
    // instance. The handler and the listener each get their own AnalyticsClient and settings
    // wrappers, but share the hub, the scope and AppsFlyer.
    velberoAppParam.attributionHandler = new AttributionHandler(provideProcessorHubProvider.get(), userPreferences(),
        new AmplitudeSettings(sharedPreferencesProvider.get()), appSettings(), provideScopeProvider.get(),
        new AttributionListener(context(), provideProcessorHubProvider.get(), appsFlyerLibProvider.get(),
            analyticsEventLoggerProvider.get(), analyticsClient(), installTrackerProvider.get(),
            new ConversionSettings(sharedPreferencesProvider.get())));
    // Building the remote config fetcher (case 21) also pulls in the cached event logger (case 19)
    // and a fresh ContextSettings.
    velberoAppParam.remoteConfigFetcher = remoteConfigFetcherProvider.get();
    velberoAppParam.migrations = migrationsProvider.get();
    // This get() creates and caches the AppLifecycleHelper now, so later getLifecycleHelper()
    // calls return this same instance.
    lifecycleHelperProvider.get();
    // The same scope from case 18 is given to the backend tracker, the download interactor and the
    // headphone status monitor.
    velberoAppParam.appScope = provideScopeProvider.get();
    velberoAppParam.analyticsClient = analyticsClient();
    velberoAppParam.analyticsEventLogger = analyticsEventLoggerProvider.get();
    userIdProvider();
    // Requires ModuleRegistry.instance to be set already. Otherwise case 24 throws
    // NullPointerException and injection stops at this statement.
    velberoAppParam.moduleRegistry = moduleRegistryProvider.get();
    velberoAppParam.assetFilterFactory = assetFilterFactoryProvider.get();
    // A new resolver over the application's AssetManager, built directly here rather than taken
    // from a provider.
    velberoAppParam.uriResolver = new AssetEffectUriResolver(context().getAssets());
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // An empty set means no binding contributes a value for this flag. The double cast only adapts
    // the element type that ImmutableSet.of() infers to Set<Boolean>.
    return (Set<Boolean>) (Set) ImmutableSet.of();
  }

  /** The same flags under the name the app's fragment bases read them by. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public Set<Boolean> getFlags() {
    return getDisableFragmentGetContextFix();
  }

  public final Context context() {
    // The context is fetched from the module on every call instead of being stored. The null check
    // turns a missing context into a NullPointerException with this message.
    Context applicationContext = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    Objects.requireNonNull(applicationContext, "Cannot return null from a non-@Nullable @Provides method");
    return applicationContext;
  }

  public final UserIdProviderImpl userIdProvider() {
    // Returns a new UserIdProviderImpl per call, with its own AppEnvironment, UserPreferences and
    // dispatcher provider, all over the shared preferences.
    return new UserIdProviderImpl(new AppEnvironment(context(), appSettings()), userPreferences(),
        new CoroutineDispatcherProvider());
  }

  @Override
  public AppLifecycleHelper getLifecycleHelper() {
    // Returns the cached helper from case 23; whichever caller comes first creates it.
    return this.lifecycleHelperProvider.get();
  }

  @Override
  public AnalyticsEvents getNavigator() {
    // The navigator is the cached AnalyticsEventLogger from case 19, exposed through its
    // AnalyticsEvents type.
    return this.analyticsEventLoggerProvider.get();
  }

  @Override
  public AnalyticsClient getDownloadTracker() {
    // Returns a new AnalyticsClient on each call; every one of them wraps the same processor hub.
    return analyticsClient();
  }

  @Override
  public ViewComponentBuilder retainedComponentBuilder() {
    // Each call returns a new child builder bound to this component, passing null as the second
    // argument.
    return new ViewComponentBuilder(appComponent, null);
  }

  public final AppSettings appSettings() {
    // A new wrapper per call; only the underlying SharedPreferences is shared.
    return new AppSettings(sharedPreferencesProvider.get());
  }

  public final DebugSettings2 debugSettings() {
    // Returns a new DebugSettings2 on each call. Several cases call this, yet all read the same
    // preferences file, so they see the same debug values.
    return new DebugSettings2(sharedPreferencesProvider.get());
  }

  public final AnalyticsClient analyticsClient() {
    // A new client per call over the cached hub of case 11.
    return new AnalyticsClient(provideProcessorHubProvider.get());
  }

  public final UserPreferences userPreferences() {
    // A new wrapper per call over the shared SharedPreferences.
    return new UserPreferences(sharedPreferencesProvider.get());
  }

  /** The processor factory the pipelines are built with, from the SDK's pipeline module. */
  public final Provider<processors.MediaProcessorFactory> mediaProcessorFactoryProvider = () -> providePipelineConfigProvider.get().processorFactory;
  /** The transcoder's progress listener (the listener type declares no callbacks). */
  public final Provider<codec.events2.TranscodeProgressListener> transcodeProgressListenerProvider = () -> new codec.events2.TranscodeProgressListener() {};
  /**
   * Each get() calls createSettingsStore(), so every watermark preferences object is new while its
   * storage is shared.
   */
  public final Provider<VideoEditorPreferences> watermarkPrefs = () -> createSettingsStore(this);

  public final Context getApplicationContext() {
    // The same application context that context() returns.
    return context();
  }

  public final app.preferences.SettingsReader createSettingsReader() {
    // A new reader per call over the shared SharedPreferences.
    return new app.preferences.SettingsReader(sharedPreferencesProvider.get());
  }

  /** The what's-new settings (seen configs), as the what's-new screens and their debug page read them. */
  public static app.settings.WhatsNewPreferences createWhatsNewPreferences(AppComponent appComponentParam) {
    // A new wrapper per call over the shared SharedPreferences.
    return new app.settings.WhatsNewPreferences(appComponentParam.sharedPreferencesProvider.get());
  }

  public static PresetsRepositoryImpl createPresetsRepository(AppComponent appComponentParam) {
    // The LinkedHashMap is created on each call, so each repository starts with its own empty map.
    // The PresetsDataSource (case 34) and FeedSettings (case 31) are the cached instances.
    return new PresetsRepositoryImpl(appComponentParam.presetsRepositoryProvider.get(),
        new java.util.LinkedHashMap<>(), appComponentParam.feedSettingsProvider.get());
  }

  /**
   * One class serves every binding. The id given in initialize() selects the case that builds the
   * object, and the component reference lets that case fetch its dependencies through the other
   * provider fields.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent appComponent;

    /**
     * Indexes the switch in get(); the cases cover ids 0 to 69.
     */
    public final int id;

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public T get() {
      // Stays null unless a case that reads a nullable registry field (36, 54 or 65) assigns it.
      Object provided = null;
      switch (id) {
        case 0:
          // This case returns a factory, not a worker. WorkManager calls create() for each run of
          // the download worker, so each worker gets its own ZipFileManager and
          // ResourceCompressorDeps, while VideoEffects and DownloadApi are the cached instances.
          return (T) new WorkerAssistedFactory() {
            @Override
            public ListenableWorker create(Context context, WorkerParameters parameters) {
              VideoEffects videoEffects = SwitchingProvider.this.appComponent.videoEffectsProvider.get();
              DownloadApi downloadApi = SwitchingProvider.this.appComponent.downloadApiProvider.get();
              AppComponent component = SwitchingProvider.this.appComponent;
              // videoEffectsProvider is wrapped in DoubleCheck, so this second get() returns the
              // same VideoEffects already handed to the worker above.
              VideoEffects zipVideoEffects = component.videoEffectsProvider.get();
              CoroutineDispatcherProvider zipDispatchers = new CoroutineDispatcherProvider();
              ZipFileManager zipFileManager = new ZipFileManager(zipVideoEffects, zipDispatchers);
              CoroutineDispatcherProvider compressorDispatchers = new CoroutineDispatcherProvider();
              ResourceCompressorDeps compressorDeps = new ResourceCompressorDeps(compressorDispatchers);
              return new DownloadEffectResourcesWorker(context, parameters, videoEffects, downloadApi,
                  zipFileManager, compressorDeps);
            }
          };
        case 1:
          {
            Context context = appComponent.context();
            // Built on the application context. Because this object is cached for the component's
            // whole life, holding an activity context here would keep that activity alive.
            return (T) new VideoEffects(context);
          }
        case 2:
          // DownloadApi and FeedApi (case 30) share the Retrofit of case 3, which uses
          // apiBaseUrl().
          return (T) appComponent.restApiRetrofitProvider.get().create(DownloadApi.class);
        case 3:
          {
            Retrofit.Builder builder = AppComponent.retrofitBuilder(appComponent);
            // apiBaseUrl() is read once, when this Retrofit is first built. Changing the debug
            // environment later does not move this cached instance.
            builder.baseUrl(appComponent.apiUrlsProvider.get().apiBaseUrl());
            return (T) builder.build();
          }
        case 4:
          // The single Json instance that retrofitBuilder() puts into every Retrofit converter.
          return (T) JsonKt.Json(Json.Default, ApiErrorMapper.INSTANCE);
        case 5:
          {
            // The cache and interceptor come from their cached providers, so every client of the
            // graph shares one disk cache directory.
            Cache cache = appComponent.httpCacheProvider.get();
            Interceptor retryInterceptor = appComponent.retryPolicyProvider.get();
            Logger2.Companion.createLogger("HttpLoggingInterceptor");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.cache(cache);
            // Added as an application interceptor, so OkHttp runs it once per call, before the
            // HTTP cache is consulted.
            builder.addInterceptor(retryInterceptor);
            return (T) builder.build();
          }
        case 6:
          {
            File cacheDir = appComponent.context().getCacheDir();
            File file = new File(cacheDir, "http");
            // The disk cache holds at most 5242880 bytes, that is 5 × 1024 × 1024 or 5 MiB; OkHttp
            // evicts the least recently used entries once it passes that size.
            return (T) new Cache(file, 5242880L);
          }
        case 7:
          {
            // Registered as retryPolicyProvider, yet this case builds a MockErrorInterceptor whose
            // behaviour comes from the debug settings and the MockConfig below. The Random inside
            // MockConfig decides which calls fail.
            DebugSettings2 debugSettings = appComponent.debugSettings();
            Random random = new Random();
            MockConfig backoff = new MockConfig(random);
            // Converting milliseconds to milliseconds leaves the simulated delay at 1000. Half of the
            // calls fail while the debug setting to simulate a bad connection is on.
            backoff.delayMs = TimeUnit.MILLISECONDS.toMillis(1000L);
            backoff.errorPercent = 50;
            return (T) new MockErrorInterceptor(debugSettings, backoff);
          }
        case 8:
          {
            Context context = appComponent.context();
            // Mode 0 is MODE_PRIVATE. The package name plus "_preferences" is the file name behind
            // the platform's default shared preferences, so code that opens the default
            // preferences sees the same values.
            return (T) context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
          }
        case 9:
          {
            DebugSettings2 debugSettings = appComponent.debugSettings();
            // ApiUrls keeps these debug settings, and case 17 reads them back through its
            // environment field.
            return (T) new ApiUrls(debugSettings);
          }
        case 10:
          return (T) new WorkerAssistedFactory() {
            @Override
            public ListenableWorker create(Context context, WorkerParameters parameters) {
              // Returns a new NotificationScheduleWorker on each create() call. It needs nothing
              // from the graph beyond the context and parameters WorkManager passes.
              return new NotificationScheduleWorker(context, parameters);
            }
          };
        case 11:
          {
            AppComponent component = appComponent;
            // Firebase Analytics is the library's per-process instance, not a binding of this
            // component.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(component.context());
            FirebaseAnalyticsTracker firebaseProcessor = new FirebaseAnalyticsTracker(firebaseAnalytics);
            AmplitudeClient amplitudeClient = component.amplitudeClientProvider.get();
            AmplitudeProcessor amplitudeProcessor = new AmplitudeProcessor(amplitudeClient);
            Context context = component.context();
            AppsFlyerLib appsFlyerLib = component.appsFlyerLibProvider.get();
            AppsFlyerTracker appsFlyerProcessor = new AppsFlyerTracker(context, appsFlyerLib);
            AnalyticsApi analyticsApi = component.provideAnalyticsApiProvider.get();
            TrackerApi trackerApi = component.trackerApiProvider.get();
            CoroutineScope scope = component.provideScopeProvider.get();
            VelberoTrackerImpl backendTracker = new VelberoTrackerImpl(analyticsApi, trackerApi, scope);
            // Pushwoosh and its in-app manager are likewise library singletons, fetched here when
            // the hub is first built.
            InAppManager inAppManager = InAppManager.getInstance();
            Pushwoosh pushwoosh = Pushwoosh.getInstance();
            PushwooshProcessor pushwooshProcessor = new PushwooshProcessor(inAppManager, pushwoosh);
            // The processors: Firebase, Amplitude, AppsFlyer, the backend tracker and Pushwoosh.
            ImmutableSet<Adjustable> processors = ImmutableSet.of(
                firebaseProcessor, amplitudeProcessor, appsFlyerProcessor, backendTracker, pushwooshProcessor);
            // Every tracker bound below (ids 19, 20, 35, 41, 43, 44, 58, 66, 68, 69) and every
            // AnalyticsClient gets this one hub, so they all share its processor set.
            return (T) new ProcessorHub(processors);
          }
        case 12:
          {
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule);
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            // enableForegroundTracking takes an Application, so this case asks the module for one
            // instead of using context(). The null check fails fast if the module has none.
            String apiKey = application.getString(com.velbero.app.R.string.amplitude_api_key);
            // The default Amplitude instance, initialized with the app's key, tracks when the app
            // goes to the foreground.
            AmplitudeClient amplitudeClient = Amplitude.getInstance().initialize(application, apiKey)
                .enableForegroundTracking(application);
            return (T) amplitudeClient;
          }
        case 13:
          {
            Context context = appComponent.context();
            AppsFlyerLib instance = AppsFlyerLib.getInstance();
            // Initialized with the key from resources and a null conversion listener, then
            // started, so the first get() on this provider is what starts the AppsFlyer SDK.
            instance.init(context.getString(com.velbero.app.R.string.appsflyer_api_key), null, context);
            instance.start(context);
            return (T) instance;
          }
        case 14:
          // AnalyticsApi, MessageApi (case 49) and UserDataApi (case 67) all use the Retrofit of
          // case 15, whose base is webBaseUrl().
          return (T) appComponent.analyticsRetrofitProvider.get().create(AnalyticsApi.class);
        case 15:
          {
            Retrofit.Builder builder = AppComponent.retrofitBuilder(appComponent);
            builder.baseUrl(appComponent.apiUrlsProvider.get().webBaseUrl());
            return (T) builder.build();
          }
        case 16:
          return (T) appComponent.trackerRetrofitProvider.get().create(TrackerApi.class);
        case 17:
          {
            Retrofit.Builder builder = AppComponent.retrofitBuilder(appComponent);
            // The cast requires ApiUrls.environment to hold a DebugSettings2. The environment is
            // read once, when this Retrofit is first built, and stays fixed in the cached
            // instance.
            config3.AppEnvironment.Environment2 environment = ((DebugSettings2) appComponent.apiUrlsProvider.get().environment).getEnvironment();
            String baseUrl;
            switch (environment) {
              case PROD:
                baseUrl = "https://api.app.example/";
                break;
              case DEV:
                baseUrl = "https://dev.app.example/";
                break;
              default:
                // Any environment other than PROD and DEV throws NoWhenBranchMatchedException out
                // of get(). DoubleCheck then leaves trackerRetrofitProvider unbuilt, so the next
                // call tries again.
                throw new NoWhenBranchMatchedException();
            }
            builder.baseUrl(baseUrl);
            return (T) builder.build();
          }
        case 18:
          {
            // MainScope() combines a SupervisorJob with Dispatchers.Main. Work launched in this
            // scope runs on the main thread, and one failing child does not cancel the others.
            CoroutineScope mainScope = CoroutineScopeKt.MainScope();
            CoroutineName coroutineName = new CoroutineName("AppScope");
            CoroutineContext context = mainScope.getCoroutineContext().plus(coroutineName);
            // The scope is cached and this component never cancels it, so it lasts as long as the
            // process.
            return (T) CoroutineScopeKt.CoroutineScope(context);
          }
        case 19:
          {
            ProcessorHub processorHub = appComponent.provideProcessorHubProvider.get();
            // One logger per component; inject(), getNavigator() and cases 21, 50 and 57 all reuse
            // it.
            return (T) new AnalyticsEventLogger(processorHub);
          }
        case 20:
          {
            AppComponent component = appComponent;
            SharedPreferences preferences = component.sharedPreferencesProvider.get();
            // ConversionSettings is built fresh here and again in inject() for the
            // AttributionListener; both read the same SharedPreferences file.
            ConversionSettings conversionSettings = new ConversionSettings(preferences);
            ProcessorHub processorHub = appComponent.provideProcessorHubProvider.get();
            return (T) new InstallTracker(conversionSettings, processorHub);
          }
        case 21:
          {
            // The fetcher combines the library's FirebaseRemoteConfig instance with a fresh
            // PreferenceHelper, ContextSettings and AnalyticsClient, plus the cached event logger.
            PreferenceHelper preferenceHelper = AppComponent.createPreferenceHelper(appComponent);
            AnalyticsEvents analyticsEvents = appComponent.analyticsEventLoggerProvider.get();
            AnalyticsClient analyticsClient = appComponent.analyticsClient();
            NetworkStateMonitor contextSettings = AppComponent.createContextSettings(appComponent);
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            return (T) new RemoteConfigFetcher(preferenceHelper, analyticsEvents, analyticsClient, contextSettings,
                remoteConfig);
          }
        case 22:
          {
            SharedPreferences preferences = appComponent.sharedPreferencesProvider.get();
            // Migrations receives two preference sources: the default file of case 8 and a
            // separately named file opened here in private mode. This component does not cache the
            // second one, though the platform returns one instance per file name.
            SharedPreferences sharedPreferences = appComponent.context()
                .getSharedPreferences("com.velbero.app.androidcommon.SharedPrefsFile", 0);
            AppSettings appSettings = appComponent.appSettings();
            UserPreferences userPreferences = appComponent.userPreferences();
            return (T) new Migrations(preferences, sharedPreferences, appSettings, userPreferences);
          }
        case 23:
          // A plain instance. Because inject() calls get() on this provider, getLifecycleHelper()
          // later returns that same object.
          return (T) new AppLifecycleHelper();
        case 24:
          {
            // The registry is a static singleton set outside this component. If it is still null
            // at the first request, this throws NullPointerException with the message below, and
            // DoubleCheck lets a later call try again.
            ModuleRegistry instance = ModuleRegistry.instance;
            Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
            return (T) instance;
          }
        case 25:
          {
            AssetManager assets = appComponent.context().getAssets();
            // Filters are loaded from the app's assets through the application's AssetManager.
            return (T) new AssetFilterFactory(assets);
          }
        case 26:
          {
            ModuleRegistry moduleRegistry = appComponent.moduleRegistryProvider.get();
            // The model manager is whatever the cached registry returns at the first get().
            // DoubleCheck keeps that object even if the registry hands out a different one later.
            return (T) moduleRegistry.getModelManager();
          }
        case 27:
          {
            AppUpdateManager appUpdateManager = appComponent.appUpdateManagerProvider.get();
            StackTraceFilter stackTraceFilter = new StackTraceFilter();
            // Each controller gets its own StackTraceFilter; the AppUpdateManager is the cached
            // one from case 28.
            return (T) new AppUpdateController(appUpdateManager, stackTraceFilter);
          }
        case 28:
          {
            Context context = appComponent.context();
            // One update manager per process, bound to the application context.
            return (T) AppUpdateManagerFactory.create(context);
          }
        case 29:
          {
            DebugSettings2 debugSettings = appComponent.debugSettings();
            // Two FeedMapper objects are built, one for the repository and one for the fetcher
            // below, each over its own DebugSettings2 wrapper, and both read the same preferences.
            FeedMapper feedMapper = new FeedMapper(debugSettings);
            AppComponent component = appComponent;
            Context context = component.context();
            CoroutineDispatcherProvider dispatchers = new CoroutineDispatcherProvider();
            FeedLocalDataSource localDataSource = new FeedLocalDataSource(context, dispatchers);
            AppComponent fetcherComponent = appComponent;
            DebugSettings2 fetcherDebugSettings = fetcherComponent.debugSettings();
            FeedMapper fetcherMapper = new FeedMapper(fetcherDebugSettings);
            FeedApi feedApi = fetcherComponent.feedApiProvider.get();
            ContentSettings feedConfig = fetcherComponent.feedSettingsProvider.get();
            StackTraceFilter stackTraceFilter = new StackTraceFilter();
            // The fetcher gets FeedApi from case 30 and FeedSettings from case 31, both cached,
            // plus a new StackTraceFilter.
            FeedFetcher feedFetcher = new FeedFetcher(fetcherMapper, feedApi, feedConfig, stackTraceFilter);
            EffectsViewModelDelegate backoffPolicy = new EffectsViewModelDelegate(15);
            return (T) new FeedRepositoryImpl(feedMapper, localDataSource, feedFetcher, backoffPolicy);
          }
        case 30:
          // Feed requests go through the same Retrofit as DownloadApi (case 3).
          return (T) appComponent.restApiRetrofitProvider.get().create(FeedApi.class);
        case 31:
          {
            SharedPreferences preferences = appComponent.sharedPreferencesProvider.get();
            return (T) new FeedSettings(preferences);
          }
        case 32:
          // RemoteApi uses its own Retrofit (case 33), though that one is built with the same
          // apiBaseUrl() as case 3.
          return (T) appComponent.yourGateRetrofitProvider.get().create(RemoteApi.class);
        case 33:
          {
            Retrofit.Builder builder = AppComponent.retrofitBuilder(appComponent);
            builder.baseUrl(appComponent.apiUrlsProvider.get().apiBaseUrl());
            return (T) builder.build();
          }
        case 34:
          {
            VideoEffects videoEffects = appComponent.videoEffectsProvider.get();
            CoroutineDispatcherProvider dispatchers = new CoroutineDispatcherProvider();
            // Each data source gets a new PresetsInitializer; the data source is cached, so the
            // component builds it once.
            PresetsInitializer moduleEventRegistry = new PresetsInitializer();
            ContentSettings feedConfig = appComponent.feedSettingsProvider.get();
            return (T) new PresetsDataSource(videoEffects, dispatchers, moduleEventRegistry, feedConfig);
          }
        case 35:
          {
            ProcessorHub processorHub = appComponent.provideProcessorHubProvider.get();
            return (T) new FilterEventTracker(processorHub);
          }
        case 36:
          {
            ModuleRegistry moduleRegistry = appComponent.moduleRegistryProvider.get();
            // The registry's filterFactory field is read once. If it is null, requireNonNull
            // throws NullPointerException instead of handing out a missing factory.
            FilterFactory filterFactory = moduleRegistry.filterFactory;
            if (filterFactory != null) {
              provided = filterFactory;
            }
            Objects.requireNonNull(provided, "Cannot return null from a non-@Nullable @Provides method");
            return (T) provided;
          }
        case 37:
          {
            Context context = appComponent.context();
            MediaSource.Factory mediaSourceFactory = appComponent.mediaSourceFactoryProvider.get();
            ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
            // Every player shares the cached media source factory of case 38, so all of them read
            // media through the same read-only cache.
            builder.setMediaSourceFactory(mediaSourceFactory);
            // ExoPlayer 2.19 reports the device's volume (onDeviceVolumeChanged, the feed's reset) only when asked.
            builder.setDeviceVolumeControlEnabled(true);
            return (T) builder.build();
          }
        case 38:
          {
            com.google.android.exoplayer2.upstream.cache.Cache cache = appComponent.resourceStorageProvider.get();
            CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory();
            cacheDataSourceFactory.setCache(cache);
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
            // Upstream requests made on a cache miss carry this user agent.
            httpDataSourceFactory.setUserAgent("ExampleApp");
            cacheDataSourceFactory.setUpstreamDataSourceFactory(httpDataSourceFactory);
            cacheDataSourceFactory.setCacheWriteDataSinkFactory(null);
            // With the write sink set to null the cache is read-only, so playback never adds
            // entries to the cache.
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // The default extractors let the factory parse the common container formats without
            // further setup.
            return (T) new DefaultMediaSourceFactory(cacheDataSourceFactory, extractorsFactory);
          }
        case 39:
          {
            Context context = appComponent.context();
            DatabaseProvider databaseProvider = appComponent.downloadDatabaseProvider.get();
            File externalCacheDir = context.getExternalCacheDir();
            File file = new File(externalCacheDir, "downloads");
            // The LRU evictor caps the cache at 209715200 bytes, that is 200 × 1024 × 1024 or 200
            // MiB, and removes the least recently used content first once that is passed.
            LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(209715200L);
            // SimpleCache allows only one instance per directory in a process, and the DoubleCheck
            // on resourceStorageProvider keeps it to one. Playback (case 38) and the
            // DownloadManager (case 42) both use this instance.
            return (T) new SimpleCache(file, evictor, databaseProvider);
          }
        case 40:
          {
            Context context = appComponent.context();
            // One database provider, shared by the cache of case 39 and the DownloadManager of
            // case 42.
            return (T) new StandaloneDatabaseProvider(context);
          }
        case 41:
          {
            ProcessorHub processorHub = appComponent.provideProcessorHubProvider.get();
            return (T) new AppEventTracker(processorHub);
          }
        case 42:
          {
            Context context = appComponent.context();
            DatabaseProvider databaseProvider = appComponent.downloadDatabaseProvider.get();
            com.google.android.exoplayer2.upstream.cache.Cache cache = appComponent.resourceStorageProvider.get();
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
            httpDataSourceFactory.setUserAgent("ExampleApp");
            // A direct executor: each task handed to it runs at once on the thread that submits
            // it.
            Executor executor = Runnable::run;
            // Downloads are written into the same SimpleCache the players read from, so a finished
            // download can be played from cache through case 38.
            DownloadManager downloadManager = new DownloadManager(context, databaseProvider, cache,
                httpDataSourceFactory, executor);
            // At most 3 downloads run at once.
            downloadManager.setMaxParallelDownloads(3);
            return (T) downloadManager;
          }
        case 43:
          {
            ProcessorHub processorHub = appComponent.provideProcessorHubProvider.get();
            return (T) new SettingsAnalytics(processorHub);
          }
        case 44:
          {
            ProcessorHub processorHub = appComponent.provideProcessorHubProvider.get();
            return (T) new ShareAnalyticsTracker(processorHub);
          }
        case 45:
          // A plain instance, cached so every caller shares one FlagHolder.
          return (T) new FlagHolder();
        case 46:
          // LocationProvider is a Retrofit service on the Retrofit of case 47.
          return (T) appComponent.provideGeocoderRetrofitProvider.get().create(LocationProvider.class);
        case 47:
          {
            Retrofit.Builder builder = AppComponent.retrofitBuilder(appComponent);
            ApiUrls apiUrls = appComponent.apiUrlsProvider.get();
            // A fixed host rather than a URL from ApiUrls, so this base URL does not follow the
            // debug environment.
            builder.baseUrl("https://gate.app.example/");
            return (T) builder.build();
          }
        case 48:
          {
            Retrofit.Builder builder = AppComponent.retrofitBuilder(appComponent);
            ApiUrls apiUrls = appComponent.apiUrlsProvider.get();
            // Also a fixed host, independent of the debug environment.
            builder.baseUrl("https://static.app.example/");
            return (T) builder.build();
          }
        case 49:
          {
            Retrofit retrofit = appComponent.analyticsRetrofitProvider.get();
            // Message requests share the analytics Retrofit of case 15.
            return (T) retrofit.create(MessageApi.class);
          }
        case 50:
          {
            Context context = appComponent.context();
            AppSettings appSettings = appComponent.appSettings();
            AnalyticsClient analyticsClient = appComponent.analyticsClient();
            AnalyticsEvents analyticsEvents = appComponent.analyticsEventLoggerProvider.get();
            StackTraceFilter stackTraceFilter = new StackTraceFilter();
            // AppSettings, AnalyticsClient and StackTraceFilter are new for this object; only the
            // context and event logger are shared with the rest of the graph.
            return (T) new AppConfigComponent(context, appSettings, analyticsClient, analyticsEvents,
                stackTraceFilter);
          }
        case 51:
          {
            // The use case pairs the cached interactor (case 52) with the cached effects
            // repository (case 56).
            DownloadManager2 interactor = appComponent.downloadResourcesInteractorImplProvider.get();
            ItemRepository effectsRepository = appComponent.effectsRepositoryImplProvider.get();
            return (T) new DownloadAllResourcesUseCase(interactor, effectsRepository);
          }
        case 52:
          {
            Downloader downloader = appComponent.downloaderProvider.get();
            NetworkStateMonitor contextSettings = AppComponent.createContextSettings(appComponent);
            ProcessorHub processorHub = appComponent.provideProcessorHubProvider.get();
            ResourceHolder resourceHolder = new ResourceHolder(processorHub, 0);
            // KeyRegistry (case 55) is cached, so the interactor shares one registry with anything
            // else that reads provideKeyRegistryProvider.
            KeyRegistry keyRegistry = appComponent.provideKeyRegistryProvider.get();
            CoroutineScope scope = appComponent.provideScopeProvider.get();
            return (T) new DownloadResourcesInteractorImpl(downloader, contextSettings, resourceHolder, keyRegistry,
                scope);
          }
        case 53:
          {
            Repository repository = appComponent.provideRepositoryProvider.get();
            // The downloader comes from the repository of case 54. A null downloader throws
            // NullPointerException here with the message below.
            Downloader downloader = repository.getDownloader();
            Objects.requireNonNull(downloader, "Cannot return null from a non-@Nullable @Provides method");
            return (T) downloader;
          }
        case 54:
          {
            ModuleRegistry moduleRegistry = appComponent.moduleRegistryProvider.get();
            ((ModuleInstaller) ModuleRegistry.moduleInstaller.getValue()).install(RepositoryModuleInit.INSTANCE);
            Repository repository = moduleRegistry.repository;
            // If the field is still null, this case returns null (provided was never set) rather
            // than throwing, unlike cases 36 and 65.
            return repository != null ? (T) repository : (T) provided;
          }
        case 55:
          return (T) new KeyRegistry();
        case 56:
          {
            DebugSettings2 debugSettings = appComponent.debugSettings();
            CoroutineDispatcherProvider dispatchers = new CoroutineDispatcherProvider();
            AppComponent component = appComponent;
            Context context = component.context();
            DebugSettings2 loaderDebugSettings = component.debugSettings();
            // Two DebugSettings2 wrappers again, one for the repository and one inside
            // LocalizedSettings; both read the same preferences.
            LocalizedSettings effectsAssetLoader = new LocalizedSettings(context, loaderDebugSettings);
            Repository repository = appComponent.provideRepositoryProvider.get();
            EffectsMapper effectsMapper = new EffectsMapper();
            // Shares the repository of case 54 with the downloader of case 53.
            return (T) new EffectsRepositoryImpl(debugSettings, dispatchers, effectsAssetLoader, repository,
                effectsMapper);
          }
        case 57:
          {
            Context context = appComponent.context();
            AnalyticsEvents analyticsEvents = appComponent.analyticsEventLoggerProvider.get();
            AnalyticsClient analyticsClient = appComponent.analyticsClient();
            CoroutineScope scope = appComponent.provideScopeProvider.get();
            // Given the app scope of case 18, so any coroutine it starts in that scope runs on the
            // main thread until the process ends.
            return (T) new HeadphonesPlugStatus(context, analyticsEvents, analyticsClient, scope);
          }
        case 58:
          {
            ProcessorHub processorHub = appComponent.provideProcessorHubProvider.get();
            return (T) new EditorAnalyticsReporter(processorHub);
          }
        case 59:
          return (T) new ControlSettings();
        case 60:
          return (T) new Scaler();
        case 61:
          return (T) new ProjectPropertiesSource();
        case 62:
          {
            VideoEffects videoEffects = appComponent.videoEffectsProvider.get();
            ContentResolver contentResolver = appComponent.context().getContentResolver();
            CoroutineDispatcherProvider dispatchers = new CoroutineDispatcherProvider();
            Context context = appComponent.context();
            MediaImporter mediaImporter = new MediaImporter(context);
            // MediaRepository is bound to the cached FeedRepositoryImpl of case 29, so
            // mediaRepositoryProvider and feedRepositoryImplProvider hand out the same object.
            return (T) appComponent.feedRepositoryImplProvider.get();
          }
        case 63:
          return (T) new EffectsHelper();
        case 64:
          {
            AppComponent component = appComponent;
            SharedPreferences preferences = component.sharedPreferencesProvider.get();
            AmplitudeSettings amplitudeSettings = new AmplitudeSettings(preferences);
            // The disabled-effects loader reads Amplitude settings over the shared preferences.
            return (T) new DisabledEffectsLoader(amplitudeSettings);
          }
        case 65:
          {
            ModuleRegistry moduleRegistry = appComponent.moduleRegistryProvider.get();
            ((ModuleInstaller) ModuleRegistry.moduleInstaller.getValue()).install(PipelineModuleInit.INSTANCE);
            PipelineConfig pipelineConfig = moduleRegistry.pipelineConfig;
            if (pipelineConfig != null) {
              provided = pipelineConfig;
            }
            Objects.requireNonNull(provided, "Cannot return null from a non-@Nullable @Provides method");
            // mediaProcessorFactoryProvider reads processorFactory from this same cached config on
            // each of its calls.
            return (T) provided;
          }
        case 66:
          {
            ProcessorHub processorHub = appComponent.provideProcessorHubProvider.get();
            return (T) new EffectsTracker(processorHub);
          }
        case 67:
          // UserDataApi uses the analytics Retrofit of case 15.
          return (T) appComponent.analyticsRetrofitProvider.get().create(UserDataApi.class);
        case 68:
          {
            ProcessorHub processorHub = appComponent.provideProcessorHubProvider.get();
            return (T) new OnboardingAnalytics(processorHub);
          }
        case 69:
          {
            ProcessorHub processorHub = appComponent.provideProcessorHubProvider.get();
            return (T) new LikeUsTracker(processorHub);
          }
        default:
          // An id with no case fails at its first get(), not when initialize() creates the
          // provider.
          throw new AssertionError(id);
      }
    }

    public SwitchingProvider(AppComponent appComponentParam, int idParam) {
      // The constructor only stores its arguments; nothing is built until get() is called.
      this.appComponent = appComponentParam;
      this.id = idParam;
    }
  }
}
