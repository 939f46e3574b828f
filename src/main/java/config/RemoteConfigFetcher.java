/*
 * Fetches and activates Firebase Remote Config when the device is online, and publishes a
 * FetchStatus through a StateFlow. fetchRemoteConfig sets CONNECTION_ERROR at once when offline.
 * Otherwise it starts fetchAndActivate, and onFetchComplete, run as the completion listener, moves
 * the status to SUCCESS and logs the outcome through AnalyticsEvents. status and statusFlow are
 * the same object, so readers of statusFlow see every value written to status.
 */
package config;

import kotlinx.coroutines.flow.StateFlowKt;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.analytics.AnalyticsEvents;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlow;

import client.AnalyticsClient;

import app.logger.Logger2;

import preferences.PreferenceHelper;

import java.util.Objects;

import app.feature.support.NetworkStateMonitor;

public final class RemoteConfigFetcher {
    public static final Logger2 LOG = Logger2.Companion.createFromCaller$default(Logger2.Companion, null, 1);
    public final NetworkStateMonitor networkMonitor;
    public final FirebaseRemoteConfig remoteConfig;
    public final AnalyticsEvents settings;
    /**
     * Starts at NOT_FETCHED and is moved to CONNECTION_ERROR or SUCCESS by the methods below.
     */
    public final MutableStateFlow<FetchStatus> status;
    public final StateFlow<FetchStatus> statusFlow;

    public RemoteConfigFetcher(PreferenceHelper remoteSetting, AnalyticsEvents analyticsEvents, AnalyticsClient analyticsHolder, NetworkStateMonitor networkStateMonitor, FirebaseRemoteConfig configFetcher) {
        this.settings = analyticsEvents;
        this.networkMonitor = networkStateMonitor;
        this.remoteConfig = configFetcher;
        MutableStateFlow<FetchStatus> initial = StateFlowKt.MutableStateFlow(FetchStatus.NOT_FETCHED);
        this.status = initial;
        this.statusFlow = initial;
    }

    public final void fetchRemoteConfig() {
        Logger2.Companion companion = Logger2.Companion;
        int callerStackDepth = Logger2.callerStackDepth;
        // The connectivity check comes first, so no task is started while offline. A later online
        // call still fetches, because only SUCCESS stops onFetchComplete.
        if (!this.networkMonitor.isOnline()) {
            callerStackDepth = Logger2.callerStackDepth;
            this.status.setValue(FetchStatus.CONNECTION_ERROR);
            return;
        }
        FirebaseRemoteConfig configFetcher = this.remoteConfig;
        // Fetch with the stored minimum interval, activate on success, then report the result back here.
        configFetcher.fetchAndActivate().addOnCompleteListener(this::onFetchComplete);
    }

    /**
     * Once status is SUCCESS, later completions skip the else branch, so the analytics status is
     * logged for the first completion only.
     */
    public final void onFetchComplete(Task<Boolean> task) {
        RemoteConfigFetcher fetcher = this;
        Object currentStatus = fetcher.statusFlow.getValue();
        RemoteConfigFetcher.FetchStatus success = RemoteConfigFetcher.FetchStatus.SUCCESS;
        if (currentStatus == success) {
            Objects.requireNonNull(RemoteConfigFetcher.LOG);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.callerStackDepth;
        } else {
            Objects.requireNonNull(RemoteConfigFetcher.LOG);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.callerStackDepth;
            task.isSuccessful();
            int currentLevel = Logger2.callerStackDepth;
            // SUCCESS is written before the task outcome is read, so it is also set when the task
            // failed. The failure then shows only in the logged ERROR status.
            fetcher.status.setValue(success);
            AnalyticsEvents.FetchStatus fetchStatus;
            if (task.isSuccessful()) {
                // getResult is read only after isSuccessful, because Task.getResult throws on a
                // failed task. true maps to FETCHED_FROM_REMOTE and false to
                // USING_PRE_FETCHED_DATA.
                boolean fetchedFromRemote = ((Boolean) task.getResult()).booleanValue();
                if (fetchedFromRemote) {
                    fetchStatus = AnalyticsEvents.FetchStatus.FETCHED_FROM_REMOTE;
                } else {
                    fetchStatus = AnalyticsEvents.FetchStatus.USING_PRE_FETCHED_DATA;
                }
            } else {
                fetchStatus = AnalyticsEvents.FetchStatus.ERROR;
            }

            fetcher.settings.logFirebaseRemoteUpdated(fetchStatus);
        }
    }

    public enum FetchStatus {
        NOT_FETCHED,
        CONNECTION_ERROR,
        SUCCESS
    }
}
