/*
 * Runs the main screen's start-up work and holds its age-check state. The constructor runs
 * everything once per instance. It clears a stored feedback text and updates version and
 * first-launch data in the app settings. It then sends a series of user properties to the
 * analytics client: version, locale, permissions, cohort dates, session count, runtime, installed
 * packages and headphones. Finally it launches two coroutines in the view model scope. Each
 * property takes the same path: a NodeGroupBuilder is finished and, when the processor hub is
 * enabled, each result goes to the matching Adjustable in the hub's feature map. Later, start()
 * and checkPrivacyPolicyUpdate() publish AgeCheckState values on one live data that four public
 * fields share, while onAppIntroComplete() and isStartPending record intro and start timing for
 * the activity.
 */
package com.velbero.app.main.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Process;

import app.main.InstalledAppsStore;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.controls.Adjustable;
import app.analytics.AnalyticsEvents;
import appcontext.ContextHolder;
import app.util.AppUtils;
import kotlin.collections.CollectionsKt;
import com.velbero.app.feature.common.util.HeadphonesPlugStatus;
import androidx.core.content.ContextCompat;
import config.AppConfigComponent;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import download.DownloadUseCase;
import app.feed.DownloadDependencies;
import main.installer.ResourceInstaller;
import kotlin.jvm.internal.Intrinsics;
import app.ui.base.ObserverWrappingLiveData;
import logging.Logger;
import app.main.AgeCheckState;
import app.main.CalibrateVideoPresetCoroutine;
import app.main.LaunchDownloadEffectsCoroutine;
import nodegroups.NodeGroups;
import config2.NodeGroupBuilder;
import permissions.PushPermissionChecker;
import kotlin.properties.ReadWriteProperty;
import app.analytics3.ProcessorHub;
import kotlin.reflect.KProperty;
import app.settings.AppSettings;
import app.settings.UserPreferences;
import config3.ClockHolder;
import config3.StoreHolder;
import client.AnalyticsClient;
import kh.AnalyticsHolder;
import analytics4.UserProperty;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * All its work reads and writes shared settings stores, so each new instance repeats every
 * constructor side effect, including another session count increment and another install check per
 * listed package.
 */
public final class MainActivityViewModel extends ViewModel {
    public static final Logger LOGGER = Logger.Companion.createFromCaller$default(Logger.Companion, null, 1);
    public boolean ready;
    public final DownloadUseCase downloadUseCase;
    public final DownloadDependencies downloadDependencies;
    public final ContextHolder contextHolder;
    public final StoreHolder storeHolder;
    public final ClockHolder clockHolder;
    public final AnalyticsEvents analyticsEvents;
    public final AnalyticsHolder analyticsHolder;
    public final InstalledAppsStore installStore;
    public final HeadphonesPlugStatus headphonesPlugStatus;
    /**
     * The single source of AgeCheckState: state, ageCheckState and navigation are this same
     * object, so a setValue here reaches observers of any of them.
     */
    public final ObserverWrappingLiveData<AgeCheckState> mutableState;
    /**
     * Read-only LiveData view of mutableState, for observers that only watch the age-check flow.
     */
    public final LiveData<AgeCheckState> state;
    // The names under which the main activity, its intro listeners and the state observer read
    // this view model.
    public final ObserverWrappingLiveData<AgeCheckState> ageCheckState;
    /**
     * Another alias of mutableState, not a separate stream; setting it changes state and
     * ageCheckState too.
     */
    public final ObserverWrappingLiveData<AgeCheckState> navigation;
    /**
     * appSettings, userPreferences, preferences and resourceDownloader are further names for
     * constructor arguments. start() casts appSettings to AppSettings and userPreferences to
     * UserPreferences, so the injected holders must be those types or start() throws
     * ClassCastException.
     */
    public final StoreHolder appSettings;
    public final ClockHolder userPreferences;
    public final ClockHolder preferences;
    public final DownloadUseCase resourceDownloader;
    /** Set once the intro animation has let the main screens resume. */
    public boolean introCompleted;
    /** False while the intro plays: the screens shown meanwhile are held at STARTED. */
    public boolean foreground;
    /** Set when start() is asked for before the activity has started; the activity runs it then. */
    public boolean isStartPending;

    /**
     * Runs all start-up steps synchronously, except the two launched coroutines. Order matters:
     * the first-launch block stores the start version, start date and a zeroed session count
     * before the later blocks read them. It also casts storeHolder to AppSettings, contextHolder
     * to ResourceInstaller and analyticsHolder to AnalyticsClient, so other implementations fail
     * here.
     */
    public MainActivityViewModel(
            AppConfigComponent appConfigComponent,
            DownloadUseCase downloadUseCase,
            DownloadDependencies downloadDependencies,
            ContextHolder contextHolder,
            StoreHolder storeHolder,
            ClockHolder clockHolder,
            AnalyticsEvents analyticsEvents,
            AnalyticsHolder analyticsHolder,
            InstalledAppsStore installStore,
            HeadphonesPlugStatus headphonesPlugStatus) {
        this.downloadUseCase = downloadUseCase;
        this.downloadDependencies = downloadDependencies;
        this.contextHolder = contextHolder;
        this.storeHolder = storeHolder;
        this.clockHolder = clockHolder;
        this.analyticsEvents = analyticsEvents;
        this.analyticsHolder = analyticsHolder;
        this.installStore = installStore;
        this.headphonesPlugStatus = headphonesPlugStatus;

        this.mutableState = new ObserverWrappingLiveData<>(null, 1);
        this.state = mutableState;
        this.ageCheckState = mutableState;
        this.navigation = mutableState;
        this.appSettings = storeHolder;
        this.userPreferences = clockHolder;
        this.preferences = clockHolder;
        this.resourceDownloader = downloadUseCase;

        // Clears the stored feedback text on every construction, so text saved in an earlier
        // session does not carry over.
        AppSettings storeSettings = (AppSettings) storeHolder;
        ReadWriteProperty feedbackText = storeSettings.feedbackText$delegate;
        KProperty<Object>[] properties = AppSettings.$$delegatedProperties;
        feedbackText.setValue(storeSettings, properties[12], "");

        // Version and launch bookkeeping use the config component's settings rather than
        // storeHolder. Both are accessed through AppSettings property metadata taken from the same
        // array.
        AppSettings settings = (AppSettings) appConfigComponent.settings;
        String currentAppVersion = (String) settings.currentAppVersion$delegate.getValue(settings, properties[5]);
        // Three cases: an empty stored version just stores the running one; a different stored
        // version is replaced and the component's logger is reset; an equal one changes nothing.
        // For example, stored "A" with running "B" stores "B" and calls reset().
        if (currentAppVersion.length() == 0) {
            settings.currentAppVersion$delegate.setValue(settings, properties[5], (String) appConfigComponent.appVersion.value);
        } else if (!Intrinsics.areEqual(currentAppVersion, (String) appConfigComponent.appVersion.value)) {
            settings.currentAppVersion$delegate.setValue(settings, properties[5], (String) appConfigComponent.appVersion.value);
            appConfigComponent.logger.reset();
        }
        // The assignment inside the condition records the flag on the component, where the
        // media-permission check below reads it, and tests it in one step. On a first launch, the
        // session count is set to 0, so the increment below yields 1.
        if (appConfigComponent.firstLaunch = (Boolean) settings.isFirstLaunch$delegate.getValue(settings, properties[8])) {
            settings.isFirstLaunch$delegate.setValue(settings, properties[8], Boolean.FALSE);
            settings.sessionCount$delegate.setValue(settings, properties[9], 0);
            settings.startAppVersion$delegate.setValue(settings, properties[6], (String) appConfigComponent.appVersion.value);
            // The current epoch time in milliseconds becomes the start date that the cohort
            // properties read later in this constructor.
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            settings.startAppDate$delegate.setValue(settings, properties[7], timeInMillis);
            appConfigComponent.logger.onFirstLaunch();
        } else {
            appConfigComponent.logger.onRegularLaunch();
        }

        AnalyticsHolder configAnalytics = appConfigComponent.analytics;
        String appVersion = (String) appConfigComponent.appVersion.value;
        // Requires the component's analytics holder to be an AnalyticsClient; every property block
        // up to the session and runtime ones goes through this client.
        AnalyticsClient client = (AnalyticsClient) configAnalytics;
        ProcessorHub versionHub = client.processorHub;
        UserProperty.Operation.SetOperation versionOperation = new UserProperty.Operation.SetOperation(appVersion);
        NodeGroupBuilder versionBuilder = new NodeGroupBuilder(new UserProperty("version", versionOperation, true));
        NodeGroups.finish(versionBuilder);
        Map versionResults = versionBuilder.results;
        Objects.requireNonNull(ProcessorHub.Companion);
        Logger.Companion versionLogger = Logger.Companion;
        int versionLogLevel = Logger.minLevel;
        // When the hub is disabled the property is dropped. When enabled, each result key is
        // looked up in featureMap, and only adjustables found there receive the property; keys
        // with no registered adjustable are skipped silently.
        if (versionHub.isEnabled()) {
            for (Map.Entry entry : (Set<Map.Entry>) versionResults.entrySet()) {
                Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                UserProperty value = (UserProperty) entry.getValue();
                Adjustable adjustable = versionHub.featureMap.get(key);
                if (adjustable != null) {
                    adjustable.setUserProperty(value);
                }
            }
        }

        // Read back after the first-launch block, so on a first launch this is the running version
        // just stored; on later launches it stays whatever was stored then.
        String startAppVersion = (String) settings.startAppVersion$delegate.getValue(settings, properties[6]);
        ProcessorHub startVersionHub = client.processorHub;
        UserProperty.Operation.SetOperation startVersionOperation = new UserProperty.Operation.SetOperation(startAppVersion);
        NodeGroupBuilder startVersionBuilder = new NodeGroupBuilder(new UserProperty("start_version", startVersionOperation, true));
        NodeGroups.finish(startVersionBuilder);
        Map startVersionResults = startVersionBuilder.results;
        Objects.requireNonNull(ProcessorHub.Companion);
        Logger.Companion startVersionLogger = Logger.Companion;
        int startVersionLogLevel = Logger.minLevel;
        if (startVersionHub.isEnabled()) {
            for (Map.Entry entry : (Set<Map.Entry>) startVersionResults.entrySet()) {
                Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                UserProperty value = (UserProperty) entry.getValue();
                Adjustable adjustable = startVersionHub.featureMap.get(key);
                if (adjustable != null) {
                    adjustable.setUserProperty(value);
                }
            }
        }

        // Language and country come from the default locale at construction. For example, a
        // default locale of en_US sends "en" and "US". Either part can be an empty string when the
        // locale does not define it.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        ProcessorHub languageHub = client.processorHub;
        UserProperty.Operation.SetOperation languageOperation = new UserProperty.Operation.SetOperation(language);
        NodeGroupBuilder languageBuilder = new NodeGroupBuilder(new UserProperty("language", languageOperation, true));
        NodeGroups.finish(languageBuilder);
        Map languageResults = languageBuilder.results;
        Objects.requireNonNull(ProcessorHub.Companion);
        Logger.Companion languageLogger = Logger.Companion;
        int languageLogLevel = Logger.minLevel;
        if (languageHub.isEnabled()) {
            for (Map.Entry entry : (Set<Map.Entry>) languageResults.entrySet()) {
                Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                UserProperty value = (UserProperty) entry.getValue();
                Adjustable adjustable = languageHub.featureMap.get(key);
                if (adjustable != null) {
                    adjustable.setUserProperty(value);
                }
            }
        }

        String country = locale.getCountry();
        ProcessorHub countryHub = client.processorHub;
        UserProperty.Operation.SetOperation countryOperation = new UserProperty.Operation.SetOperation(country);
        NodeGroupBuilder countryBuilder = new NodeGroupBuilder(new UserProperty("country", countryOperation, true));
        NodeGroups.finish(countryBuilder);
        Map countryResults = countryBuilder.results;
        Objects.requireNonNull(ProcessorHub.Companion);
        Logger.Companion countryLogger = Logger.Companion;
        int countryLogLevel = Logger.minLevel;
        if (countryHub.isEnabled()) {
            for (Map.Entry entry : (Set<Map.Entry>) countryResults.entrySet()) {
                Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                UserProperty value = (UserProperty) entry.getValue();
                Adjustable adjustable = countryHub.featureMap.get(key);
                if (adjustable != null) {
                    adjustable.setUserProperty(value);
                }
            }
        }

        // Media permission is reported only on launches that are not the first. A
        // checkSelfPermission result of 0 (PERMISSION_GRANTED) maps to "granted", and anything
        // else maps to "denied".
        boolean firstLaunch = appConfigComponent.firstLaunch;
        String granted = "granted";
        if (!firstLaunch) {
            boolean mediaGranted = ContextCompat.checkSelfPermission(appConfigComponent.context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            ProcessorHub mediaHub = client.processorHub;
            UserProperty.Operation.SetOperation mediaOperation = new UserProperty.Operation.SetOperation(mediaGranted ? "granted" : "denied");
            NodeGroupBuilder mediaBuilder = new NodeGroupBuilder(new UserProperty("media_permission", mediaOperation, true));
            NodeGroups.finish(mediaBuilder);
            Map mediaResults = mediaBuilder.results;
            Objects.requireNonNull(ProcessorHub.Companion);
            Logger.Companion mediaLogger = Logger.Companion;
            int mediaLogLevel = Logger.minLevel;
            if (mediaHub.isEnabled()) {
                for (Map.Entry entry : (Set<Map.Entry>) mediaResults.entrySet()) {
                    Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                    UserProperty value = (UserProperty) entry.getValue();
                    Adjustable adjustable = mediaHub.featureMap.get(key);
                    if (adjustable != null) {
                        adjustable.setUserProperty(value);
                    }
                }
            }
        }

        Context context = appConfigComponent.context;
        // Push permission is reported on every launch, first or not, using the same granted/denied
        // strings.
        boolean isGranted = new PushPermissionChecker(context).isGranted();
        ProcessorHub pushHub = client.processorHub;
        UserProperty.Operation.SetOperation pushOperation = new UserProperty.Operation.SetOperation(!isGranted ? "denied" : granted);
        NodeGroupBuilder pushBuilder = new NodeGroupBuilder(new UserProperty("push_permission", pushOperation, true));
        NodeGroups.finish(pushBuilder);
        Map pushResults = pushBuilder.results;
        Objects.requireNonNull(ProcessorHub.Companion);
        Logger.Companion pushLogger = Logger.Companion;
        int pushLogLevel = Logger.minLevel;
        if (pushHub.isEnabled()) {
            for (Map.Entry entry : (Set<Map.Entry>) pushResults.entrySet()) {
                Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                UserProperty value = (UserProperty) entry.getValue();
                Adjustable adjustable = pushHub.featureMap.get(key);
                if (adjustable != null) {
                    adjustable.setUserProperty(value);
                }
            }
        }

        // A stored date of 0 or less skips all four cohort properties. On a first launch the date
        // was just stored above, so this block runs.
        long startAppDate = ((Number) settings.startAppDate$delegate.getValue(settings, properties[7])).longValue();
        if (startAppDate > 0L) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startAppDate);
            // All four cohort values come from this one Calendar in the default time zone and
            // locale, so they describe the same instant of the stored start date.
            int day = calendar.get(Calendar.DAY_OF_YEAR);
            ProcessorHub dayHub = client.processorHub;
            UserProperty.Operation.SetOperation dayOperation = new UserProperty.Operation.SetOperation(String.valueOf(day));
            NodeGroupBuilder dayBuilder = new NodeGroupBuilder(new UserProperty("cohort_day", dayOperation, true));
            NodeGroups.finish(dayBuilder);
            Map dayResults = dayBuilder.results;
            Objects.requireNonNull(ProcessorHub.Companion);
            Logger.Companion dayLogger = Logger.Companion;
            int dayLogLevel = Logger.minLevel;
            if (dayHub.isEnabled()) {
                for (Map.Entry entry : (Set<Map.Entry>) dayResults.entrySet()) {
                    Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                    UserProperty value = (UserProperty) entry.getValue();
                    Adjustable adjustable = dayHub.featureMap.get(key);
                    if (adjustable != null) {
                        adjustable.setUserProperty(value);
                    }
                }
            }

            // WEEK_OF_YEAR follows the calendar's locale rules for the first day of the week and
            // minimal days in the first week, so the same start date can give different weeks
            // under different locales.
            int week = calendar.get(Calendar.WEEK_OF_YEAR);
            ProcessorHub weekHub = client.processorHub;
            UserProperty.Operation.SetOperation weekOperation = new UserProperty.Operation.SetOperation(String.valueOf(week));
            NodeGroupBuilder weekBuilder = new NodeGroupBuilder(new UserProperty("cohort_week", weekOperation, true));
            NodeGroups.finish(weekBuilder);
            Map weekResults = weekBuilder.results;
            Objects.requireNonNull(ProcessorHub.Companion);
            Logger.Companion weekLogger = Logger.Companion;
            int weekLogLevel = Logger.minLevel;
            if (weekHub.isEnabled()) {
                for (Map.Entry entry : (Set<Map.Entry>) weekResults.entrySet()) {
                    Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                    UserProperty value = (UserProperty) entry.getValue();
                    Adjustable adjustable = weekHub.featureMap.get(key);
                    if (adjustable != null) {
                        adjustable.setUserProperty(value);
                    }
                }
            }

            // Calendar.MONTH counts from 0, so a start in the third month sends "2".
            int month = calendar.get(Calendar.MONTH);
            ProcessorHub monthHub = client.processorHub;
            UserProperty.Operation.SetOperation monthOperation = new UserProperty.Operation.SetOperation(String.valueOf(month));
            NodeGroupBuilder monthBuilder = new NodeGroupBuilder(new UserProperty("cohort_month", monthOperation, true));
            NodeGroups.finish(monthBuilder);
            Map monthResults = monthBuilder.results;
            Objects.requireNonNull(ProcessorHub.Companion);
            Logger.Companion monthLogger = Logger.Companion;
            int monthLogLevel = Logger.minLevel;
            if (monthHub.isEnabled()) {
                for (Map.Entry entry : (Set<Map.Entry>) monthResults.entrySet()) {
                    Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                    UserProperty value = (UserProperty) entry.getValue();
                    Adjustable adjustable = monthHub.featureMap.get(key);
                    if (adjustable != null) {
                        adjustable.setUserProperty(value);
                    }
                }
            }

            // YEAR is the calendar year and can differ from the week's year around a year
            // boundary. For example, the last days of a year can fall in week 1 while YEAR still
            // gives the old year.
            int year = calendar.get(Calendar.YEAR);
            ProcessorHub yearHub = client.processorHub;
            UserProperty.Operation.SetOperation yearOperation = new UserProperty.Operation.SetOperation(String.valueOf(year));
            NodeGroupBuilder yearBuilder = new NodeGroupBuilder(new UserProperty("cohort_year", yearOperation, true));
            NodeGroups.finish(yearBuilder);
            Map yearResults = yearBuilder.results;
            Objects.requireNonNull(ProcessorHub.Companion);
            Logger.Companion yearLogger = Logger.Companion;
            int yearLogLevel = Logger.minLevel;
            if (yearHub.isEnabled()) {
                for (Map.Entry entry : (Set<Map.Entry>) yearResults.entrySet()) {
                    Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                    UserProperty value = (UserProperty) entry.getValue();
                    Adjustable adjustable = yearHub.featureMap.get(key);
                    if (adjustable != null) {
                        adjustable.setUserProperty(value);
                    }
                }
            }
        }

        // Referral data is reset on every construction: the joined flag is set to false and
        // number_referrals_joined is sent as "0".
        client.setReferralJoined(false);
        ProcessorHub referralsHub = client.processorHub;
        UserProperty.Operation.SetOperation referralsOperation = new UserProperty.Operation.SetOperation(String.valueOf(0));
        NodeGroupBuilder referralsBuilder = new NodeGroupBuilder(new UserProperty("number_referrals_joined", referralsOperation, true));
        NodeGroups.finish(referralsBuilder);
        Map referralsResults = referralsBuilder.results;
        Objects.requireNonNull(ProcessorHub.Companion);
        Logger.Companion referralsLogger = Logger.Companion;
        int referralsLogLevel = Logger.minLevel;
        if (referralsHub.isEnabled()) {
            for (Map.Entry entry : (Set<Map.Entry>) referralsResults.entrySet()) {
                Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                UserProperty value = (UserProperty) entry.getValue();
                Adjustable adjustable = referralsHub.featureMap.get(key);
                if (adjustable != null) {
                    adjustable.setUserProperty(value);
                }
            }
        }

        // Increments, stores and reads back the count, so the value sent is what the settings now
        // hold. For example, a stored 4 sends "5", and a first launch (reset to 0 above) sends
        // "1".
        int sessionCount = ((Number) settings.sessionCount$delegate.getValue(settings, properties[9])).intValue() + 1;
        settings.sessionCount$delegate.setValue(settings, properties[9], sessionCount);
        int currentSession = ((Number) settings.sessionCount$delegate.getValue(settings, properties[9])).intValue();
        ProcessorHub sessionHub = client.processorHub;
        UserProperty.Operation.SetOperation sessionOperation = new UserProperty.Operation.SetOperation(String.valueOf(currentSession));
        NodeGroupBuilder sessionBuilder = new NodeGroupBuilder(new UserProperty("session", sessionOperation, true));
        NodeGroups.finish(sessionBuilder);
        Map sessionResults = sessionBuilder.results;
        Objects.requireNonNull(ProcessorHub.Companion);
        Logger.Companion sessionLogger = Logger.Companion;
        int sessionLogLevel = Logger.minLevel;
        if (sessionHub.isEnabled()) {
            for (Map.Entry entry : (Set<Map.Entry>) sessionResults.entrySet()) {
                Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                UserProperty value = (UserProperty) entry.getValue();
                Adjustable adjustable = sessionHub.featureMap.get(key);
                if (adjustable != null) {
                    adjustable.setUserProperty(value);
                }
            }
        }

        // Process.is64Bit tells whether the current process runs in 64-bit mode. It is passed as a
        // boolean, not converted to a string like the other values.
        boolean is64Bit = Process.is64Bit();
        ProcessorHub runtimeHub = client.processorHub;
        UserProperty.Operation.SetOperation runtimeOperation = new UserProperty.Operation.SetOperation(is64Bit);
        NodeGroupBuilder runtimeBuilder = new NodeGroupBuilder(new UserProperty("debug_is_64_runtime", runtimeOperation, true));
        NodeGroups.finish(runtimeBuilder);
        Map runtimeResults = runtimeBuilder.results;
        Objects.requireNonNull(ProcessorHub.Companion);
        Logger.Companion runtimeLogger = Logger.Companion;
        int runtimeLogLevel = Logger.minLevel;
        if (runtimeHub.isEnabled()) {
            for (Map.Entry entry : (Set<Map.Entry>) runtimeResults.entrySet()) {
                Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                UserProperty value = (UserProperty) entry.getValue();
                Adjustable adjustable = runtimeHub.featureMap.get(key);
                if (adjustable != null) {
                    adjustable.setUserProperty(value);
                }
            }
        }

        // Both coroutines are bound to the view model scope, so they are cancelled when the view
        // model is cleared, and each receives this instance.
        BuildersKt.launch(AppUtils.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LaunchDownloadEffectsCoroutine(this, null));
        BuildersKt.launch(AppUtils.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CalibrateVideoPresetCoroutine(this, null));

        // Report changes in the installed state of each package and remember the latest state.
        Iterator iterator = CollectionsKt.listOf(new String[]{"com.pinterest", "com.pinterest.twa"}).iterator();
        // Ends as 1 if any listed package is installed and 0 otherwise, then is sent as the
        // property below.
        int pinInstalled = 0;
        while (iterator.hasNext()) {
            String packageName = (String) iterator.next();
            // Requires contextHolder to be a ResourceInstaller, whose context provides the package
            // manager.
            PackageManager packageManager = ((ResourceInstaller) this.contextHolder).context.getPackageManager();
            boolean isInstalled = false;
            try {
                // getPackageInfo throws NameNotFoundException for a package that is absent or
                // hidden by package visibility rules; the catch then leaves isInstalled false.
                packageManager.getPackageInfo(packageName, 0);
                isInstalled = true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            InstalledAppsStore keyStore = this.installStore;
            String keyFor = keyStore.preferenceKey(packageName);
            // Null when no state was ever written for this package; otherwise the last stored
            // boolean.
            Boolean storedValue = ((SharedPreferences) keyStore.sharedPreferences).contains(keyFor)
                    ? Boolean.valueOf(((SharedPreferences) keyStore.sharedPreferences).getBoolean(keyStore.preferenceKey(packageName), false)) : null;

            // A null stored value never equals the boolean, so the first check of each package is
            // always logged; after that, only changes are logged. For example, stored true and now
            // false is logged, while stored false and now false is not.
            if (!Intrinsics.areEqual(isInstalled, storedValue)) {
                this.analyticsEvents.logAppInstalledCheck(packageName, isInstalled);
            }

            if (isInstalled) {
                pinInstalled = 1;
            }
            // The current state is written every time; apply() updates memory at once and writes
            // to disk asynchronously, so the next construction reads it.
            InstalledAppsStore editStore = this.installStore;
            ((SharedPreferences) editStore.sharedPreferences).edit().putBoolean(editStore.preferenceKey(packageName), isInstalled).apply();
        }

        // Uses this view model's analyticsHolder rather than the config component's client;
        // nothing here shows that the two are the same instance.
        ProcessorHub pinHub = ((AnalyticsClient) this.analyticsHolder).processorHub;
        UserProperty.Operation.SetOperation pinOperation = new UserProperty.Operation.SetOperation(pinInstalled);
        NodeGroupBuilder pinBuilder = new NodeGroupBuilder(new UserProperty("is_pin_installed", pinOperation, true));
        NodeGroups.finish(pinBuilder);
        Map pinResults = pinBuilder.results;
        Objects.requireNonNull(ProcessorHub.Companion);
        Logger.Companion pinLogger = Logger.Companion;
        int pinLogLevel = Logger.minLevel;
        if (pinHub.isEnabled()) {
            for (Map.Entry entry : (Set<Map.Entry>) pinResults.entrySet()) {
                Adjustable.Holder key = (Adjustable.Holder) entry.getKey();
                UserProperty value = (UserProperty) entry.getValue();
                Adjustable adjustable = pinHub.featureMap.get(key);
                if (adjustable != null) {
                    adjustable.setUserProperty(value);
                }
            }
        }

        AnalyticsHolder holder = this.analyticsHolder;
        // Headphone state is sampled once, at construction; later plug changes are not tracked
        // here.
        boolean hasHeadphonesConnected = this.headphonesPlugStatus.hasHeadphonesConnected();
        ((AnalyticsClient) holder).setHeadphonesConnected(hasHeadphonesConnected);
    }

    /**
     * Publishes Idle only when terms are accepted, the update has not been accepted and the clock
     * has reached the fixed epoch-millisecond threshold; otherwise it does nothing.
     */
    public final void checkPrivacyPolicyUpdate() {
        // Requires storeHolder to be an AppSettings and downloadDependencies.source to be a
        // UserPreferences, or the casts throw.
        if (!((AppSettings) storeHolder).isTermsAccepted()) {
            return;
        }

        // Only once the update date has been reached and the update is not yet accepted.
        UserPreferences preferences = (UserPreferences) downloadDependencies.source;
        if (((Boolean) preferences.acceptedPrivacyPolicyUpdate.getValue(preferences, UserPreferences.PROPERTIES[6])).booleanValue()
                || System.currentTimeMillis() < 1649203200000L) {
            return;
        }

        // Idle replaces whatever age-check state observers of all three aliases last saw.
        mutableState.setValue(AgeCheckState.Idle.instance);
    }

    /** The intro animation has ended: from now on the main screens may resume. */
    public final void onAppIntroComplete() {
        // Both flags are set together and nothing in this class resets them, so they stay true for
        // the instance's life.
        this.introCompleted = true;
        this.foreground = true;
    }

    /**
     * Publishes the first age-check state: Loading until onboarding is complete, then the age
     * rejection, then the verified flag (the same order as the age-state result listener).
     */
    public final void start() {
        // Cleared first, so the activity does not run start() again for the same pending request.
        this.isStartPending = false;
        UserPreferences prefs = (UserPreferences) this.userPreferences;
        AgeCheckState first;
        // Checks run in order, and an incomplete onboarding wins over any age data. For example, a
        // restricted user who has not finished onboarding gets Loading, not AgeError.
        if (!((AppSettings) this.appSettings).getOnboardingFlowCompleted()) {
            first = AgeCheckState.Loading.instance;
        } else if (prefs.isAgeRestricted()) {
            // AgeError is built with both arguments null.
            first = new AgeCheckState.AgeError(null, null);
        } else {
            // A collected age maps to Verified; otherwise the state is Unverified.
            first = prefs.isAgeCollected() ? AgeCheckState.Verified.instance : AgeCheckState.Unverified.instance;
        }
        // Publishes through mutableState, so observers of state, ageCheckState and navigation all
        // receive it.
        this.mutableState.setValue(first);
    }
}
