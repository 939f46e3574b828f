/*
 * Application class that wires app-wide services when the process starts and supplies
 * WorkManager's configuration. onCreate works through a fixed order: crash reporting, preference
 * migrations, attribution consent and listeners, remote config, push registration, the image
 * pipeline, then static registries and the dependency graph that the native library relies on, and
 * finally a startup coroutine and a previous-crash check. Fields such as migrations,
 * attributionHandler, remoteConfigFetcher, moduleRegistry and appScope are read without being
 * assigned in this class. Each must therefore be set before onCreate reaches it.
 */
package com.velbero.app;

import client.AnalyticsClient;

import android.content.Context;
import android.util.Log;

import app.di2.LazyAppProvider;
import app.di2.LazySettingsProvider;
import application.StartupCoroutine;
import app.di2.VelberoAppBase;

import app.analytics3.AttributionHandler;
import app.analytics3.AttributionListener;
import app.analytics3.EnableAmplitudeCoroutine;
import app.analytics3.ProcessorHub;
import app.analytics3.UserConsentInitCoroutine;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.pushwoosh.Pushwoosh;
import com.velbero.jni.LoggerHelper;

import common.AppProviderRegistry;
import common.InitialNativeLogger;

import config3.AppEnvironment;

import debug.DebugSettingsProvider;

import app.di.AppComponentImpl;

import effects.data.DownloadComponents;

import app.effects.assets.AssetEffectUriResolver;

import app.analytics.AnalyticsEvents;

import app.filters.AssetFilterFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.logger.Logger2;

import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import app.prefs.migration.Migrations;

import analytics.ConversionTracker;

import config.RemoteConfigFetcher;

import app.resources.AppDirs;

import registry.ModuleRegistry;
import app.provider.ServiceModule;
import sdk.SdkNativeLogger;

import sdklog.LoggerRegistry;

public final class VelberoApp extends VelberoAppBase implements Configuration.Provider {

    public Migrations migrations;
    public AttributionHandler attributionHandler;
    public HiltWorkerFactory workerFactory;
    public RemoteConfigFetcher remoteConfigFetcher;
    /**
     * Returned by getDebugSettings; AppDebugSettings casts it to DebugSettings2.
     */
    public AppEnvironment debugSettings;

    public AnalyticsClient analyticsClient;
    public AnalyticsEvents analyticsEventLogger;

    public CoroutineScope appScope;
    public AssetFilterFactory assetFilterFactory;
    public AssetEffectUriResolver uriResolver;

    /**
     * Hands the injected HiltWorkerFactory to WorkManager, so workers can be created with injected
     * constructor arguments.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        Configuration.Builder builder = new Configuration.Builder();
        HiltWorkerFactory factory = workerFactory;
        if (factory == null) {
            factory = null;
        }
        builder.setWorkerFactory(factory);
        return builder.build();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        // Collection is switched on first, so failures in the setup steps that follow are
        // reported.
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true);

        // A first native logger is installed before the dependency graph exists. Later in this
        // method it is replaced by SdkNativeLogger.
        LoggerHelper.logger = new InitialNativeLogger();
        Migrations migrations = this.migrations;
        if (migrations == null) {
            migrations = null;
        }

        // Empty preferences start at the latest version; older versions run their pending migrations.
        boolean isEmpty = migrations.prefs.getAll().isEmpty();
        Integer latestVersion = 15;
        if (isEmpty) {
            migrations.versionPref.setValue(migrations, Migrations.PROPERTIES[0], latestVersion);
        }
        // On a fresh install the version was just set to 15, so the migration branch is skipped.
        int version = ((Number) migrations.versionPref.getValue(migrations, Migrations.PROPERTIES[0])).intValue();
        if (version < 15) {
            Iterable all = (List) migrations.migrations.getValue();
            ArrayList pending = new ArrayList<>();
            for (Object item : all) {
                int migrationVersion = ((Migrations.Migration) item).version;
                // Worked example: with a stored version of 12, only migrations numbered 13, 14 and
                // 15 pass this range check; older or newer ones are left out.
                if (version + 1 <= migrationVersion && migrationVersion < 16) {
                    pending.add(item);
                }
            }
            // Pending migrations run in list order, not sorted by version. Afterwards the stored
            // version is raised to 15, so they do not run again.
            for (Migrations.Migration migration : (ArrayList<Migrations.Migration>) pending) {
                migration.migrate(migrations.prefs);
            }
            migrations.versionPref.setValue(migrations, Migrations.PROPERTIES[0], latestVersion);
        }

        AttributionHandler attributionHandler = this.attributionHandler;
        if (attributionHandler == null) {
            attributionHandler = null;
        }
        attributionHandler.syncConsent();
        attributionHandler.pushAppsFlyerId();
        AttributionListener tracker = attributionHandler.listener;
        ProcessorHub hub = tracker.featureHub;
        // The conversion listener is added only when the hub holds a processor under this key;
        // otherwise no conversion callbacks reach it.
        ConversionTracker processor = hub.getFeature(ConversionTracker.AppsFlyerKey.INSTANCE);
        if (processor != null) {
            processor.addConversionListener(tracker);
        }
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        AttributionHandler handler = attributionHandler;
        // onCreate runs on the main thread, and Main.immediate with DEFAULT start runs each
        // coroutine right here until its first suspension, before onCreate continues.
        BuildersKt.launch(attributionHandler.scope, mainDispatcher.getImmediate(), CoroutineStart.DEFAULT, (s, c) -> new UserConsentInitCoroutine(handler).invoke(c));
        BuildersKt.launch(attributionHandler.scope, mainDispatcher.getImmediate(), CoroutineStart.DEFAULT, (s, c) -> new EnableAmplitudeCoroutine(handler).invoke(c));

        RemoteConfigFetcher remoteConfigFetcher = this.remoteConfigFetcher;
        if (remoteConfigFetcher == null) {
            remoteConfigFetcher = null;
        }

        FirebaseRemoteConfig remoteConfig = remoteConfigFetcher.remoteConfig;
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        // Both set calls return Tasks that are not awaited here.
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Remote config defaults: an empty map.
        FirebaseRemoteConfig remoteConfigForDefaults = remoteConfigFetcher.remoteConfig;
        // With no in-app defaults, a key missing from the fetched config reads as the library's
        // static default, such as false, 0 or an empty string.
        LinkedHashMap defaults = new LinkedHashMap<>(MapsKt.mapCapacity(0));
        remoteConfigForDefaults.setDefaultsAsync(defaults);
        remoteConfigFetcher.fetchRemoteConfig();

        Pushwoosh.getInstance().registerForPushNotifications();

        Context appContext = getApplicationContext();
        ImagePipelineConfig.Builder pipelineConfigBuilder = ImagePipelineConfig.newBuilder(appContext);
        // These options let Fresco decode images at a reduced size instead of full resolution.
        pipelineConfigBuilder.setDownsampleEnabled(true);
        pipelineConfigBuilder.setResizeAndRotateEnabledForNetwork(true);
        ImagePipelineConfig imagePipelineConfig = pipelineConfigBuilder.build();

        Fresco.initialize(appContext, imagePipelineConfig);

        Function1<String, AppLogger> loggerFactory = this.loggerFactory;
        Function0<AppDebugSettings> countriesOverride = debugSettingsProvider;
        LazyAppProvider app = new LazyAppProvider(this);
        LazySettingsProvider provider = new LazySettingsProvider(this);
        ModuleRegistry dependencies = this.moduleRegistry;

        // The static registries are filled before the component is built and before the native
        // library is initialized below, so both steps run with them already set.
        DebugSettingsProvider.settingsOverride = countriesOverride;
        LoggerRegistry.loggerFactory = loggerFactory;
        AppProviderRegistry.provider = app;

        DownloadComponents.downloadManagerFactory = provider;

        // The component is built directly, not injected; each provider is read once here and the
        // result is stored on moduleRegistry.
        AppComponentImpl appComponentImpl = new AppComponentImpl(new ServiceModule(), this, null);

        dependencies.analyticsClient = appComponentImpl.trackerProvider.get();
        dependencies.assetManager = appComponentImpl.assetSourceProvider.get();
        dependencies.assetResolver = appComponentImpl.loggerProvider.get();
        dependencies.service = appComponentImpl.coroutineScopeProvider.get();
        dependencies.effectsHelper = appComponentImpl.effectsHelperProvider.get();
        AppDirs appDirs = dependencies.appDirs = appComponentImpl.appEnvironment();
        dependencies.component = appComponentImpl;

        // The native library is given the absolute path of the base directory from the component's
        // AppDirs.
        dependencies.effectsHelper.initLibrary(appDirs.baseDir().getAbsolutePath(), "");

        // The swap happens only after initLibrary, so native logging during library setup still
        // goes to InitialNativeLogger.
        LoggerHelper.logger = new SdkNativeLogger();

        // No extra context is added, so the coroutine runs on appScope's own context.
        BuildersKt.launch(appScope != null ? appScope : null, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupCoroutine(this, null));

        // Checked last, once analyticsEventLogger has been injected and the SDK is wired.
        if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) {
            AnalyticsEvents analyticsEvents = analyticsEventLogger;
            (analyticsEvents != null ? analyticsEvents : null).onPreviousCrash();
        }
    }

    /**
     * One shared factory, installed as LoggerRegistry.loggerFactory in onCreate.
     */
    public final Function1<String, AppLogger> loggerFactory = LoggerFactory.INSTANCE;

    public static final Logger2 log =
            Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);

    /**
     * Built in the constructor and installed in onCreate as
     * DebugSettingsProvider.settingsOverride.
     */
    public final Function0<AppDebugSettings> debugSettingsProvider;

    public VelberoApp() {
        // Each invoke() call builds a new AppDebugSettings bound to this app.
        final class DebugSettingsFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new AppDebugSettings(VelberoApp.this);
            }

            public DebugSettingsFactory() {
                super(0);
            }
        }
        debugSettingsProvider = new DebugSettingsFactory();
    }

    /**
     * Dereferenced in onCreate without a null check, so it must be set before then.
     */
    public ModuleRegistry moduleRegistry;

    static {
        // Runs when the class is first loaded, before any instance exists or onCreate runs.
        System.loadLibrary("velberoDroid");
    }

    /**
     * May return null when no debugSettings has been set.
     */
    public AppEnvironment getDebugSettings() {
        AppEnvironment settings = debugSettings;
        if (settings == null) {
            return null;
        }
        return settings;
    }
}
