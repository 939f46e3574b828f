/*
 * Checks the gallery repository against a fake media store content provider, so each repository
 * query runs over rows the test inserted. Each test seeds rows through the provider's add, then
 * calls the suspend functions getMediaItems or getMediaDirectories through runBlocking. It then
 * compares item ids, content uris, mime types, album counts, covers and durations. Within a test,
 * every call goes to the one repository built in setUp, which holds a MediaDirectoryCache, so the
 * order of calls can matter.
 */
package gallery;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.RuntimeEnvironment;

import app.domain.CoroutineDispatcherProvider;
import app.effects.VideoEffects;
import app.effects2.MediaScope;
import app.gallery.GalleryItem;
import app.gallery.MediaDirectory;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import v2.MediaDirectoryCache;

@RunWith(RobolectricTestRunner.class)
public class MediaRepositoryImplTest {
    /**
     * The provider registered in setUp; its add returns the new row's id, from which the tests
     * build the expected item ids and content uris.
     */
    private FakeMediaStoreProvider mediaStore;
    private MediaRepositoryImpl repository;

    @Before
    public void setUp() {
        // Registers the fake provider under the media authority, so the MediaStore content uris
        // the data source queries resolve to it; setUp runs before every test, so each test seeds
        // its own rows.
        mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        // The retriever factory lets missingDurationIsMeasuredFromTheFile supply metadata through
        // Robolectric's shadow; the sample video store gets a null API because nothing in these
        // tests downloads.
        repository = new MediaRepositoryImpl(
                new MediaStoreDataSource(context, MimeTypeMap.getSingleton(), MediaMetadataRetriever::new, new CoroutineDispatcherProvider()),
                new MediaDirectoryCache(null),
                new SampleVideoStoreDataSource(null, new VideoEffects(context), new CoroutineDispatcherProvider()));
    }

    @SuppressWarnings("unchecked")
    private List<GalleryItem> items(long albumId, MediaScope scope, int offset, int limit) throws InterruptedException {
        // runBlocking runs the suspend call to completion on this thread; the lambda's second
        // argument is the continuation, passed as the suspend function's last parameter, and the
        // untyped result is cast back to a list.
        return (List<GalleryItem>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> repository.getMediaItems(albumId, scope, offset, limit, c));
    }

    @SuppressWarnings("unchecked")
    private List<MediaDirectory> directories(MediaScope scope) throws InterruptedException {
        return (List<MediaDirectory>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> repository.getMediaDirectories(scope, c));
    }

    /**
     * Reduces items to their ids in list order, so one assertion checks both which items came back
     * and in what order.
     */
    private static List<String> ids(List<GalleryItem> items) {
        List<String> ids = new ArrayList<>();
        for (GalleryItem item : items) {
            ids.add(item.itemId);
        }
        return ids;
    }

    /** The device's photos and videos are listed newest first, with their content uris. */
    @Test
    public void listsDeviceMediaNewestFirst() throws Exception {
        // Arguments are mime type, media type (1 image, 3 video, as in MediaStore.Files), an album
        // id with its name, a date and a stored duration in milliseconds; the video's date is 100
        // later, so it must be listed first.
        long photo = mediaStore.add("image/jpeg", 1, 10, "Camera", 1_600_000_000L, 0);
        long video = mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_100L, 5_000);

        // Album id 0 asks for all albums together, and offset 0 with limit 50 covers every row
        // seeded here.
        List<GalleryItem> items = items(0, MediaScope.ALL, 0, 50);

        assertEquals(List.of(String.valueOf(video), String.valueOf(photo)), ids(items));
        // The item uri is the external files collection uri followed by the row id, even for a
        // video.
        assertEquals("content://media/external/file/" + video, items.get(0).uri);
        assertEquals("video/mp4", items.get(0).mimeType);
    }

    /** Choosing an album lists only that album's media. */
    @Test
    public void chosenAlbumFiltersTheList() throws Exception {
        mediaStore.add("image/jpeg", 1, 10, "Camera", 1_600_000_000L, 0);
        long download = mediaStore.add("image/jpeg", 1, 20, "Download", 1_600_000_050L, 0);
        mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_100L, 5_000);

        List<MediaDirectory> albums = directories(MediaScope.ALL);
        // Album ids come from the provider's rows, so the test looks the Download album up by name
        // instead of assuming its id.
        MediaDirectory downloads = albums.stream().filter(d -> d.name.equals("Download")).findFirst().get();

        // Download's date falls between the two Camera items, so only filtering by album, not
        // paging or ordering, can leave it as the single result.
        assertEquals(List.of(String.valueOf(download)), ids(items(downloads.directoryId, MediaScope.ALL, 0, 50)));
    }

    /** A scope narrows the list to its kind and to the jpeg and mp4 types the editor takes. */
    @Test
    public void scopeKeepsOnlyItsMediaKinds() throws Exception {
        long photo = mediaStore.add("image/jpeg", 1, 10, "Camera", 1_600_000_000L, 0);
        mediaStore.add("image/png", 1, 10, "Camera", 1_600_000_010L, 0);
        long video = mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_020L, 5_000);
        mediaStore.add("video/webm", 3, 10, "Camera", 1_600_000_030L, 5_000);

        // The png and webm rows are dropped in every scope: IMAGES keeps only the jpeg, VIDEOS
        // only the mp4, and ALL keeps both, newest first.
        assertEquals(List.of(String.valueOf(photo)), ids(items(0, MediaScope.IMAGES, 0, 50)));
        assertEquals(List.of(String.valueOf(video)), ids(items(0, MediaScope.VIDEOS, 0, 50)));
        assertEquals(List.of(String.valueOf(video), String.valueOf(photo)), ids(items(0, MediaScope.ALL, 0, 50)));
    }

    /** Pages follow offset and limit: the second page of two starts at the third newest item. */
    @Test
    public void pagesFollowOffsetAndLimit() throws Exception {
        List<String> newestFirst = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // Each row's date is one higher than the last, and each id is put at the front, so
            // with ids a to e in insert order the list reads e, d, c, b, a.
            newestFirst.add(0, String.valueOf(mediaStore.add("image/jpeg", 1, 10, "Camera", 1_600_000_000L + i, 0)));
        }

        // Offset 2 with limit 2 gives c and b; offset 4 with limit 2 reaches past the end and gets
        // only a, a short last page rather than an error.
        assertEquals(newestFirst.subList(2, 4), ids(items(0, MediaScope.ALL, 2, 2)));
        assertEquals(newestFirst.subList(4, 5), ids(items(0, MediaScope.ALL, 4, 2)));
    }

    /**
     * Albums come newest first, each with its item count and its newest item as the cover, after
     * all of them together (id 0).
     */
    @Test
    public void albumsCarryCountAndNewestCover() throws Exception {
        mediaStore.add("image/jpeg", 1, 10, "Camera", 1_600_000_000L, 0);
        long cameraNewest = mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_300L, 5_000);
        long download = mediaStore.add("image/jpeg", 1, 20, "Download", 1_600_000_100L, 0);

        List<MediaDirectory> albums = directories(MediaScope.ALL);

        // Three entries: the all-albums entry with id 0, then Camera (newest at 1_600_000_300) and
        // Download (newest at 1_600_000_100), even though Download's row was added last.
        assertEquals(3, albums.size());
        assertEquals(0L, albums.get(0).directoryId);
        assertEquals(3, albums.get(0).itemCount);
        // The all-albums entry counts every row and takes the newest row of all, the Camera video,
        // as its cover.
        assertEquals("content://media/external/file/" + cameraNewest, albums.get(0).uri);
        assertEquals("Camera", albums.get(1).name);
        assertEquals(2, albums.get(1).itemCount);
        assertEquals("content://media/external/file/" + cameraNewest, albums.get(1).uri);
        assertEquals("Download", albums.get(2).name);
        assertEquals(1, albums.get(2).itemCount);
        assertEquals("content://media/external/file/" + download, albums.get(2).uri);
    }

    /** An album holding only media outside the scope, or of types the editor can't take, is not listed. */
    @Test
    public void albumsFollowTheScope() throws Exception {
        mediaStore.add("image/jpeg", 1, 10, "Camera", 1_600_000_000L, 0);
        mediaStore.add("video/mp4", 3, 30, "Movies", 1_600_000_100L, 5_000);
        mediaStore.add("image/png", 1, 40, "Screenshots", 1_600_000_200L, 0);

        List<MediaDirectory> images = directories(MediaScope.IMAGES);
        // Two entries remain, the all-albums entry and Camera; Movies holds only a video and
        // Screenshots only a png, so neither is listed.
        assertEquals(2, images.size());
        assertEquals("Camera", images.get(1).name);
    }

    /** Albums listed for one scope are not handed out for another. */
    @Test
    public void albumsOfAnotherScopeAreNotReused() throws Exception {
        mediaStore.add("image/jpeg", 1, 10, "Camera", 1_600_000_000L, 0);
        mediaStore.add("video/mp4", 3, 30, "Movies", 1_600_000_100L, 5_000);

        // Both calls go to the same repository, ALL first and IMAGES second, so the second answer
        // must follow its own scope: Movies drops out, leaving 2.
        assertEquals(3, directories(MediaScope.ALL).size());
        assertEquals(2, directories(MediaScope.IMAGES).size());
    }

    /** A video without a stored duration is measured from its file. */
    @Test
    public void missingDurationIsMeasuredFromTheFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long measured = mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_000L, 0);
        // The shadow retriever is keyed by data source, so it is built from the same external
        // files uri the repository gives this row; 7000 is a millisecond string, the form
        // METADATA_KEY_DURATION values take.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(context, MediaStore.Files.getContentUri("external", measured)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "7000");

        List<GalleryItem> items = items(0, MediaScope.VIDEOS, 0, 50);

        assertEquals(List.of(String.valueOf(measured)), ids(items));
        // The row's stored duration of 0 counts as missing, so the 7000 ms here can only have come
        // from the retriever.
        assertEquals(DurationKt.toDuration(7000L, DurationUnit.MILLISECONDS), items.get(0).duration);
    }
}
