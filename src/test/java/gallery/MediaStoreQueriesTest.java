package gallery;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import app.domain.CoroutineDispatcherProvider;
import app.effects2.MediaScope;
import app.gallery.GalleryItem;
import app.gallery.MediaDirectory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gallery's MediaStore queries against Robolectric's content resolver, with the device's media
 * in a MediaStore-like provider.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreQueriesTest {
    private FakeMediaStoreProvider mediaStore;
    private MediaStoreDataSource dataSource;

    @Before
    public void setUp() {
        mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        dataSource = new MediaStoreDataSource(RuntimeEnvironment.getApplication(), MimeTypeMap.getSingleton(),
                MediaMetadataRetriever::new, new CoroutineDispatcherProvider());
    }

    @SuppressWarnings("unchecked")
    private List<MediaDirectory> albums(MediaScope scope) throws InterruptedException {
        List<MediaDirectory> albums = (List<MediaDirectory>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new MediaDirectoriesQuery(scope, dataSource, null));
        albums.sort(Comparator.comparing(d -> d.name));
        return albums;
    }

    @SuppressWarnings("unchecked")
    private List<String> items(long albumId, MediaScope scope, int limit, int offset) throws InterruptedException {
        List<GalleryItem> items = (List<GalleryItem>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new MediaItemsQuery(albumId, scope, dataSource, limit, offset, null));
        List<String> ids = new ArrayList<>();
        for (GalleryItem item : items) {
            ids.add(item.itemId);
        }
        return ids;
    }

    /** D1: the device's photos and videos are listed newest first, each with its content uri and type. */
    @Test
    public void deviceMediaListedNewestFirst() throws Exception {
        long photo = mediaStore.add("image/jpeg", 1, 10, "Camera", 1_600_000_000L, 0);
        long video = mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_100L, 5_000);

        @SuppressWarnings("unchecked")
        List<GalleryItem> items = (List<GalleryItem>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new MediaItemsQuery(0L, MediaScope.ALL, dataSource, 50, 0, null));

        assertEquals(2, items.size());
        assertEquals(String.valueOf(video), items.get(0).itemId);
        assertEquals("content://media/external/file/" + video, items.get(0).uri);
        assertEquals("video/mp4", items.get(0).mimeType);
        assertEquals(String.valueOf(photo), items.get(1).itemId);
        assertEquals(1_600_000_000L, items.get(1).dateAdded.getEpochSecond());
    }

    /** D2: a chosen album lists only its own media. */
    @Test
    public void chosenAlbumFiltersTheItems() throws Exception {
        mediaStore.add("image/jpeg", 1, 10, "Camera", 1_600_000_000L, 0);
        long download = mediaStore.add("image/jpeg", 1, 20, "Download", 1_600_000_050L, 0);
        mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_100L, 5_000);

        assertEquals(List.of(String.valueOf(download)), items(20L, MediaScope.ALL, 50, 0));
        assertEquals(2, items(10L, MediaScope.ALL, 50, 0).size());
    }

    /** A scope keeps only its kind, and only the jpeg and mp4 types the editor takes. */
    @Test
    public void itemsFollowTheScope() throws Exception {
        long photo = mediaStore.add("image/jpeg", 1, 10, "Camera", 1_600_000_000L, 0);
        mediaStore.add("image/png", 1, 10, "Camera", 1_600_000_010L, 0);
        long video = mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_020L, 5_000);
        mediaStore.add("video/webm", 3, 10, "Camera", 1_600_000_030L, 5_000);

        assertEquals(List.of(String.valueOf(photo)), items(0L, MediaScope.IMAGES, 50, 0));
        assertEquals(List.of(String.valueOf(video)), items(0L, MediaScope.VIDEOS, 50, 0));
        assertEquals(List.of(String.valueOf(video), String.valueOf(photo)), items(0L, MediaScope.ALL, 50, 0));
    }

    /** Pages follow limit and offset: the second page of two starts at the third newest item. */
    @Test
    public void pagesFollowLimitAndOffset() throws Exception {
        List<String> newestFirst = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            newestFirst.add(0, String.valueOf(mediaStore.add("image/jpeg", 1, 10, "Camera", 1_600_000_000L + i, 0)));
        }

        assertEquals(newestFirst.subList(2, 4), items(0L, MediaScope.ALL, 2, 2));
        assertEquals(newestFirst.subList(4, 5), items(0L, MediaScope.ALL, 2, 4));
    }

    /** D2: the album list names each album once, with its item count and newest item as cover. */
    @Test
    public void albumsListedWithCountAndNewestCover() throws Exception {
        mediaStore.add("image/jpeg", 1, 10, "Camera", 1_600_000_000L, 0);
        long cameraNewest = mediaStore.add("video/mp4", 3, 10, "Camera", 1_600_000_300L, 5_000);
        long download = mediaStore.add("image/jpeg", 1, 20, "Download", 1_600_000_100L, 0);

        List<MediaDirectory> albums = albums(MediaScope.ALL);

        assertEquals(2, albums.size());
        assertEquals("Camera", albums.get(0).name);
        assertEquals(10, albums.get(0).directoryId);
        assertEquals(2, albums.get(0).itemCount);
        assertEquals("content://media/external/file/" + cameraNewest, albums.get(0).uri);
        assertEquals(1_600_000_300_000L, albums.get(0).dateModified.getTime());
        assertEquals("Download", albums.get(1).name);
        assertEquals(1, albums.get(1).itemCount);
        assertEquals("content://media/external/file/" + download, albums.get(1).uri);
    }

    /** An album holding only media outside the scope, or of types the editor can't take, is not listed. */
    @Test
    public void albumsFollowTheScope() throws Exception {
        mediaStore.add("image/jpeg", 1, 10, "Camera", 1_600_000_000L, 0);
        mediaStore.add("video/mp4", 3, 30, "Movies", 1_600_000_100L, 5_000);
        mediaStore.add("image/png", 1, 40, "Screenshots", 1_600_000_200L, 0);

        assertEquals(1, albums(MediaScope.IMAGES).size());
        assertEquals("Camera", albums(MediaScope.IMAGES).get(0).name);
        assertEquals("Movies", albums(MediaScope.VIDEOS).get(0).name);
        assertEquals(2, albums(MediaScope.ALL).size());
    }
}
