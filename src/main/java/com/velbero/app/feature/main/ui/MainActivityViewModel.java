/*
 * Backs the main screen. Its constructor records launch bookkeeping and analytics as soon as it is
 * created, then starts three coroutines in its scope: for pro status, app update checks and
 * messages. The startup work reads and writes several SharedPreferencesStore properties, each
 * addressed by its index in delegatedProperties, and pushes user properties through the startup
 * tracker. The activity writes to pendingStateLiveData and navigationEvents, observes
 * navigationState, and feeds update flow results to promoObserver, which turns them into a stored
 * skipped version or a refresh. openFeed either emits OpenFeed at once or keeps it in
 * pendingState, depending on whether a message has arrived.
 */
package com.velbero.app.feature.main.ui;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import analytics.AnalyticsTracker;

import eventbuilder.EventBuilder;

import eventdefaults.EventDefaults;

import eventmodel.AnalyticsEvent;
import eventmodel.TrackedEvent;

import events.DefaultEventLogger;
import events.EventLogger;
import events.EventTargets;

import feed.FeedController;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.BuildersKt;

import livedata.SingleLiveEvent;

import log.Logger;

import main.CheckAppUpdateCoroutine;
import main.MainEvent;
import main.ObserveMessagesCoroutine;
import main.ObserveProStatusCoroutine;

import nav.NavigationHelper;

import np.q_2;

import prefs.PreferencesStore;

import propertyutils.PropertySets;

import push.PushSource;

import router.FeedRouter;

import routing.FeedRouterImpl;

import session.SessionRepository;

import settings.RemoteConfig;
import settings.SettingsStore;

import storage.SharedPreferencesStore;

import tracking.AnalyticsClient;

import userprops.AppStartupTracker;
import userprops.AppVersionProperty;
import userprops.CountryProperty;
import userprops.InstallDayProperty;
import userprops.InstallMonthProperty;
import userprops.InstallVersionProperty;
import userprops.InstallWeekProperty;
import userprops.InstallYearProperty;
import userprops.LanguageProperty;
import userprops.LaunchCountProperty;
import userprops.NotificationsEnabledProperty;
import userprops.StartupCounterProperty;
import userprops.StoragePermissionProperty;
import userprops.UserPropertiesTracker;

public final class MainActivityViewModel extends ViewModel {
    public static final Companion Companion = new Companion(null);
    public static final Logger defaultLogTag = Logger.Companion.create$default(Logger.Companion, null, 1);
    /**
     * Holds OpenFeed when openFeed runs before messageEvents has a value.
     */
    public MainEvent pendingState;
    public final NavigationHelper navigationHelper;
    public final AnalyticsTracker analyticsTracker;
    public final SessionRepository sessionRepository;
    public final FeedController promoRepository;
    public final RemoteConfig remoteConfig;
    public final PreferencesStore preferencesStore;
    public final FeedRouter feedRouter;
    public final EventLogger eventLogger;
    public final PushSource userRepository;
    public final AppStartupTracker appStartupTracker;
    /**
     * Written by the activity's handleActionIntent with the welcome offer, no promo code or pro
     * activated state.
     */
    public final MutableLiveData<MainEvent> pendingStateLiveData;
    public final SingleLiveEvent<MainEvent> navigationEvents;
    /**
     * The same object as navigationEvents, exposed as LiveData so observers cannot post to it;
     * navigationEvents is the field to write.
     */
    public final LiveData<MainEvent> navigationState;
    public final MutableLiveData<q_2> messageEvents;
    /**
     * The same object as messageEvents, exposed read-only in the same way.
     */
    public final LiveData<q_2> messageState;
    /**
     * Attached by the activity to its resultLiveData.
     */
    public final Observer<FeedController.Result> promoObserver;

    /**
     * Runs all startup bookkeeping synchronously on creation, so each new instance counts as one
     * launch. A view model kept across configuration changes does not repeat it.
     */
    public MainActivityViewModel(NavigationHelper navigationHelper, SettingsStore settingsStore, AnalyticsTracker analyticsTracker, SessionRepository sessionRepository, FeedController promoRepository, RemoteConfig remoteConfig, PreferencesStore preferencesStore, FeedRouter feedRouter, EventLogger eventLogger, PushSource userRepository, AppStartupTracker appStartupTracker) {
        super();
        this.navigationHelper = navigationHelper;
        this.analyticsTracker = analyticsTracker;
        this.sessionRepository = sessionRepository;
        this.promoRepository = promoRepository;
        this.remoteConfig = remoteConfig;
        this.preferencesStore = preferencesStore;
        this.feedRouter = feedRouter;
        this.eventLogger = eventLogger;
        this.userRepository = userRepository;
        this.appStartupTracker = appStartupTracker;
        this.pendingStateLiveData = new MutableLiveData<>();
        this.navigationEvents = new SingleLiveEvent<>();
        this.navigationState = this.navigationEvents;
        this.messageEvents = new MutableLiveData<>();
        this.messageState = this.messageEvents;
        new SingleLiveEvent<>();

        this.promoObserver = new Observer() {
            @Override
            public void onChanged(Object obj) {
                var result = (FeedController.Result) obj;
                if (result instanceof FeedController.Result.Cancelled) {
                    MainActivityViewModel model = MainActivityViewModel.this;
                    int versionCode = model.promoRepository.versionCode;
                    // -1 means no version is known, so nothing is stored. Otherwise, for example,
                    // a versionCode of 57 becomes the skipped version after the user cancels the
                    // update flow.
                    if (versionCode != -1) {
                        SharedPreferencesStore store = (SharedPreferencesStore) model.preferencesStore;
                        store.skippedVersionCode.setValue(store, SharedPreferencesStore.delegatedProperties[5], versionCode);
                    }
                } else if (result instanceof FeedController.Result.Refresh) {
                    MainActivityViewModel.this.promoRepository.updateManager.c();
                }
            }
        };

        SharedPreferencesStore versionStore = (SharedPreferencesStore) settingsStore.preferences;
        KProperty[] properties = SharedPreferencesStore.delegatedProperties;
        // Version bookkeeping. An empty stored value is treated as a fresh install and simply
        // stored, with no event. A different value, for example 2.21.0, is overwritten with 2.22.0
        // and an app_updated event is tracked. An equal value does nothing.
        String lastVersion = (String) versionStore.lastAppVersion.getValue(versionStore, properties[6]);
        if (lastVersion.length() == 0) {
            SharedPreferencesStore store = (SharedPreferencesStore) settingsStore.preferences;
            store.lastAppVersion.setValue(store, properties[6], "2.22.0");
        } else if (!Intrinsics.areEqual(lastVersion, "2.22.0")) {
            SharedPreferencesStore store = (SharedPreferencesStore) settingsStore.preferences;
            store.lastAppVersion.setValue(store, properties[6], "2.22.0");
            AnalyticsClient client = ((DefaultEventLogger) settingsStore.eventLogger).client;
            LinkedHashMap params = new LinkedHashMap<>();
            // The builder gathers the common params, and the tracked event pairs a new
            // AnalyticsEvent with the builder's params.
            EventBuilder builder = new EventBuilder(new AnalyticsEvent("app_updated", params, true));
            EventDefaults.addCommonParams(builder);
            Map builtParams = builder.params;
            client.track(new TrackedEvent(new AnalyticsEvent("app_updated", params, true), builtParams));
        }
        SharedPreferencesStore launchStore = (SharedPreferencesStore) settingsStore.preferences;
        // firstLaunch is kept on settingsStore, and the storage permission step below reads it to
        // tell whether this is the first launch.
        settingsStore.firstLaunch = (Boolean) launchStore.isFirstLaunch.getValue(launchStore, properties[9]);
        if (settingsStore.firstLaunch) {
            SharedPreferencesStore firstLaunchStore = (SharedPreferencesStore) settingsStore.preferences;
            // On first launch the flag is cleared at once, the launch count is reset to 0, and the
            // install version and current time are recorded, so the install time check below sees
            // a real value.
            firstLaunchStore.isFirstLaunch.setValue(firstLaunchStore, properties[9], Boolean.FALSE);
            SharedPreferencesStore countStore = (SharedPreferencesStore) settingsStore.preferences;
            countStore.launchCount.setValue(countStore, properties[10], 0);
            SharedPreferencesStore installStore = (SharedPreferencesStore) settingsStore.preferences;
            installStore.installVersion.setValue(installStore, properties[7], "2.22.0");
            PreferencesStore timePreferences = settingsStore.preferences;
            long timeInMillis = Calendar.getInstance().getTimeInMillis();
            SharedPreferencesStore timeStore = (SharedPreferencesStore) timePreferences;
            timeStore.installTime.setValue(timeStore, properties[8], timeInMillis);
            AnalyticsClient client = ((DefaultEventLogger) settingsStore.eventLogger).client;
            LinkedHashMap params = new LinkedHashMap<>();
            EventBuilder builder = new EventBuilder(new AnalyticsEvent("launch_first_time", params, true));
            EventDefaults.addCommonParams(builder);
            // Only launch_first_time also adds the DEFAULT targets.
            EventDefaults.addTargets(builder, EventTargets.DEFAULT);
            Map builtParams = builder.params;
            client.track(new TrackedEvent(new AnalyticsEvent("launch_first_time", params, true), builtParams));
        } else {
            // Every other launch tracks session_started instead.
            AnalyticsClient client = ((DefaultEventLogger) settingsStore.eventLogger).client;
            LinkedHashMap params = new LinkedHashMap<>();
            EventBuilder builder = new EventBuilder(new AnalyticsEvent("session_started", params, true));
            EventDefaults.addCommonParams(builder);
            Map builtParams = builder.params;
            client.track(new TrackedEvent(new AnalyticsEvent("session_started", params, true), builtParams));
        }
        UserPropertiesTracker tracker = (UserPropertiesTracker) settingsStore.startupTracker;
        tracker.properties.update(PropertySets.of(new AppVersionProperty("2.22.0")));
        SharedPreferencesStore installVersionStore = (SharedPreferencesStore) settingsStore.preferences;
        String installVersion = (String) installVersionStore.installVersion.getValue(installVersionStore, properties[7]);
        tracker.properties.update(PropertySets.of(new InstallVersionProperty(installVersion)));
        // Language and country come from the device's default locale at the moment of creation.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        tracker.properties.update(PropertySets.of(new LanguageProperty(language)));
        String country = locale.getCountry();
        tracker.properties.update(PropertySets.of(new CountryProperty(country)));
        // The storage permission property is reported only on launches after the first.
        if (!settingsStore.firstLaunch) {
            boolean granted = ContextCompat.checkSelfPermission(settingsStore.context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
            tracker.properties.update(PropertySets.of(new StoragePermissionProperty(granted)));
        }
        Context context = settingsStore.context;
        boolean notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        tracker.properties.update(PropertySets.of(new NotificationsEnabledProperty(notificationsEnabled)));
        SharedPreferencesStore installTimeStore = (SharedPreferencesStore) settingsStore.preferences;
        long installTime = ((Number) installTimeStore.installTime.getValue(installTimeStore, properties[8])).longValue();
        // A stored install time of 0 or less skips all four install date properties.
        if (installTime > 0L) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(installTime);
            // day of year, week of year, month and year of the first launch
            int dayOfYear = calendar.get(6);
            tracker.properties.update(PropertySets.of(new InstallDayProperty(dayOfYear)));
            int weekOfYear = calendar.get(3);
            tracker.properties.update(PropertySets.of(new InstallWeekProperty(weekOfYear)));
            int month = calendar.get(2);
            tracker.properties.update(PropertySets.of(new InstallMonthProperty(month)));
            int year = calendar.get(1);
            tracker.properties.update(PropertySets.of(new InstallYearProperty(year)));
        }
        tracker.setEnabled(false);
        tracker.properties.update(PropertySets.of(new StartupCounterProperty(0)));
        SharedPreferencesStore launchCountStore = (SharedPreferencesStore) settingsStore.preferences;
        // Reads the count, adds one and writes it back, then reads it again for the property. On
        // first launch the count was just reset to 0, so the property reports 1; a stored 4
        // becomes 5.
        int launchCount = ((Number) launchCountStore.launchCount.getValue(launchCountStore, properties[10])).intValue() + 1;
        launchCountStore.launchCount.setValue(launchCountStore, properties[10], launchCount);
        SharedPreferencesStore storedCountStore = (SharedPreferencesStore) settingsStore.preferences;
        int storedLaunchCount = ((Number) storedCountStore.launchCount.getValue(storedCountStore, properties[10])).intValue();
        tracker.properties.update(PropertySets.of(new LaunchCountProperty(storedLaunchCount)));

        // Started last, after all preferences are written, and tied to viewModelScope, so they are
        // cancelled when the view model is cleared.
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, null, new ObserveProStatusCoroutine(this, null), 3, null);
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, null, new CheckAppUpdateCoroutine(this, null), 3, null);
        BuildersKt.launch$default(ViewModelKt.getViewModelScope(this), null, null, new ObserveMessagesCoroutine(this, null), 3, null);
    }

    /**
     * Routing to the feed always happens. The OpenFeed event is emitted now only if messageEvents
     * already holds a value; otherwise it is kept in pendingState.
     */
    public final void openFeed() {
        ((FeedRouterImpl) this.feedRouter).open(FeedRouter.Screen.FEED);
        if (this.messageEvents.getValue() != null) {
            this.navigationEvents.setValue(MainEvent.OpenFeed.INSTANCE);
        } else {
            this.pendingState = MainEvent.OpenFeed.INSTANCE;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
