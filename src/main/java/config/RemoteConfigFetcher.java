package config;

import ab.y_2;

import c8.r_2;

import app.analytics.AnalyticsEvents;

import jq.MutableStateFlow;

import jq.StateFlow;

import kh.AnalyticsHolder;

import app.logger.Logger2;

import l1.e_2;

import app.feature.support.NetworkStateMonitor;

public final class RemoteConfigFetcher {
    public static final Logger2 LOG = Logger2.Companion.createFromCaller$default(Logger2.Companion, null, 1);
    public final NetworkStateMonitor networkMonitor;
    public final gf.a_2 remoteConfig;
    public final AnalyticsEvents settings;
    public final MutableStateFlow<FetchStatus> status;
    /**
     * Same object as status, exposed through the read-only StateFlow type.
     */
    public final StateFlow<FetchStatus> statusFlow;

    public RemoteConfigFetcher(e_2 remoteSetting, AnalyticsEvents analyticsEvents, AnalyticsHolder analyticsHolder, NetworkStateMonitor networkStateMonitor, gf.a_2 configFetcher) {
        this.settings = analyticsEvents;
        this.networkMonitor = networkStateMonitor;
        this.remoteConfig = configFetcher;
        // Status starts as NOT_FETCHED until a fetch attempt reports back.
        MutableStateFlow<FetchStatus> initial = y_2.a(FetchStatus.NOT_FETCHED);
        this.status = initial;
        this.statusFlow = initial;
    }

    public final void fetchRemoteConfig() {
        Logger2.Companion companion = Logger2.Companion;
        int callerStackDepth = Logger2.callerStackDepth;
        // When offline, reports CONNECTION_ERROR at once and sends no fetch request.
        if (!this.networkMonitor.isOnline()) {
            callerStackDepth = Logger2.callerStackDepth;
            this.status.setValue(FetchStatus.CONNECTION_ERROR);
            return;
        }
        gf.a_2 configFetcher = this.remoteConfig;
        com.google.firebase.remoteconfig.internal.a_2 fetchHandler = configFetcher.f;
        // Minimum interval in seconds from stored settings, or the library default when none is
        // stored.
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.a_2.i);
        // Fetch with the stored minimum interval, activate on success, then report the result back here.
        fetchHandler.e.a().j(fetchHandler.c, new r_2(fetchHandler, minimumFetchInterval)).q(e3.c_2.T).r(configFetcher.b, new s0.b_2(configFetcher, 15)).b(new w7.o_2(this, 17));
    }

    public enum FetchStatus {
        NOT_FETCHED,
        CONNECTION_ERROR,
        SUCCESS
    }
}
