package analytics.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import app.analytics3.ProcessorHub;
import app.controls.Adjustable;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.Json;
import okhttp3.MediaType;
import retrofit2.Retrofit;
import retrofit2.Converter;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;
import stubserver.LocalServer;

/**
 * Test fixture: the app's analytics backend as the local stand-in server (reached through the
 * JVM's proxy setting, its certificate trusted through the test trust store), and the backend
 * tracker wired to it the way AppComponent wires it (analytics Retrofit on
 * https://api.app.example/api/v1/, tracker Retrofit on https://api.app.example/). A JUnit rule:
 * the server is started before each test and closed after it.
 */
public final class AnalyticsBackend extends ExternalResource {
    public static final String HOST = "api.app.example";

    public LocalServer server;
    public final ServerTracker tracker;

    public AnalyticsBackend() {
        System.setProperty("javax.net.ssl.trustStore", AnalyticsBackend.class.getResource("/stubserver/truststore.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        Converter.Factory json = KotlinSerializationConverterFactory.create(Json.Default, MediaType.get("application/json"));
        AnalyticsApi analyticsApi = new Retrofit.Builder().baseUrl("https://" + HOST + "/api/v1/")
                .addConverterFactory(json).build().create(AnalyticsApi.class);
        TrackerApi trackerApi = new Retrofit.Builder().baseUrl("https://" + HOST + "/")
                .addConverterFactory(json).build().create(TrackerApi.class);
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        tracker = new VelberoTrackerImpl(analyticsApi, trackerApi, scope);
    }

    @Override
    protected void before() throws Exception {
        server = new LocalServer(AnalyticsBackend.class.getResourceAsStream("/stubserver/server.p12"), "changeit".toCharArray());
        server.routeHttpsHere();
    }

    /** A hub with the backend tracker as its one tracker. */
    public ProcessorHub hub() {
        return new ProcessorHub(Collections.<Adjustable>singleton(tracker));
    }

    /** The app's default preferences, where the settings classes keep their values. */
    public static SharedPreferences preferences() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
    }

    /** Waits up to 20 seconds for at least count requests whose path starts with prefix. */
    public List<LocalServer.Request> await(String pathPrefix, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            List<LocalServer.Request> found = requests(pathPrefix);
            if (found.size() >= count || System.currentTimeMillis() > end) {
                return found;
            }
            Thread.sleep(20);
        }
    }

    public List<LocalServer.Request> requests(String pathPrefix) {
        List<LocalServer.Request> found = new ArrayList<>();
        for (LocalServer.Request request : server.getRequests()) {
            if (request.path.startsWith(pathPrefix)) {
                found.add(request);
            }
        }
        return found;
    }

    public static String body(LocalServer.Request request) {
        return new String(request.body, StandardCharsets.UTF_8);
    }

    @Override
    protected void after() {
        try {
            server.close();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
