package com.velbero.app;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics3.StartedAppBackend;

/**
 * A crash is reported on the next start. A process crashes on an uncaught exception (which
 * Crashlytics records); when the app's process starts again on the stored data, VelberoApp asks
 * Crashlytics whether the previous run crashed and sends app_crashed to the app's backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviousCrashFromStartTest extends StartedAppBackend {

    /**
     * A process start on the stored data: the host creates the manifest's Application again. The
     * previous process's Firebase apps end with it (in one test JVM they would stay, with the
     * Crashlytics that an earlier test's start set up).
     */
    private static void startProcess(Application installed) throws Exception {
        FirebaseApp.clearInstancesForTest();
        Application app = Instrumentation.newApplication(VelberoApp.class, installed.getBaseContext());
        InstrumentationRegistry.getInstrumentation().callApplicationOnCreate(app);
    }

    @Test
    public void aCrashIsReportedAsAppCrashedOnTheNextStart() throws Exception {
        Application installed = RuntimeEnvironment.getApplication();
        startProcess(installed);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crashing.start();
        crashing.join();

        startProcess(installed);

        assertEquals("app_crashed", backendEvent("app_crashed", "").getString("event_type"));
    }
}
