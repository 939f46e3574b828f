package com.velbero.app;

import ab.j0_2;
import ab.q0_2;

import analytics.AnalyticsHolder;

import android.content.Context;
import android.util.Log;

import app.di2.LazyAppProvider;
import app.di2.LazySettingsProvider;
import application.StartupCoroutine;
import app.di2.VelberoAppBase;

import app.analytics3.AttributionHandler;
import attribution.AttributionTracker;
import app.analytics3.EnableAmplitudeCoroutine;
import app.analytics3.ProcessorHub;
import app.analytics3.UserConsentInitCoroutine;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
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

import gq.c0;
import gq.m1_2;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logger.Logger2;

import app.prefs.migration.Migrations;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import processing.Processor;

import config.RemoteConfigFetcher;

import app.resources.AppDirs;

import sdk.SdkDependencies;
import sdk.SdkModule;
import sdk.SdkNativeLogger;

import sdklog.LoggerRegistry;

import x7.o_2;
import x7.p_2;

public final class VelberoApp extends VelberoAppBase implements androidx.work.a_2.b_2 {

    public Migrations settings;
    public AttributionHandler initializer;
    public d1.a_2 workerFactory;
    public RemoteConfigFetcher configManager;
    public AppEnvironment component;

    public AnalyticsHolder storage;
    public AnalyticsEvents recoveryHandler;

    public c0 scope;
    public AssetFilterFactory assetFilterFactory;
    public AssetEffectUriResolver featureFlags;

    /**
     * Hands the injected workerFactory to the work configuration, so workers are created through
     * it.
     */
    @Override
    public androidx.work.a_2 a() {
        androidx.work.a_2.a_3 builder = new androidx.work.a_2.a_3();
        d1.a_2 factory = workerFactory;
        if (factory == null) {
            factory = null;
        }
        builder.a = factory;
        return new androidx.work.a_2(builder);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(true);

        // A native logger is installed this early; it is replaced once the SDK dependencies are
        // wired below.
        LoggerHelper.logger = new InitialNativeLogger();
        Migrations migrations = settings;
        if (migrations == null) {
            migrations = null;
        }

        // Empty preferences start at the latest version; older versions run their pending migrations.
        boolean isEmpty = migrations.preferences.getAll().isEmpty();
        // Fresh installs are stamped with the latest version, so the version check below finds
        // nothing to migrate.
        Integer latestVersion = 15;
        if (isEmpty) {
            migrations.versionDelegate.setValue(migrations, Migrations.$$delegatedProperties[0], latestVersion);
        }
        int version = ((Number) migrations.versionDelegate.getValue(migrations, Migrations.$$delegatedProperties[0])).intValue();
        // 15 here and 16 below must move together with latestVersion. Migrations with stored
        // version < v <= 15 run in list order; a stored version of 12 runs 13, 14 and 15.
        if (version < 15) {
            Iterable all = (List) migrations.migrationList.getValue();
            ArrayList pending = new ArrayList<>();
            for (Object item : all) {
                int migrationVersion = ((Migrations.Migration) item).version;
                if (version + 1 <= migrationVersion && migrationVersion < 16) {
                    pending.add(item);
                }
            }
            for (Migrations.Migration migration : (ArrayList<Migrations.Migration>) pending) {
                migration.migrate(migrations.preferences);
            }
            // Written only after every pending migration returns; an exception leaves the old
            // version stored, so the same migrations run again on the next start.
            migrations.versionDelegate.setValue(migrations, Migrations.$$delegatedProperties[0], latestVersion);
        }

        AttributionHandler attributionHandler = initializer;
        if (attributionHandler == null) {
            attributionHandler = null;
        }
        // setUp runs before start; the processor is attached only when the hub holds one.
        attributionHandler.setUp();
        attributionHandler.start();
        AttributionTracker tracker = attributionHandler.tracker;
        ProcessorHub hub = tracker.hub;
        Processor processor = hub.get(Processor.Key.INSTANCE);
        if (processor != null) {
            processor.attach(tracker);
        }
        m1_2 mainDispatcher = lq.l_2.a;
        jf.b_2.c(attributionHandler.scope, mainDispatcher.p0(), null, new UserConsentInitCoroutine(attributionHandler, null), 2, null);
        jf.b_2.c(attributionHandler.scope, mainDispatcher.p0(), null, new EnableAmplitudeCoroutine(attributionHandler, null), 2, null);

        RemoteConfigFetcher remoteConfigFetcher = configManager;
        if (remoteConfigFetcher == null) {
            remoteConfigFetcher = null;
        }

        gf.a_2 remoteConfig = remoteConfigFetcher.remoteConfig;
        gf.f_2 configSettings = new gf.f_2(new gf.f_2.b_2(), null);
        eb.l_2.c(remoteConfig.b, new p2.d_2(remoteConfig, configSettings, 1));

        // Remote config defaults (an empty map) converted to string values.
        gf.a_2 remoteConfigForDefaults = remoteConfigFetcher.remoteConfig;
        LinkedHashMap defaults = new LinkedHashMap<>(nm.i_2.k(0));
        HashMap stringDefaults = new HashMap<>();
        // Byte arrays become Strings in the platform default charset; other values use toString(),
        // so a null value throws NullPointerException.
        for (Map.Entry entry : (Set<Map.Entry>) defaults.entrySet()) {
            Object value = entry.getValue();
            String key = (String) entry.getKey();
            if (value instanceof byte[]) {
                stringDefaults.put(key, new String((byte[]) value));
                continue;
            }
            stringDefaults.put(key, value.toString());
        }
        eb.i_2 defaultsTask;
        try {
            Date fetchTime = hf.c_2.d;
            JSONArray array = new JSONArray();
            JSONObject metadata = new JSONObject();
            JSONObject configs = new JSONObject(stringDefaults);
            hf.c_2 container = new hf.c_2(configs, fetchTime, array, metadata);
            defaultsTask = remoteConfigForDefaults.e.b(container).q(p_2.V);
        } catch (JSONException exception) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", exception);
            defaultsTask = eb.l_2.e(null);
        }
        defaultsTask.f(o_2.Y);
        // Fetching is started after the defaults write has been issued.
        remoteConfigFetcher.fetch();

        Pushwoosh.getInstance().registerForPushNotifications();

        Context appContext = getApplicationContext();
        k6.i_2.a_2 pipelineConfigBuilder = new k6.i_2.a_2(appContext, null);
        pipelineConfigBuilder.c = 1;
        pipelineConfigBuilder.b = 1;
        k6.k_2.b_2 experimentsBuilder = pipelineConfigBuilder.d;
        experimentsBuilder.b = true;
        k6.i_2.a_2 build = experimentsBuilder.a;
        k6.i_2 imagePipelineConfig = new k6.i_2(build, null);

        s6.b_2.b();

        // A repeated initialization only logs a warning and carries on with the setup.
        if (r5.b_2.b) {
            q0_2.j(
                    r5.b_2.class,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            r5.b_2.b = true;
        }

        j0_2.b = true;
        if (!k7.a_2.k()) {
            s6.b_2.b();
            try {
                // Native code is initialized by reflection; any lookup or invocation failure is
                // reported through k7.a_2.j instead of stopping startup.
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                        .getMethod("init", Context.class)
                        .invoke(null, this);
            }
            catch (IllegalAccessException
                    | InvocationTargetException
                    | NoSuchMethodException
                    | ClassNotFoundException exception) {
                k7.a_2.j(new y2.b_2(null));
            }
            finally {
                s6.b_2.b();
            }
        }

        Context context = getApplicationContext();
        k6.l_2.j(imagePipelineConfig);

        s6.b_2.b();

        r5.e_2 supplier = new r5.e_2(context);
        // The same supplier instance is assigned to both static fields.
        SimpleDraweeView.h = supplier;
        r5.b_2.a = supplier;

        s6.b_2.b();

        s6.b_2.b();

        vp.l_2<String, AppLogger> loggerFactory = this.loggerFactory;
        vp.a_2<AppDebugSettings> countriesOverride = debugSettingsProvider;
        LazyAppProvider app = new LazyAppProvider(this);
        LazySettingsProvider provider = new LazySettingsProvider(this);
        SdkDependencies dependencies = this.dependencies;

        // Registries are static and overwritten on every onCreate.
        DebugSettingsProvider.settingsOverride = countriesOverride;
        LoggerRegistry.loggerFactory = loggerFactory;
        AppProviderRegistry.provider = app;

        DownloadComponents.downloadManagerFactory = provider;

        AppComponentImpl appComponentImpl = new AppComponentImpl(new SdkModule(), this, null);

        dependencies.analyticsClient = appComponentImpl.analyticsClientProvider.get();
        dependencies.assetManager = appComponentImpl.assetManagerProvider.get();
        dependencies.assetResolver = appComponentImpl.assetResolverProvider.get();
        dependencies.service = appComponentImpl.serviceProvider.get();
        dependencies.effectsHelper = appComponentImpl.effectsHelperProvider.get();
        // appDirs and effectsHelper are assigned first because effectsHelper.init below uses both.
        AppDirs appDirs = dependencies.appDirs = appComponentImpl.appDirs();
        dependencies.component = appComponentImpl;

        dependencies.effectsHelper.init(appDirs.baseDir().getAbsolutePath(), "");

        // Replaces the logger installed at the start of onCreate now that dependencies are filled.
        LoggerHelper.logger = new SdkNativeLogger();

        // Startup work begins only after all SDK dependencies are assigned.
        jf.b_2.c(scope != null ? scope : null, null, null, new StartupCoroutine(this, null), 3, null);

        // Checked last, once recoveryHandler has been injected and the SDK is wired.
        if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) {
            AnalyticsEvents analyticsEvents = recoveryHandler;
            (analyticsEvents != null ? analyticsEvents : null).onPreviousCrash();
        }
    }

    public final vp.l_2<String, AppLogger> loggerFactory = LoggerFactory.INSTANCE;

    public static final Logger2 log =
            Logger2.Companion.createFromCaller$default(Logger2.companion, null, 1);

    public final vp.a_2<AppDebugSettings> debugSettingsProvider;

    public VelberoApp() {
        // Each e() call builds a new AppDebugSettings bound to this app.
        final class DebugSettingsFactory extends wp.j_2 implements vp.a_2 {
            @Override
            public Object e() {
                return new AppDebugSettings(VelberoApp.this);
            }

            public DebugSettingsFactory() {
                super(0);
            }
        }
        debugSettingsProvider = new DebugSettingsFactory();
    }

    public SdkDependencies dependencies;

    static {
        // Runs when the class loads, before any instance exists; a missing library throws
        // UnsatisfiedLinkError and the class fails to initialize.
        System.loadLibrary("velberoDroid");
    }

    /**
     * May return null when no component has been set.
     */
    public AppEnvironment getComponent() {
        AppEnvironment settings = component;
        if (settings == null) {
            return null;
        }
        return settings;
    }
}
