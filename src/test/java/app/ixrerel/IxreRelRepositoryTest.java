/*
 * The tests run a local HTTPS server that answers for the gate's host and point the JVM's
 * trust-store properties at a test trust store so the client accepts the server's certificate.
 * Each test stores an answer body for the location path, asks a repository built on a Retrofit
 * LocationProvider for the country through runBlocking, and checks the region and the requests the
 * server recorded. The After method closes the server and puts each trust property back as it was.
 */
package app.ixrerel;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.birthdate.CountryRegion;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import retrofit2.Retrofit;
import stubserver.LocalServer;

/**
 * The country rule of the age gate: the geo gate's answer (a country code) becomes the user's
 * region. The gate is the local stand-in server, reached through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public class IxreRelRepositoryTest {
    private static final String GATE = "gate.app.example";
    /**
     * These three system properties are JVM-wide, so they are saved before each test and put back
     * after it to keep them from leaking into other test classes.
     */
    private static final String[] TRUST = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType"};
    private final String[] savedTrust = new String[TRUST.length];
    private LocalServer server;

    @Before
    public void startGate() throws Exception {
        // A null saved value means the property was unset; the restore step handles that case.
        for (int i = 0; i < TRUST.length; i++) {
            savedTrust[i] = System.getProperty(TRUST[i]);
        }
        System.setProperty("javax.net.ssl.trustStore", getClass().getResource("/stubserver/truststore.p12").getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        server = new LocalServer(getClass().getResourceAsStream("/stubserver/server.p12"), "changeit".toCharArray());
        server.routeHttpsHere();
    }

    @After
    public void stopGate() throws Exception {
        server.close();
        for (int i = 0; i < TRUST.length; i++) {
            // System.setProperty rejects a null value, so a property that was unset is cleared
            // instead.
            if (savedTrust[i] == null) {
                System.clearProperty(TRUST[i]);
            } else {
                System.setProperty(TRUST[i], savedTrust[i]);
            }
        }
    }

    private IxreRelRepository newRepository() {
        LocationProvider gate = new Retrofit.Builder().baseUrl("https://" + GATE + "/").build().create(LocationProvider.class);
        return new IxreRelRepository(RuntimeEnvironment.getApplication(), gate);
    }

    private static CountryRegion countryOf(IxreRelRepository repository) throws InterruptedException {
        // runBlocking drives the suspend function getUserCountry on the test thread. The lambda
        // passes its continuation straight on, and the Object result is cast to the region.
        return (CountryRegion) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.getUserCountry(continuation));
    }

    private void gateAnswers(String countryCode) {
        server.put(GATE, "/location", countryCode.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theCountryCodeChoosesTheRegion() throws Exception {
        // "US" gives US, another code such as "DE" gives OTHER, and an empty body gives UNKNOWN. A
        // fresh repository is built for each call so no earlier answer is reused.
        gateAnswers("US");
        assertEquals(CountryRegion.US, countryOf(newRepository()));
        gateAnswers("DE");
        assertEquals(CountryRegion.OTHER, countryOf(newRepository()));
        gateAnswers("");
        assertEquals(CountryRegion.UNKNOWN, countryOf(newRepository()));
    }

    @Test
    public void aGateWithoutAnAnswerGivesUnknown() throws Exception {
        // Nothing stored: the stand-in answers 404, which leaves no country code.
        assertEquals(CountryRegion.UNKNOWN, countryOf(newRepository()));
        // The request still reached the server on the location path.
        assertEquals("/location", server.getRequests().get(0).path);
    }

    @Test
    public void theFirstAnswerIsKept() throws Exception {
        IxreRelRepository repository = newRepository();
        gateAnswers("US");
        assertEquals(CountryRegion.US, countryOf(repository));
        gateAnswers("DE");
        // The second call returns the kept US despite the new answer, and the server saw only one
        // request.
        assertEquals(CountryRegion.US, countryOf(repository));
        assertEquals(1, server.getRequests().size());
    }
}
