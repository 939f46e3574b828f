/*
 * Tests FeedRepositoryImpl as a whole: the repository fetches a page of posts over HTTPS from the
 * host in ApiUrls, maps it, and writes it to feed.json in the cache folder, where getItems reads
 * it back. Each test serves feed/posts.json from the test resources on the API host, then calls
 * the suspend methods through run. Closing the server partway through makes later fetches fail,
 * which separates what comes from the network from what comes from the cache.
 */
package app.feed.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.di.ApiErrorMapper;
import app.domain.CoroutineDispatcherProvider;
import app.domain.Result2;
import app.effects.EffectsViewModelDelegate;
import app.settings.DebugSettings2;
import app.settings.FeedSettings;
import app.trace.StackTraceFilter;

import config.ApiUrls;

import feed.ClickableItem;
import feed.Feed;
import feed.Media;
import feed.Post;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

/** Feed posts are fetched from the feed API (the local stand-in) and cached in feed.json. */
@RunWith(RobolectricTestRunner.class)
public class FeedRepositoryImplTest extends LocalServerSetup {
    private Context context;
    /**
     * apiUrl is set only inside repository(), so the host must be worked out after that call.
     */
    private String apiUrl;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    /** Wires the repository the way AppComponent's providers 29 and 30 do. */
    private FeedRepositoryImpl repository() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        DebugSettings2 debugSettings = new DebugSettings2(prefs);
        // The base URL comes from ApiUrls over the debug settings, and the tests take the host
        // from it rather than hard-coding one.
        apiUrl = new ApiUrls(debugSettings).apiBaseUrl();
        Json json = JsonKt.Json(Json.Default, ApiErrorMapper.INSTANCE);
        FeedApi api = new Retrofit.Builder().baseUrl(apiUrl).client(new OkHttpClient())
                .addConverterFactory(KotlinSerializationConverterFactory.create(json, MediaType.get("application/json")))
                .build().create(FeedApi.class);
        FeedFetcher fetcher = new FeedFetcher(new FeedMapper(debugSettings), api, new FeedSettings(prefs), new StackTraceFilter());
        // Both the fetcher and the repository get a FeedMapper built over the same debug settings.
        return new FeedRepositoryImpl(new FeedMapper(debugSettings), new FeedLocalDataSource(context, new CoroutineDispatcherProvider()),
                fetcher, new EffectsViewModelDelegate(15));
    }

    private Object run(kotlin.jvm.functions.Function2<Object, Object, Object> block) throws InterruptedException {
        // block receives the scope and the continuation and must pass the continuation as the
        // suspend method's last argument; runBlocking returns what the call resumes with.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> block.invoke(s, c));
    }

    @Test
    public void postsAreFetchedMappedAndCached() throws Exception {
        FeedRepositoryImpl repository = repository();
        String host = apiUrl.replaceFirst("https://", "").replaceFirst("/.*", "");
        server.put(host, "/api/v1/posts", Files.readAllBytes(Paths.get(getClass().getResource("/feed/posts.json").toURI())));

        // loadFeed(0, 10, …) asks for the first ten posts, which the request check below reads
        // back as skip=0 and take=10.
        Result2<?> result = (Result2<?>) run((s, c) -> repository.loadFeed(0, 10, true, (kotlin.coroutines.Continuation) c));

        Feed feed = (Feed) ((Result2.Success<?>) result).data;
        assertEquals(1, feed.totalCount);
        Post post = feed.items.get(0);
        assertEquals("Hello", post.title);
        assertEquals("https://static.example/img/p1.jpg", ((Media.Image) post.media).url);
        ClickableItem.Action action = ((ClickableItem.Button2) post.stories.get(0).clickableItems.get(0)).action;
        assertEquals("presets/warm.zip", ((ClickableItem.Action.Preset) action).url);
        String request = server.getRequests().get(0).toString();
        // The query begins with include=hashtags and the locale, and the server records the exact
        // order of the parameters.
        assertTrue(request, request.startsWith("GET " + host + "/api/v1/posts?include=hashtags&locale="));
        assertTrue(request, request.contains("&version=2&") && request.endsWith("&skip=0&take=10"));

        // The page is kept in the app's cache: a new repository reads it without the server.
        assertTrue(new File(context.getCacheDir(), "feed.json").exists());
        // With the server closed, the only remaining source of posts is feed.json.
        server.close();
        // A new repository has nothing held in memory, so its posts can only come from the file.
        Result2<?> cached = (Result2<?>) run((s, c) -> repository().getItems((kotlin.coroutines.Continuation) c));
        List<?> posts = (List<?>) ((Result2.Success<?>) cached).data;
        assertEquals("first-post", ((Post) posts.get(0)).slug);
    }

    /** A failed request leaves the cached posts as they were. */
    @Test
    public void failedFetchKeepsTheCache() throws Exception {
        FeedRepositoryImpl repository = repository();
        String host = apiUrl.replaceFirst("https://", "").replaceFirst("/.*", "");
        server.put(host, "/api/v1/posts", Files.readAllBytes(Paths.get(getClass().getResource("/feed/posts.json").toURI())));
        // This first load succeeds and fills feed.json.
        run((s, c) -> repository.loadFeed(0, 10, false, (kotlin.coroutines.Continuation) c));
        server.close();

        Result2<?> result = (Result2<?>) run((s, c) -> repository.loadFeed(0, 10, true, (kotlin.coroutines.Continuation) c));

        assertTrue(result instanceof Result2.Failure);
        Result2<?> cached = (Result2<?>) run((s, c) -> repository.getItems((kotlin.coroutines.Continuation) c));
        // The single post cached by the first load is still there.
        assertEquals(1, ((List<?>) ((Result2.Success<?>) cached).data).size());
    }
}
