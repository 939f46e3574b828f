package app.feed.download;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;

import stubserver.LocalServer;

/**
 * Set-up shared by the tests that reach the app's servers (their base class): the local stand-in over
 * HTTPS, its certificate trusted through the test trust store.
 */
public abstract class LocalServerSetup {
    protected LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = new LocalServer(LocalServerSetup.class.getResourceAsStream("/stubserver/server.p12"), "changeit".toCharArray());
        server.routeHttpsHere();
        System.setProperty("javax.net.ssl.trustStore", Paths.get(LocalServerSetup.class.getResource("/stubserver/truststore.p12").toURI()).toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @After
    public void stopServer() throws Exception {
        server.close();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }
}
