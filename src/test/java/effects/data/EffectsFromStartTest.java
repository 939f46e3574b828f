/*
 * Launches the real app through its launcher intent and then inspects what its module registry
 * built: the effects store, the resources folder and the requests the backend recorded. Before and
 * after each test FreshSdkModules.clear empties the SDK's static module record, so each launched
 * app installs its own modules. A backend started per test through ModelsFromStartTest records
 * every request. StartedAppBackend.trustTheStandIn runs once before the class and clearTrust once
 * after it. Waiting is done by polling: the main looper is idled, optionally advancing its clock,
 * until a condition holds or the pass limit is reached.
 */
package effects.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;


import com.velbero.app.VelberoApp;
import com.velbero.app.main.ui.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.logger.Logger2;
import effects2.EffectId;
import effects.model.CollectionInfo;
import app.analytics3.StartedAppBackend;
import app.neuralnet.ModelsFromStartTest;
import stubserver.FilesServer;

/**
 * From the program's start: launching the app reads the effects catalog bundled in the
 * assets into the effects store and downloads every effect's resources from the files server into
 * the effects resources folder, reporting each download to the analytics backend; a download whose
 * connection drops is run again by WorkManager.
 */
@RunWith(RobolectricTestRunner.class)
public class EffectsFromStartTest {
    /**
     * A fresh server per test, so request counts start at zero in each test.
     */
    private FilesServer server;
    private VelberoApp app;

    @BeforeClass
    public static void trustTheStandIn() {
        // Static and run once for the whole class; clearTrust undoes it after the last test.
        StartedAppBackend.trustTheStandIn();
    }

    @AfterClass
    public static void clearTrust() {
        StartedAppBackend.clearTrust();
    }

    @Before
    public void start() throws Exception {
        // Cleared before the app is fetched, so the launch in this test installs modules for this
        // app.
        FreshSdkModules.clear();
        app = (VelberoApp) RuntimeEnvironment.getApplication();
        server = ModelsFromStartTest.startBackend();
    }

    @After
    public void stop() throws Exception {
        // The backend is stopped first, then the module record is cleared again so the next test
        // class starts clean.
        ModelsFromStartTest.stopBackend(server);
        FreshSdkModules.clear();
    }

    private void launch() {
        // The launcher intent from the package manager, so the activity starts as it does from the
        // home screen; setup() takes it through create, start and resume, which sets off the
        // catalog load and the start-up download.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * A no-argument boolean check, so the waits below can take lambdas.
     */
    private interface Condition {
        boolean holds();
    }

    private static void await(Condition condition) throws InterruptedException {
        // At most 200 passes of idling the main looper plus a 50 ms sleep, about 10 s. It returns
        // silently on timeout and leaves the failure to the assertions that follow.
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void theBundledCatalogLandsInTheEffectsStore() throws Exception {
        // A synchronized list, so messages logged from threads other than the test's are added
        // safely.
        List<String> warnings = Collections.synchronizedList(new ArrayList<>());
        Logger2.Appender appender = (level, tag, message) -> {
            if (level == Log.WARN) warnings.add(message);
        };
        // Logger2.appenders is static, so the appender is removed in the finally block to keep it
        // from collecting other tests' logs.
        Logger2.appenders.add(appender);
        try {
            launch();
            // Waits until the store holds at least one collection, meaning the catalog has been
            // read.
            await(() -> !app.moduleRegistry.component.effectsStoreProvider.get().collectionsView.isEmpty());
        } finally {
            Logger2.appenders.remove(appender);
        }
        EffectsStore store = app.moduleRegistry.component.effectsStoreProvider.get();

        List<String> collections = new ArrayList<>();
        for (CollectionInfo collection : store.collectionsView) {
            collections.add(collection.id);
        }
        // "soon" has no effects and is left out; the debug-only "draft" is not kept
        assertEquals(List.of("popular"), collections);
        // Exactly glow and blur are stored: the effect named "ghost" and the debug-only "draft"
        // add no key.
        assertEquals(Set.of(new EffectId("glow"), new EffectId("blur")), store.effectsByKeyView.keySet());
        assertNull(store.effectsByKeyView.get(new EffectId("draft")));
        // the empty collection and the unknown id are logged as warnings
        assertTrue(warnings.toString(), warnings.contains("Found collection CollectionId(value=soon) without effects"));
        assertTrue(warnings.toString(), warnings.contains("Found invalid effects: ghost"));
    }

    @Test
    public void theStartUpDownloadUnpacksEveryEffectsResources() throws Exception {
        server.put("glow_mask.bin", new byte[]{4, 2});
        server.put("glow_bg.mp4", new byte[]{7});
        launch();
        File resources = app.moduleRegistry.appDirs.effectsResourcesDir();
        File mask = new File(resources, "glow_mask.bin");
        File background = new File(resources, "glow_bg.mp4");
        // File.length() returns 0 for a file that doesn't exist yet, so this waits until both
        // files exist with the seeded sizes, 2 bytes and 1 byte.
        await(() -> mask.length() == 2 && background.length() == 1);

        assertArrayEquals(new byte[]{4, 2}, Files.readAllBytes(mask.toPath()));
        assertArrayEquals(new byte[]{7}, Files.readAllBytes(background.toPath()));
        // one request, for the one effect that has resources
        List<String> fileRequests = new ArrayList<>();
        for (FilesServer.Request request : server.getRequests()) {
            // Request and body are joined into one string, so a single startsWith check covers
            // method, path and the start of the JSON body.
            if (request.path.endsWith("files")) fileRequests.add(request + " " + request.bodyText());
        }
        assertEquals(1, fileRequests.size());
        assertTrue(fileRequests.get(0), fileRequests.get(0).startsWith("POST prod.service.example/api/v1/files {"));
        assertTrue(fileRequests.get(0), fileRequests.get(0).contains("glow_mask.bin"));
    }

    /** The backend's analytics posts of the given event type. */
    private List<JSONObject> backendEvents(String type) throws Exception {
        // Collects the "evnt" object from each analytics POST whose raw body contains the given
        // event_type. The match is a substring test on the body text, and the body is then parsed
        // as JSON.
        List<JSONObject> events = new ArrayList<>();
        for (FilesServer.Request request : server.getRequests()) {
            if (request.path.equals("/api/v1/analytics") && request.bodyText().contains("\"event_type\":\"" + type + "\"")) {
                events.add(new JSONObject(request.bodyText()).getJSONObject("evnt"));
            }
        }
        return events;
    }

    @Test
    public void aDroppedDownloadIsRetriedAndItsEventsReachTheBackend() throws Exception {
        server.put("glow_mask.bin", new byte[]{4, 2});
        server.put("glow_bg.mp4", new byte[]{7});
        // the first files request loses its connection: the worker asks WorkManager to run it again
        // (after its 10 s backoff)
        server.dropNext(1);
        launch();
        File mask = new File(app.moduleRegistry.appDirs.effectsResourcesDir(), "glow_mask.bin");
        // Job services are collected on every pass because a pending job leaves the list once it
        // has run.
        Set<ComponentName> jobServices = new HashSet<>();
        // Up to 600 passes, each advancing the looper's clock by one second, which is enough for
        // the 10 s backoff. It stops once the mask exists and both the started and succeed events
        // have been posted.
        for (int i = 0; i < 600 && (!mask.exists() || backendEvents("app_resource_download_succeed").isEmpty()
                || backendEvents("app_resource_download_started").isEmpty()); i++) {
            for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) jobServices.add(job.getService());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(50);
        }

        assertArrayEquals(new byte[]{4, 2}, Files.readAllBytes(mask.toPath()));
        // Two files requests: the dropped one and the retry that succeeded.
        assertEquals(2, server.getRequests().stream().filter(r -> r.path.endsWith("files")).count());
        // one needed, one started and one succeeded event for the effect, across both attempts
        JSONObject needed = backendEvents("app_resource_download_needed").get(0);
        assertEquals("glow", needed.getJSONObject("event_properties").getString("effect_id"));
        assertEquals(1, backendEvents("app_resource_download_needed").size());
        assertEquals(1, backendEvents("app_resource_download_started").size());
        List<JSONObject> succeeded = backendEvents("app_resource_download_succeed");
        assertEquals(1, succeeded.size());
        assertEquals("200", succeeded.get(0).getJSONObject("event_properties").getString("connection_status"));
        assertEquals("resources.zip", succeeded.get(0).getJSONObject("event_properties").getString("file_name"));
        assertTrue(backendEvents("app_resource_download_failed").isEmpty());
        // the system runs the pending work (as after the app is closed) only through a declared job service
        assertFalse(jobServices.isEmpty());
        for (ComponentName service : jobServices) {
            // Every job service seen must declare BIND_JOB_SERVICE as its permission.
            assertEquals("android.permission.BIND_JOB_SERVICE", app.getPackageManager().getServiceInfo(service, 0).permission);
        }
    }
}
