package app.feed.download;

import java.nio.file.Paths;

import stubserver.LocalServer;

/** Set-up shared by the tests that reach the app's servers: the local stand-in over HTTPS. */
public final class LocalServerSetup {
    private LocalServerSetup() {}

    /** Starts the stand-in, routes HTTPS to it and trusts its certificate through the test trust store. */
    public static LocalServer start() throws Exception {
        LocalServer server = new LocalServer(LocalServerSetup.class.getResourceAsStream("/stubserver/server.p12"), "changeit".toCharArray());
        server.routeHttpsHere();
        System.setProperty("javax.net.ssl.trustStore", Paths.get(LocalServerSetup.class.getResource("/stubserver/truststore.p12").toURI()).toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return server;
    }

    /** Closes the stand-in and drops the trust store settings. */
    public static void stop(LocalServer server) throws Exception {
        server.close();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }
}
