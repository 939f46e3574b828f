/*
 * The tests build a real media delegate over a fake MediaStore content provider, add rows to that
 * provider, and start a load with loadMedia or a toolbar tab event. They then drain the main
 * looper and read the list the delegate published in its mediaItems LiveData. setUp wires the
 * repository, list source and import state that the delegate reads, and the shared
 * MediaImportState is also how a test pushes a selection back in. Every test relies on setUp
 * having set the coroutine scope and registered observers before any load starts.
 */
package app.gallery2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.LiveData;

import app.analytics3.ProcessorHub;
import app.coroutines.DispatcherProvider;
import app.domain.CoroutineDispatcherProvider;
import app.effects.VideoEffects;
import app.format.ContentTypeMapper;
import app.gallery.mediaimport.MediaImportState;
import app.gallery.source.SampleListSource;
import app.ixrerel.EventLogger;
import app.media.MediaListItem;
import app.properties.ProjectPropertiesSource;
import app.toolbar2.ToolbarTabBinder;

import client.AnalyticsClient;

import gallery.FakeMediaStoreProvider;
import gallery.MediaRepositoryImpl;
import gallery.MediaStoreDataSource;
import gallery.SampleVideoStoreDataSource;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import v2.MediaDirectoryCache;

/**
 * The gallery list as the media delegate builds it from the device's MediaStore: the camera
 * entry first, then the device's videos and photos, then a spacer; an empty library shows the
 * camera entry alone; the photos tab lists photos only; the picked item is marked selected.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaViewModelDelegateTest {
    /**
     * Registered under the "media" authority; the rows added to it are what the MediaStore data
     * source reads.
     */
    private FakeMediaStoreProvider mediaStore;
    /**
     * Kept so a test can set selectedMedia on the same state object the delegate was built with.
     */
    private MediaImportState state;
    private MediaViewModelDelegate delegate;

    /** Built with the arguments the graph gives the gallery's media delegate (view-model id 11). */
    @Before
    public void setUp() {
        // Registering the fake under the "media" authority sends the data source's MediaStore
        // queries to it, so it must happen before the repository is built and queried.
        mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        MediaRepositoryImpl repository = new MediaRepositoryImpl(
                new MediaStoreDataSource(context, MimeTypeMap.getSingleton(), MediaMetadataRetriever::new, new CoroutineDispatcherProvider()),
                new MediaDirectoryCache(null),
                new SampleVideoStoreDataSource(null, new VideoEffects(context), new CoroutineDispatcherProvider()));
        // The hub gets no processors; the analytics client and the event logger below share this
        // one hub.
        ProcessorHub hub = new ProcessorHub(Collections.emptySet());
        state = new MediaImportState();
        delegate = new MediaViewModelDelegate(state, repository, new SampleListSource(repository), new ContentTypeMapper(context),
                new AnalyticsClient(hub), new EventLogger(hub, 1), new ProjectPropertiesSource(), new DispatcherProvider());
        // The gallery fragment gives the delegate the view model's scope (main thread) first.
        delegate.coroutineScope = CoroutineScopeKt.MainScope();
        // These empty observers make both LiveData objects active without a lifecycle owner, so
        // sources that update only while observed still publish a value.
        delegate.mediaItems.observeForever(items -> { });
        delegate.state.observeForever(model -> { });
    }

    /** Runs the main looper until the two loading passes have published their list. */
    private List<MediaListItem> await(LiveData<List<MediaListItem>> items) throws InterruptedException {
        // The loop runs 200 rounds of an idle followed by a 5 ms sleep, about a second of wall
        // time in all. The sleeps let loading work on other threads post its results back to the
        // main looper, and each idle delivers whatever has been posted so far.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // A last idle delivers anything posted during the final sleep.
        ShadowLooper.idleMainLooper();
        return items.getValue();
    }

    /**
     * The cast is unchecked, so a test fails with ClassCastException if the index holds the camera
     * entry or the spacer.
     */
    private static MediaListItem.MediaItem media(List<MediaListItem> items, int index) {
        return (MediaListItem.MediaItem) items.get(index);
    }

    @Test
    public void listShowsTheCameraThenTheDeviceMediaThenASpacer() throws Exception {
        mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_300L, 5_000);
        mediaStore.add("image/jpeg", 1, 20, "Download", 1_600_000_100L, 0);

        delegate.loadMedia();
        List<MediaListItem> items = await(delegate.mediaItems);

        // Two rows give four items: the camera entry, the two media items and the spacer. Here the
        // video comes before the photo.
        assertEquals(4, items.size());
        assertEquals(MediaListItem.CameraItem.INSTANCE, items.get(0));
        assertTrue(media(items, 1).isVideo);
        assertFalse(media(items, 2).isVideo);
        assertEquals(MediaListItem.BottomSpaceItem.INSTANCE, items.get(3));
    }

    @Test
    public void emptyLibraryShowsOnlyTheCameraEntry() throws Exception {
        // With no rows there is no spacer either, only the camera entry.
        delegate.loadMedia();

        assertEquals(Collections.singletonList(MediaListItem.CameraItem.INSTANCE), await(delegate.mediaItems));
    }

    @Test
    public void photosTabListsPhotosOnly() throws Exception {
        mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_300L, 5_000);
        mediaStore.add("image/jpeg", 1, 20, "Download", 1_600_000_100L, 0);

        // Tab index 1 selects photos, and the event alone starts a load, so this test never calls
        // loadMedia.
        delegate.toolbarEventObserver.onChanged(new ToolbarTabBinder.ToolbarEvent.TabSelected(1));
        List<MediaListItem> items = await(delegate.mediaItems);

        // Three items remain: the camera entry, the single photo and the spacer, with the video
        // row left out.
        assertEquals(3, items.size());
        assertFalse(media(items, 1).isVideo);
    }

    @Test
    public void pickedItemIsMarkedSelected() throws Exception {
        mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_300L, 5_000);
        mediaStore.add("image/jpeg", 1, 20, "Download", 1_600_000_100L, 0);
        delegate.loadMedia();
        MediaListItem.MediaItem photo = media(await(delegate.mediaItems), 2);

        // Setting the selection on the shared state makes the delegate publish a new list with the
        // flag, and one main-looper idle is enough for that, unlike the first load.
        state.selectedMedia.setValue(photo);
        ShadowLooper.idleMainLooper();

        List<MediaListItem> items = delegate.mediaItems.getValue();
        // Only the picked photo at index 2 carries the flag; the video at index 1 stays
        // unselected.
        assertFalse(media(items, 1).selected);
        assertTrue(media(items, 2).selected);
    }
}
