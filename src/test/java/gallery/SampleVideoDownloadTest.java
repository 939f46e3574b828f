/*
 * Downloads sample videos through MediaInteractorImpl and a Retrofit client whose requests are
 * answered and recorded by the server from LocalServerSetup. The tests then check the written
 * file, the recorded request and the failure cases on disk. The store that writes the file is also
 * handed to a MediaRepositoryImpl, so the sample list is read from the directory the download
 * used.
 */
package gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

import app.domain.CoroutineDispatcherProvider;
import app.domain.Result2;
import app.effects.VideoEffects;
import app.gallery.SampleItem;
import app.gallery.data.MediaInteractorImpl;
import output.OutputConfig;
import app.gallery.data.VideoSampleApi;
import app.feed.download.LocalServerSetup;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

import v2.MediaDirectoryCache;

/** A sample video is downloaded from the static CDN (the local stand-in) into the app's files. */
@RunWith(RobolectricTestRunner.class)
public class SampleVideoDownloadTest extends LocalServerSetup {
    /**
     * Host the API's base url points at; each test registers served paths under this host and
     * matches recorded requests against it.
     */
    private static final String CDN_HOST = "static.app.example";

    private VideoEffects videoEffects;
    private SampleVideoStoreDataSource store;
    private MediaInteractorImpl interactor;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Retrofit builds VideoSampleApi over a plain OkHttpClient; requests to this host reach
        // the test server, which records them.
        VideoSampleApi api = new Retrofit.Builder()
                .baseUrl("https://" + CDN_HOST + "/")
                .client(new OkHttpClient())
                .build()
                .create(VideoSampleApi.class);
        videoEffects = new VideoEffects(context);
        // The store and the interactor share this VideoEffects, so getSampleVideosDir in the tests
        // names the directory the download writes into.
        store = new SampleVideoStoreDataSource(api, videoEffects, new CoroutineDispatcherProvider());
        // The download needs neither the photo encoder nor the transcoder.
        interactor = new MediaInteractorImpl(context, () -> null, new OutputConfig(), store, videoEffects, new CoroutineDispatcherProvider(), () -> null);
    }

    private Result2<?> download(String id) throws InterruptedException {
        // Runs the suspend download to completion and returns its Result2 untyped; the tests tell
        // Success from Failure by type.
        return (Result2<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> interactor.download(id, c));
    }

    @Test
    public void sampleIsDownloadedAndListedWithItsLocalFile() throws Exception {
        byte[] video = "not really an mp4, but bytes all the same".getBytes();
        // The server serves these bytes at this path; any content works, because the test compares
        // bytes rather than decoding a video.
        server.put(CDN_HOST, "/samples/d93ea711.mp4", video);

        Result2<?> result = download("d93ea711");

        // The file is named after the sample id plus .mp4 inside the sample videos directory, and
        // Success carries its absolute path.
        File expected = new File(videoEffects.getSampleVideosDir(), "d93ea711.mp4");
        assertEquals(expected.getAbsolutePath(), ((Result2.Success<?>) result).data);
        assertArrayEquals(video, Files.readAllBytes(expected.toPath()));
        // The first recorded request is a GET on the host for the id's path under /samples.
        assertEquals("GET " + CDN_HOST + "/samples/d93ea711.mp4", server.getRequests().get(0).toString());

        // A repository built over the same store lists the samples, so it sees the file the
        // download just wrote.
        MediaRepositoryImpl repository = new MediaRepositoryImpl(
                new MediaStoreDataSource(RuntimeEnvironment.getApplication(), MimeTypeMap.getSingleton(), MediaMetadataRetriever::new, new CoroutineDispatcherProvider()),
                new MediaDirectoryCache(null), store);
        @SuppressWarnings("unchecked")
        List<SampleItem> samples = (List<SampleItem>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> repository.getSampleMediaItems(c));
        // Six samples are listed; the first carries the downloaded file's path as its uri, and the
        // second has a null uri.
        assertEquals(6, samples.size());
        assertEquals(expected.getAbsolutePath(), samples.get(0).uri);
        assertNull(samples.get(1).uri);
    }

    /** A broken connection reports a failure and leaves no partial file behind. */
    @Test
    public void brokenDownloadFailsWithoutLeavingFiles() throws Exception {
        // Closing the server first makes the request fail at the connection, before any bytes
        // arrive.
        server.close();

        Result2<?> result = download("58545870");

        assertTrue(result instanceof Result2.Failure);
        File directory = videoEffects.getSampleVideosDir();
        assertFalse(new File(directory, "58545870.mp4").exists());
        // Neither the final file nor a .tmp file beside it may remain after the failure.
        assertFalse(new File(directory, "58545870.mp4.tmp").exists());
    }

    /** A sample the CDN doesn't have (404) fails instead of handing on a file that was never written. */
    @Test
    public void missingSampleFailsWithoutAFile() throws Exception {
        // No path was registered for this id, so the server answers 404 and the result must be a
        // Failure with no file written.
        Result2<?> result = download("58545870");

        assertTrue(result instanceof Result2.Failure);
        assertFalse(new File(videoEffects.getSampleVideosDir(), "58545870.mp4").exists());
    }
}
