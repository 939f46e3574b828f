package config;

import android.content.Context;

import app.analytics.AnalyticsEvents;

import client.AnalyticsClient;

import app.logger.Logger2;

import app.trace.StackTraceFilter;

import config3.StoreHolder;

public final class AppConfigComponent {
    public final StackTraceFilter analyticsSource;
    public final Context context;
    public boolean initialized;
    public final AnalyticsEvents logger;
    public final AnalyticsClient remoteSource;
    public final StoreHolder settings;
    // The names under which the main activity's view model reads the above.
    public final StackTraceFilter appVersion;
    public final AnalyticsClient analytics;
    /** Whether this process started as the first launch after install (set at launch). */
    public boolean firstLaunch;

    static {
        // Runs once when the class loads; the returned logger is not kept.
        Logger2.Companion.createFromCaller$default(Logger2.Companion, null, 1);
    }

    /**
     * Only stores the given collaborators; arguments are not checked, so nulls are kept as they
     * are.
     */
    public AppConfigComponent(Context context, StoreHolder storeHolder, AnalyticsClient analyticsHolder, AnalyticsEvents analyticsEvents, StackTraceFilter stackTraceFilter) {
        this.context = context;
        this.settings = storeHolder;
        this.remoteSource = analyticsHolder;
        this.logger = analyticsEvents;
        this.analyticsSource = stackTraceFilter;
        this.appVersion = stackTraceFilter;
        this.analytics = analyticsHolder;
    }
}
