/*
 * Drives RemoteConfigFetcher against the FirebaseRemoteConfig singleton under Robolectric. Network
 * reachability is set through a shadowed ConnectivityManager, and analytics calls are captured by
 * a dynamic proxy. Each test builds a fetcher, calls fetchRemoteConfig and drains the main looper.
 * It then checks both the status the fetcher publishes and the fetch statuses reported to
 * analytics. Server.publish and setReachable control what a fetch gets, and the After hook
 * restores reachability so one test's setting does not carry into the next.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import app.analytics.RemoteSource;
import app.feature.support.NetworkStateMonitor;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** A unit test: it runs on a plain Application, without the app's start-up (its own fetch). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteConfigFetcherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects the argument of each logFirebaseRemoteUpdated call, in call order.
     */
    private final List<Object> reported = new ArrayList<>();
    /**
     * A proxy implements RemoteSource, so only the one reporting method needs handling; every call
     * returns null.
     */
    private final RemoteSource analytics = (RemoteSource) Proxy.newProxyInstance(
            RemoteSource.class.getClassLoader(), new Class<?>[]{RemoteSource.class}, (proxy, method, args) -> {
                if (method.getName().equals("logFirebaseRemoteUpdated")) {
                    reported.add(args[0]);
                }
                return null;
            });

    @After
    public void reachable() {
        FirebaseRemoteConfig.Server.setReachable(true);
    }

    /**
     * Wifi transport on the active network's capabilities marks the device online, while empty
     * capabilities mark it offline.
     */
    private RemoteConfigFetcher fetcher(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The config is one per process: an earlier fetch (another test's app start) must not throttle this one.
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
                new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
        // Every fetcher gets the shared FirebaseRemoteConfig instance, so all fetchers in one test
        // work on the same config state.
        return new RemoteConfigFetcher(null, analytics, null, new NetworkStateMonitor(app), FirebaseRemoteConfig.getInstance());
    }

    @Test
    public void onlineFetchActivatesThePublishedValuesAndReportsSuccess() {
        // The nanoTime suffix makes the value new on each run, so the check below cannot pass on a
        // value left by an earlier fetch in the same process.
        FirebaseRemoteConfig.Server.publish(Collections.singletonMap("paywall_variant", "b-" + System.nanoTime()));
        RemoteConfigFetcher fetcher = fetcher(true);

        fetcher.fetchRemoteConfig();
        // The fetch completes through work posted to the main looper; idle runs it before the
        // status is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RemoteConfigFetcher.FetchStatus.SUCCESS, fetcher.statusFlow.getValue());
        assertTrue(FirebaseRemoteConfig.getInstance().getString("paywall_variant").startsWith("b-"));
        // Exactly one report, and it is FETCHED_FROM_REMOTE.
        assertEquals(Collections.singletonList(RemoteSource.FetchStatus.FETCHED_FROM_REMOTE), reported);
    }

    @Test
    public void aFetchAfterSuccessIsNotReportedAgain() {
        RemoteConfigFetcher fetcher = fetcher(true);

        fetcher.fetchRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();
        // The second fetch also ends in SUCCESS, but reported stays at one: only the first success
        // is reported.
        fetcher.fetchRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RemoteConfigFetcher.FetchStatus.SUCCESS, fetcher.statusFlow.getValue());
        assertEquals(1, reported.size());
    }

    /** Two starts: a new fetch counts as from the remote even when the values are unchanged; a throttled one does not. */
    @Test
    public void aNewFetchOfTheSameValuesIsFromRemoteAndAThrottledOneIsPreFetched() {
        FirebaseRemoteConfig.Server.publish(Collections.singletonMap("paywall_variant", "c-" + System.nanoTime()));
        // Each fetcher(true) call resets the minimum interval to 0, so the first two fetches both
        // go to the remote.
        fetcher(true).fetchRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();
        fetcher(true).fetchRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();
        RemoteConfigFetcher throttled = fetcher(true);
        // The interval is raised to an hour after the third fetcher is built, because fetcher()
        // itself would reset it to 0. The third fetch is therefore throttled and served from
        // values already fetched.
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
                new com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build());
        throttled.fetchRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(RemoteSource.FetchStatus.FETCHED_FROM_REMOTE, RemoteSource.FetchStatus.FETCHED_FROM_REMOTE,
                RemoteSource.FetchStatus.USING_PRE_FETCHED_DATA), reported);
    }

    @Test
    public void offlineReportsConnectionErrorWithoutFetching() {
        RemoteConfigFetcher fetcher = fetcher(false);

        fetcher.fetchRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();

        // Offline, the status is CONNECTION_ERROR and nothing reaches analytics.
        assertEquals(RemoteConfigFetcher.FetchStatus.CONNECTION_ERROR, fetcher.statusFlow.getValue());
        assertTrue(reported.isEmpty());
    }

    @Test
    public void aFailedFetchStillEndsTheWaitButIsReportedAsError() {
        // The server is unreachable while the device stays online, so the fetch itself fails.
        FirebaseRemoteConfig.Server.setReachable(false);
        RemoteConfigFetcher fetcher = fetcher(true);

        fetcher.fetchRemoteConfig();
        shadowOf(Looper.getMainLooper()).idle();

        // The status still reads SUCCESS, so anything waiting on it is released, while analytics
        // receives ERROR.
        assertEquals(RemoteConfigFetcher.FetchStatus.SUCCESS, fetcher.statusFlow.getValue());
        assertEquals(Collections.singletonList(RemoteSource.FetchStatus.ERROR), reported);
    }
}
