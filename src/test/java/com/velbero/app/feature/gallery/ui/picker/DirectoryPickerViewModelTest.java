/*
 * Fills a fake MediaStore content provider, loads albums through the real media repository and the
 * picker's LoadDirectoriesJob, then sends picker presenter events into the view model. Each test
 * first sets the selected album id and media scope, as the fragment does, and then runs the job to
 * completion on the test thread. The list starts with an all-albums entry ahead of the device
 * albums. closeEvents carries the Exit result, and analytics are recorded into the sent list.
 */
package com.velbero.app.feature.gallery.ui.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import analytics4.Event;
import app.analytics3.RecordingTracker;
import app.domain.CoroutineDispatcherProvider;
import app.effects.VideoEffects;
import app.effects2.MediaScope;
import app.format.ContentTypeMapper;
import app.gallery.picker.DirectoryPickerPresenter;
import app.gallery.picker.DirectoryPickerState;
import app.gallery.picker.LoadDirectoriesJob;
import app.gallery.source.SampleListSource;
import app.ixrerel.EventLogger;
import app.media.MediaDirectoryModel;
import gallery.FakeMediaStoreProvider;
import gallery.MediaRepositoryImpl;
import gallery.MediaStoreDataSource;
import gallery.SampleVideoStoreDataSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import v2.MediaDirectoryCache;

/**
 * The album picker lists the device's albums from MediaStore (the one chosen before marked),
 * hands the chosen album back with its name and 1-based position for analytics, and a dismissal
 * closes it without an album.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectoryPickerViewModelTest {
    /**
     * Analytics events from the EventLogger's recording hub.
     */
    private final List<Event> sent = new ArrayList<>();
    private FakeMediaStoreProvider mediaStore;
    private DirectoryPickerViewModel viewModel;

    /** Built with the arguments the graph gives the picker's view model (view-model id 3). */
    @Before
    public void setUp() {
        // Registers the fake provider under the "media" authority, the one MediaStore uses, so the
        // data source's queries reach it.
        mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        MediaRepositoryImpl repository = new MediaRepositoryImpl(
                new MediaStoreDataSource(context, MimeTypeMap.getSingleton(), MediaMetadataRetriever::new, new CoroutineDispatcherProvider()),
                new MediaDirectoryCache(null),
                new SampleVideoStoreDataSource(null, new VideoEffects(context), new CoroutineDispatcherProvider()));
        viewModel = new DirectoryPickerViewModel(new SampleListSource(repository), new ContentTypeMapper(context),
                new EventLogger(RecordingTracker.hub(sent), 1));
    }

    /** What the picker fragment does when its view is created: the arguments, then the load. */
    private List<MediaDirectoryModel> open(long selectedDirId, MediaScope filter) throws InterruptedException {
        // Both values are set before the load, so the marked album and the query scope follow
        // them.
        viewModel.selectedDirectoryId = selectedDirId;
        viewModel.mediaFilter = filter;
        // runBlocking runs the suspend job to completion on this thread, so albums already holds
        // the list when it returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new LoadDirectoriesJob(viewModel).invoke(c));
        return viewModel.albums.getValue();
    }

    private DirectoryPickerState lastClose() {
        return viewModel.closeEvents.getValue();
    }

    @Test
    public void albumChosenBeforeIsMarkedAndTheChoiceComesBackWithItsName() throws Exception {
        // The third argument is the album id that the assertions check: 10 for Camera and 20 for
        // Download.
        mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_300L, 5_000);
        mediaStore.add("image/jpeg", 1, 20, "Download", 1_600_000_100L, 0);

        // Selected id 20 must mark only the Download entry.
        List<MediaDirectoryModel> albums = open(20, MediaScope.ALL);

        // All albums, Camera, Download.
        assertEquals(3, albums.size());
        assertFalse(albums.get(0).selected);
        assertFalse(albums.get(1).selected);
        assertTrue(albums.get(2).selected);

        // The entry at list index 2 is chosen; the expected index property is 3, one past its list
        // index.
        viewModel.albumSource.onChanged(new DirectoryPickerPresenter.Event.DirectorySelected(albums.get(2)));

        DirectoryPickerState.Exit exit = (DirectoryPickerState.Exit) lastClose();
        // The chosen album is handed back with both its id and its name.
        assertEquals(20L, exit.selectedDirectory.id);
        assertEquals("Download", exit.selectedDirectory.name);
        assertEquals(1, sent.size());
        assertEquals("album_chosen", sent.get(0).name);
        assertEquals(3, sent.get(0).properties.get("index"));
    }

    @Test
    public void dismissingThePickerClosesItWithoutAnAlbum() throws Exception {
        mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_300L, 5_000);
        // Opened with selected id 0.
        open(0, MediaScope.ALL);

        viewModel.albumSource.onChanged(DirectoryPickerPresenter.Event.Dismissed.INSTANCE);

        // A dismissal also produces an Exit, but with a null directory, and logs album_closed
        // instead of album_chosen.
        assertNull(((DirectoryPickerState.Exit) lastClose()).selectedDirectory);
        assertEquals(1, sent.size());
        assertEquals("album_closed", sent.get(0).name);
    }

    /** The scope given by the caller reaches the query: a photos-only pick lists no video album. */
    @Test
    public void photosOnlyPickListsNoVideoAlbum() throws Exception {
        mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_300L, 5_000);
        mediaStore.add("image/jpeg", 1, 20, "Download", 1_600_000_100L, 0);

        // IMAGES scope: the video-only Camera album must be missing, leaving the all-albums entry
        // and Download at index 1.
        List<MediaDirectoryModel> albums = open(0, MediaScope.IMAGES);

        assertEquals(2, albums.size());
        assertEquals(20L, albums.get(1).id);
    }
}
