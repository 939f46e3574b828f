/*
 * Builds a FeedbackInteractorImpl over a Retrofit MessageApi whose base URL points at HOST, with a
 * user id provider reading the same preferences the test seeds. Each test calls the suspending
 * sendFeedback through reflection inside runBlocking, then checks the Result's string form and the
 * request the local server recorded. The first test follows the text and the stored user id into
 * the multipart body; the second closes the server before sending.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;

import app.domain.CoroutineDispatcherProvider;
import app.feed.download.LocalServerSetup;
import app.settings.AppSettings;
import app.settings.UserPreferences;
import app.startup.AppEnvironment;
import app.startup.UserIdProviderImpl;
import stubserver.LocalServer;

/**
 * The feedback text goes to the message API (the local server stand-in) as a multipart POST
 * with the install's user id; an answer other than 2xx becomes a failure carrying the code.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackInteractorImplTest extends LocalServerSetup {
    /**
     * Host in the Retrofit base URL; the recorded request's path keeps the /api/v1/ prefix from
     * that URL.
     */
    private static final String HOST = "api.app.example";
    private FeedbackInteractorImpl interactor;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package name plus "_preferences" in private mode is Android's default preferences
        // file, read by both UserPreferences and AppSettings.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        UserPreferences userPreferences = new UserPreferences(prefs);
        // This stored id is what the request sends in its DeviceId part.
        userPreferences.setFirebaseUserId("user-7");
        // Wired as AppComponent wires it: MessageApi from the analytics Retrofit.
        MessageApi api = new Retrofit.Builder().baseUrl("https://" + HOST + "/api/v1/").build().create(MessageApi.class);
        interactor = new FeedbackInteractorImpl(api, new UserIdProviderImpl(new AppEnvironment(context, new AppSettings(prefs)),
                userPreferences, new CoroutineDispatcherProvider()));
    }

    /** sendFeedback returns a Result, so its JVM name is mangled: the Kotlin callers' call. */
    private Object send(String text) throws Exception {
        // Keeps the last public method whose name starts with sendFeedback; if none matched,
        // invoke below would throw.
        Method method = null;
        for (Method candidate : FeedbackInteractorImpl.class.getMethods()) {
            if (candidate.getName().startsWith("sendFeedback")) {
                method = candidate;
            }
        }
        Method sendFeedback = method;
        // A suspend lambda's JVM form takes the continuation as its last argument, so passing it
        // on lets sendFeedback suspend and resume inside runBlocking.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
            try {
                return sendFeedback.invoke(interactor, text, continuation);
            } catch (ReflectiveOperationException e) {
                // The lambda cannot throw checked exceptions, so reflection errors are wrapped.
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void feedbackTextReachesTheMessageApi() throws Exception {
        Object result = send("Love the filters");

        // Result's string form shows both success and the boolean it wraps.
        assertEquals("Success(true)", String.valueOf(result));
        List<LocalServer.Request> requests = server.getRequests();
        assertEquals(1, requests.size());
        LocalServer.Request request = requests.get(0);
        assertEquals("POST", request.method);
        assertEquals("/api/v1/message", request.path);
        // The multipart body is read as UTF-8 text and checked part by part.
        String body = new String(request.body, StandardCharsets.UTF_8);
        assertTrue(body, body.contains("name=\"Text\"") && body.contains("Love the filters"));
        assertTrue(body, body.contains("name=\"DeviceId\"") && body.contains("user-7"));
        assertTrue(body, body.contains("name=\"Platform\"") && body.contains("android"));
    }

    @Test
    public void anUnreachableServerIsAFailure() throws Exception {
        // With the server gone the request throws, and the exception becomes the failure.
        server.close();
        Object result = send("hello");
        // Only the Failure prefix is checked; the exception inside it is not.
        assertTrue(String.valueOf(result), String.valueOf(result).startsWith("Failure("));
    }
}
