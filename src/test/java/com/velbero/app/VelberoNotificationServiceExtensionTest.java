/*
 * Drives the push extension that the manifest names, against a local HTTPS server started fresh
 * for each test and closed after it. A silent push goes through handleMessage, and the test then
 * polls the server's recorded requests for one whose body holds push_received. A tapped push goes
 * through handleNotificationOpened, and the test reads the next activity the application started.
 * In the foreground case the main screen is brought up first, and whatever it starts is drained so
 * the final check sees only what the tap starts.
 */
package com.velbero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.startup.InitializationProvider;

import com.pushwoosh.notification.NotificationServiceExtension;
import com.velbero.app.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.LocalServer;

/**
 * The push SDK hands pushes to the extension the manifest names. A silent push is
 * recorded as received (the analytics backend gets it); a tapped notification opens the main screen
 * while the app is in the background, and nothing while it is in the foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class VelberoNotificationServiceExtensionTest {
    /**
     * Assigned anew in startBackend and closed in stopBackend, so each test reads only the
     * requests sent to its own server.
     */
    private LocalServer backend;

    @Before
    public void startBackend() throws Exception {
        // These JVM-wide system properties make TLS clients accept the test server's certificate;
        // nothing clears them, so they stay set for later tests in the same JVM.
        System.setProperty("javax.net.ssl.trustStore", getClass().getResource("/stubserver/truststore.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // The server takes its certificate from the bundled keystore, and routeHttpsHere runs
        // before any push is handled, so the extension's HTTPS calls made during the test can be
        // recorded.
        backend = new LocalServer(getClass().getResourceAsStream("/stubserver/server.p12"), "changeit".toCharArray());
        backend.routeHttpsHere();
    }

    @After
    public void stopBackend() throws Exception {
        // Closing the server here means the next test's server starts with no requests left over
        // from this one.
        backend.close();
    }

    /**
     * Resolved from the application's manifest on every call, so the tests exercise whatever
     * extension class the manifest declares.
     */
    private static NotificationServiceExtension extension() throws Exception {
        return NotificationServiceExtension.fromManifest(RuntimeEnvironment.getApplication());
    }

    /**
     * The title is always set, and pw_silent is set to "1" only for a silent push: push(true)
     * holds two keys and push(false) holds one.
     */
    private static Bundle push(boolean silent) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "Summer effects are here");
        if (silent) {
            bundle.putString("pw_silent", "1");
        }
        return bundle;
    }

    /**
     * Polls for up to 20 seconds, each pass collecting every recorded request whose body contains
     * the text. It returns as soon as one matches; at the deadline it returns the empty list, so
     * the caller's assertion fails instead of the test hanging.
     */
    private List<LocalServer.Request> analyticsRequests(String containing) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            List<LocalServer.Request> found = new java.util.ArrayList<>();
            for (LocalServer.Request request : backend.getRequests()) {
                if (request.bodyText().contains(containing)) {
                    found.add(request);
                }
            }
            if (!found.isEmpty() || System.currentTimeMillis() > end) {
                return found;
            }
            // Idling the main looper runs main-thread work the SDK posted, which Robolectric
            // otherwise holds back, and the short sleep gives background senders time to reach the
            // server.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void aSilentPushIsRecordedAsReceived() throws Exception {
        assertTrue(extension().handleMessage(push(true)));
        // A non-empty result shows the silent push produced at least one request carrying
        // push_received.
        assertFalse(analyticsRequests("push_received").isEmpty());
    }

    @Test
    public void aTappedPushOpensTheMainScreenWhenTheAppIsInTheBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No activity has been started, so the app is in the background when the tap is handled.
        extension().handleNotificationOpened(push(false));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTappedPushOpensNothingWhileTheAppIsInTheForeground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system creates the manifest's startup provider when the process starts (Robolectric
        // doesn't): with it, the process lifecycle follows the activities.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs the activity through create, start and resume, so the app is in the
        // foreground when the push is opened.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        ShadowLooper.idleMainLooper();
        // Each call removes one started intent, so the loop empties the queue and the null check
        // below reflects only the tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen itself started
        }
        extension().handleNotificationOpened(push(false));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Tearing the activity down and advancing the looper by a second lets lifecycle work that
        // is posted with a delay run inside this test.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }
}
