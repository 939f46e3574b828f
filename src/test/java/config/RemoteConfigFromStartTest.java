package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.velbero.app.R;
import com.velbero.app.VelberoApp;
import com.velbero.app.main.ui.Intro;
import com.velbero.app.main.ui.MainActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.feed.download.LocalServerSetup;
import effects.data.FreshSdkModules;
import stubserver.LocalServer;

/**
 * The started app fetches and activates Remote Config (the values published on the stand-in's
 * server), reports the fetch to its analytics backend, and its consent screen goes on at once
 * because the config is in.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigFromStartTest extends LocalServerSetup {
    /** Before the app starts: a fresh install's config, a published template, the test trust store. */
    @BeforeClass
    public static void publish() throws Exception {
        FirebaseRemoteConfig.getInstance().reset();
        FirebaseRemoteConfig.Server.publish(Collections.singletonMap("start_check", "from-remote"));
        System.setProperty("javax.net.ssl.trustStore", Paths.get(LocalServerSetup.class.getResource("/stubserver/truststore.p12").toURI()).toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** The started app's effects repository (its pending start-up download) stays with this test. */
    @After
    public void forgetModules() throws Exception {
        FreshSdkModules.clear();
    }

    @AfterClass
    public static void unpublish() {
        FirebaseRemoteConfig.Server.publish(Collections.<String, String>emptyMap());
    }

    @Test
    public void theStartFetchIsActivatedReportedAndLetsTheConsentGoOnAtOnce() throws Exception {
        VelberoApp app = (VelberoApp) RuntimeEnvironment.getApplication();
        ShadowLooper.idleMainLooper();

        assertEquals(RemoteConfigFetcher.FetchStatus.SUCCESS, app.remoteConfigFetcher.statusFlow.getValue());
        // The fetch went past its connectivity check (ConnectivityManager.getActiveNetwork), which a
        // device allows only to an app that declares ACCESS_NETWORK_STATE (else onCreate throws).
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.ACCESS_NETWORK_STATE));
        assertEquals("from-remote", app.remoteConfigFetcher.remoteConfig.getString("start_check"));
        String report = awaitEvent("firebase_remote_updated");
        // FETCHED_FROM_REMOTE is sent by its value.
        assertTrue(report, report.contains("\"event_properties\":{\"status\":\"0\"}"));

        LottieCompositionFactory.clearCache(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intro.playToEnd(activity);
        activity.findViewById(R.id.startButton).performClick();
        // Far less than the consent screen's wait for a config that is not in yet.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        List<String> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            shown.add(fragment.getClass().getName());
        }
        assertTrue(shown.toString(), shown.contains("app.observers.IxreRelFragment"));
    }

    /** The body of the first analytics post of the given event type, waiting up to 20 seconds. */
    private String awaitEvent(String type) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000L;
        while (System.currentTimeMillis() < deadline) {
            for (LocalServer.Request request : server.getRequests()) {
                if (request.path.startsWith("/api/v1/analytics") && request.bodyText().contains("\"event_type\":\"" + type + "\"")) {
                    return request.bodyText();
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        throw new AssertionError(type + " did not reach the backend");
    }
}
