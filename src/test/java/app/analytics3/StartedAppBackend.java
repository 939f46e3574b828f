package app.analytics3;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import org.robolectric.shadows.ShadowLooper;

import stubserver.LocalServer;

/**
 * Set-up of the start tests whose app reaches its backend: the test trust store is set before the
 * app starts (its HTTP client reads it when the graph builds it) and cleared after the class; the
 * local stand-in server runs for each test.
 */
public abstract class StartedAppBackend {
    protected LocalServer server;

    @BeforeClass
    public static void trustTheStandIn() {
        System.setProperty("javax.net.ssl.trustStore", StartedAppBackend.class.getResource("/stubserver/truststore.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @AfterClass
    public static void clearTrust() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    @Before
    public void startServer() throws Exception {
        server = new LocalServer(StartedAppBackend.class.getResourceAsStream("/stubserver/server.p12"), "changeit".toCharArray());
        server.routeHttpsHere();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** The backend's post of the given event type whose body contains the given text, waiting up to 20 seconds. */
    protected JSONObject backendEvent(String type, String containing) throws Exception {
        long end = System.currentTimeMillis() + 20_000L;
        while (System.currentTimeMillis() < end) {
            for (LocalServer.Request request : server.getRequests()) {
                if (request.path.equals("/api/v1/analytics") && request.bodyText().contains("\"event_type\":\"" + type + "\"")
                        && request.bodyText().contains(containing)) {
                    return new JSONObject(request.bodyText()).getJSONObject("evnt");
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        throw new AssertionError(type + " did not reach the backend");
    }
}
