/*
 * Drives PersonalDataViewModel's request and delete calls against the LocalServerSetup server,
 * with the user id set to "user-7" and the user-data API built by Retrofit on the base URL from
 * ApiUrls. Each test registers or omits a server answer, then runs the suspend call to completion
 * with runBlocking. It then checks the recorded HTTP request, the view model's LiveData values,
 * the DownloadManager queue and the confirmation the view model reported. The confirmed list is
 * written by the Confirmations callback and read by the assertions; JUnit builds a new test
 * instance for each test method, so the list starts empty each time.
 */
package com.velbero.app.feature.settings.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import retrofit2.Retrofit;

import com.velbero.app.R;

import app.data.datacollection.UserDataApi;
import app.data.datacollection.UserDataInteractorImpl;
import app.domain.CoroutineDispatcherProvider;
import app.feed.download.LocalServerSetup;
import app.menu2.MenuCallbacks;
import app.settings.AppSettings;
import app.settings.DebugSettings2;
import app.settings.UserPreferences;
import app.startup.AppEnvironment;
import app.startup.UserIdProviderImpl;
import config.ApiUrls;
import stubserver.LocalServer;

/**
 * Asking for or deleting my personal data sends the request for the install's id to the
 * user-data API (the local server stand-in); the answer decides the download, toast or message.
 */
@RunWith(RobolectricTestRunner.class)
// A unit test: it runs on a plain Application, without the app's start-up (its own requests and downloads).
@Config(application = android.app.Application.class)
public class PersonalDataViewModelTest extends LocalServerSetup {
    private static final String HOST = "prod.app.example";
    private PersonalDataViewModel viewModel;
    /**
     * Filled by Confirmations.onConfirmed with "source:index" strings. The tests read the index as
     * the answer's HTTP status, or -1 when no answer came.
     */
    private final List<String> confirmed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Clears downloads queued by earlier tests, so the download test's count of exactly one
        // request counts only its own enqueue.
        ShadowDownloadManager.reset();
        Context context = RuntimeEnvironment.getApplication();
        // Named as Android's default preferences file: the package name plus "_preferences", with
        // mode 0, which is MODE_PRIVATE. UserPreferences, DebugSettings2 and AppSettings are all
        // built over this one file.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        UserPreferences userPreferences = new UserPreferences(prefs);
        // This id is the deviceId in every asserted request path and download URI, e.g.
        // "/api/v1/userdata?deviceId=user-7".
        userPreferences.setFirebaseUserId("user-7");
        ApiUrls urls = new ApiUrls(new DebugSettings2(prefs));
        UserDataApi api = new Retrofit.Builder().baseUrl(urls.apiBaseUrl()).build().create(UserDataApi.class);
        viewModel = new PersonalDataViewModel(new UserDataInteractorImpl(api), urls, new Confirmations(),
                new UserIdProviderImpl(new AppEnvironment(context, new AppSettings(prefs)), userPreferences,
                        new CoroutineDispatcherProvider()));
    }

    @Test
    public void requestWithStoredDataStartsTheDownload() throws Exception {
        // Registers an empty JSON object as the answer for this host and path. With it the GET
        // succeeds, is confirmed as "request:200", and a download is enqueued.
        server.put(HOST, "/api/v1/userdata", "{}".getBytes());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // requestUserData is a suspend function, so from Java it takes the Continuation as its
        // last argument. runBlocking waits for it to finish, so each assertion below sees the
        // final state.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> viewModel.requestUserData(activity, continuation));

        LocalServer.Request request = server.getRequests().get(0);
        assertEquals("GET", request.method);
        assertEquals("/api/v1/userdata?deviceId=user-7", request.path);
        assertEquals(Boolean.TRUE, viewModel.getDownloading().getValue());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        String uri = shadowOf(shadowOf(manager).getRequest(0)).getUri().toString();
        // The URI is passed as the failure message. Only the prefix up to "token=" is checked, not
        // the token's value.
        assertTrue(uri, uri.startsWith("https://api.app.example/api/v1/videos?deviceId=user-7&token="));
        assertEquals("request:200", confirmed.get(0));
    }

    @Test
    public void requestWithNoStoredDataShowsTheNoDataToast() throws Exception {
        // No answer is registered here, so the server's not-found answer gives the no-data toast
        // and "request:404".
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> viewModel.requestUserData(activity, continuation));

        assertEquals(Integer.valueOf(R.string.no_data_for_device_id), viewModel.getToastId().getValue());
        assertEquals("request:404", confirmed.get(0));
    }

    @Test
    public void deleteReachesTheServerAndItsAnswerPicksTheMessage() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> viewModel.deleteUserData(continuation));

        LocalServer.Request request = server.getRequests().get(0);
        assertEquals("DELETE", request.method);
        assertEquals("/api/v1/userdata?deviceId=user-7", request.path);
        // Nothing is stored for the device: the server's not-found picks the no-data message.
        assertEquals(Integer.valueOf(R.string.no_data_for_device_id), viewModel.getMessageId().getValue());
        assertEquals("delete:404", confirmed.get(0));
    }

    @Test
    public void noAnswerAtAllShowsTheErrorToast() throws Exception {
        // Closing the server before the call leaves the request with no HTTP answer. The
        // confirmation then carries -1, and downloading is never set, so it stays null.
        server.close();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> viewModel.requestUserData(activity, continuation));

        assertEquals(Integer.valueOf(R.string.unknown_error), viewModel.getToastId().getValue());
        assertEquals("request:-1", confirmed.get(0));
        assertEquals(null, viewModel.getDownloading().getValue());
    }

    /** Records the confirmations the screen reports. */
    private final class Confirmations implements MenuCallbacks {
        @Override public void onShown() { }
        @Override public void onDismissed() { }
        @Override public void onReady() { }
        @Override public void onRetry() { }
        @Override public void onItemSelected(MenuItem item) { }
        @Override public void onConfirmed(ConfirmAction source, int index) {
            // Gives entries such as "request:200" or "delete:404": source.getValue() names the
            // action, and index is the number the view model passed.
            confirmed.add(source.getValue() + ":" + index);
        }
        @Override public void onClose() { }
    }
}
