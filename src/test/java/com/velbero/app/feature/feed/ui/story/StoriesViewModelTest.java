/*
 * Drives the stories view model, wired from real repositories, use cases and a download manager,
 * by passing it the same events the story screen and presenter deliver through its observers. The
 * test then reads the shared FeedState and the view model's LiveData. Backend analytics events go
 * into the sent list through a recording tracker. Calls on the AnalyticsEvents interface are
 * captured by a dynamic proxy as a method name plus its arguments in the logged list. Files are
 * served by the server inherited from DownloadTestSetup. Preset clicks start a load job that the
 * tests wait for by alternately idling the main looper and sleeping. All other tests run
 * synchronously on the test thread.
 */
package com.velbero.app.feature.feed.ui.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import analytics3.DeviceLanguageProvider;
import analytics4.Event;
import app.analytics3.RecordingTracker;
import app.analytics.AnalyticsEvents;
import app.analytics3.ProcessorHub;
import app.di.ApiErrorMapper;
import app.domain.CoroutineDispatcherProvider;
import app.download.data.DownloadResourcesInteractorImpl;
import app.download.data.ZipFileManager;
import app.download.event.ResourceHolder;
import app.download2.KeyRegistry;
import app.effects.EffectsViewModelDelegate;
import app.effects.VideoEffects;
import app.effects2.MediaScope;
import app.effects2.PresetUuid;
import app.feature.support.NetworkStateMonitor;
import app.feed.DownloadPresetResourcesUseCase;
import app.feed.DownloadPresetUseCase;
import app.feed.download.DownloadPresetInteractorImpl;
import app.feed.download.FeedApi;
import app.feed.download.FeedFetcher;
import app.feed.download.FeedLocalDataSource;
import app.feed.download.FeedMapper;
import app.feed.download.FeedRepositoryImpl;
import app.feed.start.StartScreenAction;
import app.feed.story.StoriesAction;
import app.feed.story.StoryPresenter;
import app.feed.story.StoryView;
import app.feed.story.StoryItemModel;
import app.feed.story.StoriesEvent;
import app.feed3.FeedItemModel;
import feed.Story;
import app.feed3.ProgressState;
import app.ui.base.UiText;
import androidx.lifecycle.Observer;
import com.velbero.app.R;
import app.feed2.FeedController;
import app.feed2.FeedState;
import app.feed2.TextPlaceholderProvider;
import app.network.RemoteApi;
import app.presets.PresetsDataSource;
import app.presets.PresetsRepositoryImpl;
import app.settings.DebugSettings2;
import app.settings.FeedSettings;
import app.trace.StackTraceFilter;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.velbero.app.feature.feed.ui.DownloadHelper;
import config.ApiUrls;
import effects.data.CatalogTestSetup;
import effects.data.DownloadTestSetup;
import effects.data.ShadowNestedAssetListing;
import feed.Author;
import feed.ClickableItem;
import feed.Hashtag;
import feed.Media;
import feed.Post;
import presets.PresetsInitializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * From a story's buttons: a preset button downloads the preset (and its missing
 * resources) and asks for the gallery with the preset's id; a link or an author opens the URL;
 * each click reaches the analytics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNestedAssetListing.class)
public class StoriesViewModelTest extends DownloadTestSetup {
    /**
     * This host is used both as the base URL of the preset files API and in the preset zip URLs,
     * so zip requests go to what the test server holds under it.
     */
    private static final String STATIC = "static.app.example";

    /**
     * Events recorded by the tracker hub shared by the feed controller, in the order they were
     * sent.
     */
    private final List<Event> sent = new ArrayList<>();
    /**
     * One entry per AnalyticsEvents call, in the form "methodName [args]", or just the name when
     * there are no arguments.
     */
    private final List<String> logged = new ArrayList<>();
    /**
     * The unconfined dispatcher runs coroutines launched in this scope at once on the caller's
     * thread, up to their first suspension.
     */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
    private FeedState state;
    private StoriesViewModel viewModel;
    private NetworkStateMonitor networkMonitor;
    private FeedController controller;
    private FeedSettings feedSettings;

    /** Wired as the graph's stories view model provider (view model component, id 21) wires it. */
    @Before
    public void setUp() throws Exception {
        // The context comes from DownloadTestSetup, which also provides the config and server used
        // below.
        Context context = this.context;
        VideoEffects videoEffects = new VideoEffects(context);
        CoroutineDispatcherProvider dispatchers = new CoroutineDispatcherProvider();
        feedSettings = new FeedSettings(PreferenceManager.getDefaultSharedPreferences(context));
        // Retrofit rejects a base URL that does not end in a slash. The API gets no converter
        // factory, unlike the feed API below.
        RemoteApi files = new Retrofit.Builder().baseUrl("https://" + STATIC + "/").client(new OkHttpClient()).build().create(RemoteApi.class);
        PresetsRepositoryImpl presets = new PresetsRepositoryImpl(new PresetsDataSource(videoEffects, dispatchers, new PresetsInitializer(), feedSettings),
                new LinkedHashMap<PresetUuid, app.effects2.PresetInfo>(), feedSettings);
        DownloadPresetUseCase downloadPreset = new DownloadPresetUseCase(
                new DownloadPresetInteractorImpl(files, videoEffects, new ZipFileManager(videoEffects, dispatchers), dispatchers), presets);
        // The same downloader instance is given to both the resource interactor and the effects
        // repository.
        download.Downloader downloader = newDownloader();
        DownloadPresetResourcesUseCase downloadResources = new DownloadPresetResourcesUseCase(
                new DownloadResourcesInteractorImpl(downloader, new NetworkStateMonitor(context), new ResourceHolder(new ProcessorHub(Set.of()), 0), new KeyRegistry(), scope),
                CatalogTestSetup.effectsRepository(context, config, downloader, scope), videoEffects, dispatchers);

        DebugSettings2 debugSettings = new DebugSettings2(PreferenceManager.getDefaultSharedPreferences(context));
        Json json = JsonKt.Json(Json.Default, ApiErrorMapper.INSTANCE);
        FeedApi feedApi = new Retrofit.Builder().baseUrl(new ApiUrls(debugSettings).apiBaseUrl()).client(new OkHttpClient())
                .addConverterFactory(KotlinSerializationConverterFactory.create(json, MediaType.get("application/json")))
                .build().create(FeedApi.class);
        FeedRepositoryImpl posts = new FeedRepositoryImpl(new FeedMapper(debugSettings), new FeedLocalDataSource(context, dispatchers),
                new FeedFetcher(new FeedMapper(debugSettings), feedApi, feedSettings, new StackTraceFilter()), new EffectsViewModelDelegate(15));

        // The helper gets its own SimpleCache and DownloadManager over the cache folder's
        // "downloads" directory, with download tasks run inline.
        StandaloneDatabaseProvider database = new StandaloneDatabaseProvider(context);
        SimpleCache cache = new SimpleCache(new File(context.getCacheDir(), "downloads"), new NoOpCacheEvictor(), database);
        DownloadManager exoDownloads = new DownloadManager(context, database, cache, new DefaultHttpDataSource.Factory(), Runnable::run);

        // Every method called on the proxy returns null, which only works for methods that return
        // void or an object type; a primitive return type would fail when unboxed.
        AnalyticsEvents events = (AnalyticsEvents) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{AnalyticsEvents.class},
                (proxy, method, args) -> {
                    // Arrays.toString yields "[a, b, ...]", which is the form the
                    // logClickCreateProject prefix check relies on.
                    logged.add(method.getName() + (args == null ? "" : " " + java.util.Arrays.toString(args)));
                    return null;
                });
        state = new FeedState();
        // The controller reports through the same recording hub, so its events also reach the sent
        // list.
        controller = new FeedController(feedSettings, new DeviceLanguageProvider(RecordingTracker.hub(sent), 1));
        // The feed screen has set the sound state before a story is shown.
        controller.setMuted(false);
        networkMonitor = new NetworkStateMonitor(context);
        // The DownloadHelper is built over the manager and cache created above, and the proxy is
        // passed as the analytics events.
        viewModel = new StoriesViewModel(state, downloadPreset, downloadResources, posts, networkMonitor,
                new TextPlaceholderProvider(context), feedSettings, controller, new DownloadHelper(exoDownloads, cache), events);
        // The post's id p1, slug warm-light, hashtag summer and language en are the values the
        // create-project log line is expected to start with, in that order.
        viewModel.fullStoryData.setValue(new Post("p1", "Warm light", "", new Media.Video("https://static.example/p1.mp4"), Collections.emptyList(),
                "warm-light", List.of(new Hashtag("h1", "summer")), "en", null, null,
                new Author("Someone", "https://www.instagram.com/someone", "https://static.example/a.jpg"), Collections.emptyList()));
    }

    /**
     * Builds a zip in memory with three entries: preset.json naming one resource, glow_mask.bin,
     * then a directory entry, then a one-byte preview image. try-with-resources closes the stream,
     * which writes the zip's central directory before the bytes are read out.
     */
    private static byte[] presetZip() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("preset.json"));
            out.write(("{\"title_id\":\"Warm\",\"presetEffect\":{\"id\":7,\"title\":\"glow\",\"type\":2,\"defaultJSON\":\"{}\","
                    + "\"config\":{\"intensity\":\"Intensity\"},\"resources\":[\"glow_mask.bin\"]}}").getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            // In the zip format, a name ending in a slash marks a directory entry, and no data is
            // written for it.
            out.putNextEntry(new ZipEntry("preview/"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("preview/mini.webp"));
            out.write(new byte[]{1});
            out.closeEntry();
        }
        return zip.toByteArray();
    }

    /**
     * Wraps the action in a button labelled "Go" and sends the CTA click through the download
     * observer, the path presenter events take into the view model.
     */
    private void click(ClickableItem.Action action) {
        viewModel.getDownloadObserver().onChanged(new StoryPresenter.StoryEvent.CtaButtonClicked(new ClickableItem.Button2(action, "Go")));
    }

    /**
     * Runs at most 200 rounds of 50 ms of main-looper time plus 50 ms of real sleep, about ten
     * seconds of wall time, and stops early once the job is null or completed. The final idle runs
     * whatever the job posted to the main thread as it finished.
     */
    private void awaitLoad() throws InterruptedException {
        Job job = viewModel.loadJob;
        for (int i = 0; i < 200 && job != null && !job.isCompleted(); i++) {
            // The job waits a second on the main thread before it moves on.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Idling the looper only advances the main thread, so the sleep gives work on the
            // other dispatchers real time to proceed.
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPresetButtonDownloadsThePresetAndItsResourcesThenOpensTheGallery() throws Exception {
        // The zip is served under STATIC at the path the click uses, and the resource named in
        // preset.json is served with the single byte 5.
        server.put(STATIC, "/presets/Warm.zip", presetZip());
        server.put("glow_mask.bin", new byte[]{5});
        // Runs main-looper work queued during setup before the click, so it cannot interleave with
        // the load.
        ShadowLooper.idleMainLooper();

        click(new ClickableItem.Action.Preset("Try", "https://" + STATIC + "/presets/Warm.zip", false));
        awaitLoad();

        // The gallery request arrives on errorQueue as an OpenGalleryScreen; the cast fails the
        // test if anything else was queued.
        StartScreenAction.OpenGalleryScreen open = (StartScreenAction.OpenGalleryScreen) state.errorQueue.getValue();
        assertEquals("warm", open.presetUuid);
        assertEquals(MediaScope.VIDEOS, open.mediaFilter);
        assertEquals("warm", state.sessionFlow.getValue().uuid);
        // The zip must be unpacked under the presets directory in a folder named by the uuid, and
        // the resource must land in the effects resources directory with the served byte.
        assertTrue(new File(new VideoEffects(context).getPresetsDir(), "warm/preset.json").exists());
        assertEquals(5, Files.readAllBytes(new File(new VideoEffects(context).getEffectsResourcesDir(), "glow_mask.bin").toPath())[0]);
        // The click is reported to the backend and as the start of a project.
        assertEquals("feed_CTA_button", sent.get(0).name);
        // A preset button reports "try effect" as its action, while a link reports "link".
        assertEquals("try effect", sent.get(0).properties.get("button_action"));
        // The whole log list is the failure message, so a mismatch shows every captured call.
        assertTrue(logged.toString(), logged.get(0).startsWith("logClickCreateProject [p1, warm-light, summer, en"));
    }

    @Test
    public void aPresetThatCannotBeDownloadedLeavesTheGalleryClosed() throws Exception {
        // Nothing was put at Missing.zip, so this download fails.
        click(new ClickableItem.Action.Preset("Try", "https://" + STATIC + "/presets/Missing.zip", false));
        awaitLoad();

        // After the failure, neither a gallery request nor a session may be set.
        assertEquals(null, state.errorQueue.getValue());
        assertEquals(null, state.sessionFlow.getValue());
    }

    @Test
    public void linksAndAuthorsOpenTheirUrl() {
        // observeForever needs no lifecycle owner; each action is appended in the order it was
        // emitted.
        List<StoriesAction> actions = new ArrayList<>();
        viewModel.getActions().observeForever(actions::add);

        click(new ClickableItem.Action.Link("https://example.org/offer"));
        // Avatar clicks enter through the same observer as button clicks, as a different event
        // type.
        viewModel.getDownloadObserver().onChanged(new StoryPresenter.StoryEvent.AuthorAvatarClicked("https://www.instagram.com/someone"));

        // Expected order: the link's OpenUrl, then Dismiss, then the author's OpenUrl.
        assertEquals("https://example.org/offer", ((StoriesAction.OpenUrl) actions.get(0)).url);
        // After a link the story is dismissed.
        assertTrue(actions.get(1) instanceof StoriesAction.Dismiss);
        assertEquals("https://www.instagram.com/someone", ((StoriesAction.OpenUrl) actions.get(2)).url);
        // The link click is the first backend event and the avatar click the second, under its own
        // event name.
        assertEquals("link", sent.get(0).properties.get("button_action"));
        assertEquals("feed_influencer_button", sent.get(1).name);
    }

    @Test
    public void theDownloadPlaceholderFollowsTheStoryDownloadAndTheConnection() {
        // Story view events use a separate observer from the presenter events that the click
        // helper sends.
        Observer<Object> storyEvents = viewModel.getStoryStateObserver();

        // Progress is shown as a whole percent, truncated.
        storyEvents.onChanged(new StoryView.StoryViewEvent.DownloadStateChanged(new DownloadHelper.DownloadState.DownloadingState(42.9f)));
        // 42.9 is shown as "42%", not "43%".
        assertEquals("42%", ((UiText.Plain) viewModel.downloadState.getValue().title).text);
        storyEvents.onChanged(new StoryView.StoryViewEvent.DownloadStateChanged(new DownloadHelper.DownloadState.StoppedState(7f)));
        assertEquals("7%", ((UiText.Plain) viewModel.downloadState.getValue().title).text);

        // Losing the connection replaces both texts with the connection error.
        networkMonitor.liveData.setValue(false);
        assertEquals(R.string.oops, ((UiText.Resource) viewModel.downloadState.getValue().title).resId);
        assertEquals(R.string.check_your_internet_connection, ((UiText.Resource) viewModel.downloadState.getValue().text).resId);

        // A finished download clears the placeholder.
        storyEvents.onChanged(new StoryView.StoryViewEvent.DownloadStateChanged(DownloadHelper.DownloadState.CompletedState.instance));
        // A completed download empties the title even though the connection was reported lost
        // above.
        assertTrue(viewModel.downloadState.getValue().title instanceof UiText.Empty);
    }

    /** The device's network going away shows the connection error over the story. */
    @Test
    public void aLostNetworkShowsTheConnectionError() {
        // Robolectric's shadow keeps every registered network callback, so calling onLost on each
        // reaches the NetworkStateMonitor instances built in setUp.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(manager).getNetworkCallbacks()) {
            callback.onLost(manager.getActiveNetwork());
        }
        // The monitor's change is delivered through the main looper, so the looper is run before
        // the assertion.
        ShadowLooper.idleMainLooper();

        assertEquals(R.string.check_your_internet_connection, ((UiText.Resource) viewModel.downloadState.getValue().text).resId);
    }

    @Test
    public void playerProgressMovesTheProgressBarOfTheCurrentWindow() {
        // The starting state holds a window index and a window count that the progress event must
        // keep, with progress at 0.
        state.postState.setValue(new ProgressState(false, 3, 2, 0f));

        viewModel.getStoryStateObserver().onChanged(new StoryView.StoryViewEvent.PlayerProgressChanged(0.25f));

        ProgressState progress = state.postState.getValue();
        // Only the progress field changes, to the player's 0.25.
        assertEquals(0.25f, progress.progress, 0f);
        assertEquals(2, progress.progressWindow);
        assertEquals(3, progress.progressWindowCount);
    }

    @Test
    public void watchingAPostsStoryReportsItOnceAndRemembersThePost() {
        Post post = viewModel.fullStoryData.getValue();
        // Puts the post into the controller's list and makes the feed visible. Clearing sent then
        // drops the events these setters produced, so only the story events below are counted.
        controller.posts = List.of(new FeedItemModel("p1", post, ""));
        controller.setFeedVisible(true);
        sent.clear();
        StoryItemModel story = new StoryItemModel("s1", new Story("s1", new Media.Video("https://static.example/s1.mp4"), null, Collections.emptyList(), null, null), "");
        viewModel.storiesData.setValue(List.of(story));
        Observer<Object> storyEvents = viewModel.getStoryStateObserver();

        // Entering window 0 with a finished download is expected to send feed_post_viewed with
        // order 1.
        storyEvents.onChanged(new StoryView.StoryViewEvent.PlayerWindowChanged(0, DownloadHelper.DownloadState.CompletedState.instance));
        // The first story shown again is not reported twice.
        storyEvents.onChanged(new StoryView.StoryViewEvent.PlayerWindowChanged(0, DownloadHelper.DownloadState.CompletedState.instance));
        // Finishing the story sends feed_post_viewed_finished and records p1 both in the feed
        // settings tags and in the controller's seen ids.
        storyEvents.onChanged(new StoryView.StoryViewEvent.StoryViewed("s1"));

        // Exactly two events arrive, even though the window change was sent twice.
        assertEquals(2, sent.size());
        assertEquals("feed_post_viewed", sent.get(0).name);
        assertEquals(1, sent.get(0).properties.get("order"));
        assertEquals("feed_post_viewed_finished", sent.get(1).name);
        assertTrue(feedSettings.getTags().contains("p1"));
        assertTrue(controller.seenPostIds.contains("p1"));
    }

    @Test
    public void aStoryThatIsNotDownloadedYetIsFetchedAndPaused() {
        // A story whose download state is UnknownState, so it has not been fetched yet.
        StoryItemModel story = new StoryItemModel("s2", new Story("s2", new Media.Video("https://static.example/s2.mp4"), null, Collections.emptyList(), null, null), "");
        viewModel.storiesData.setValue(List.of(story));
        List<StoriesEvent> events = new ArrayList<>();
        // The observer added after storiesData is set collects only events that follow.
        viewModel.getEvents().observeForever(events::add);

        // The expected reaction comes in this order: first PausePlayback, then StartDownload
        // carrying the story's id and video URL, with the story also becoming the selected one.
        viewModel.getStoryStateObserver().onChanged(new StoryView.StoryViewEvent.PlayerWindowChanged(0, DownloadHelper.DownloadState.UnknownState.instance));

        assertTrue(events.get(0) instanceof StoriesEvent.PausePlayback);
        StoriesEvent.StartDownload download = (StoriesEvent.StartDownload) events.get(1);
        assertEquals("s2", download.id);
        assertEquals("https://static.example/s2.mp4", download.url);
        assertEquals("s2", viewModel.selectedStory.getValue().story.id);
    }
}
