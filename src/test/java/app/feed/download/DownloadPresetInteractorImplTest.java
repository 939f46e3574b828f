/*
 * Tests that DownloadPresetInteractorImpl turns a preset URL into a list of load states: it
 * fetches the zip through RemoteApi, unpacks it into a folder under the presets directory and ends
 * with that folder's name. Each test first registers a response body for HOST with server.put,
 * then collects the whole flow through download, and finally checks the unpacked files and the
 * requests the server recorded. setUp builds a new interactor for every test, and its VideoEffects
 * is the same object ZipFileManager gets, so both use one presets directory.
 */
package app.feed.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.domain.CoroutineDispatcherProvider;
import app.domain.LoadState;
import app.download.data.ZipFileManager;
import app.effects.VideoEffects;
import app.network.RemoteApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/** A feed preset's zip is downloaded from the static host (the local stand-in) and unpacked. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPresetInteractorImplTest extends LocalServerSetup {
    /**
     * HOST is both the host in Retrofit's base URL and the key that server.put routes on, so a
     * request reaches the registered body only when the two agree.
     */
    private static final String HOST = "static.app.example";

    private VideoEffects videoEffects;
    private DownloadPresetInteractorImpl interactor;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RemoteApi api = new Retrofit.Builder().baseUrl("https://" + HOST + "/").client(new OkHttpClient()).build().create(RemoteApi.class);
        videoEffects = new VideoEffects(context);
        CoroutineDispatcherProvider dispatchers = new CoroutineDispatcherProvider();
        interactor = new DownloadPresetInteractorImpl(api, videoEffects, new ZipFileManager(videoEffects, dispatchers), dispatchers);
    }

    /** A zip archive holding one entry with the given text. */
    private static byte[] zipOf(String entry, String text) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Closing the ZipOutputStream writes the archive's central directory, so toByteArray must
        // be read after the try block ends.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip.toByteArray();
    }

    private List<?> download(String url) throws InterruptedException {
        // runBlocking collects the flow to its end on the test thread, so the list holds every
        // state in emission order; the cast is needed because the call returns Object.
        return (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> FlowKt.toList(interactor.downloadPreset(url), new ArrayList<>(), c));
    }

    @Test
    public void presetZipIsDownloadedAndUnpackedIntoItsDirectory() throws Exception {
        server.put(HOST, "/presets/Warm.zip", zipOf("preset.json", "{\"name\":\"warm\"}"));

        List<?> states = download("https://" + HOST + "/presets/Warm.zip");

        // Progress at 0 is emitted before any bytes arrive.
        assertEquals(0f, ((LoadState.Progress) states.get(0)).progress, 0f);
        // Success carries the folder name, the file name without ".zip" and lower-cased: Warm.zip
        // gives "warm".
        assertEquals("warm", ((LoadState.Success<?>) states.get(states.size() - 1)).data);
        File unpacked = new File(new File(videoEffects.getPresetsDir(), "warm"), "preset.json");
        assertEquals("{\"name\":\"warm\"}", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
        // The temporary folder used while unpacking is gone once the flow completes.
        assertFalse(videoEffects.getPresetsTempDir().exists());
        // A recorded request prints as method, host and path, so this checks a single GET for the
        // exact file.
        assertEquals("GET " + HOST + "/presets/Warm.zip", server.getRequests().get(0).toString());
    }

    /** A file in a subfolder is unpacked though the archive holds no entry for the folder. */
    @Test
    public void presetFileInASubfolderWithoutAFolderEntryIsUnpacked() throws Exception {
        server.put(HOST, "/presets/Cool.zip", zipOf("luts/cool.cube", "LUT_3D_SIZE 2"));

        List<?> states = download("https://" + HOST + "/presets/Cool.zip");

        assertEquals("cool", ((LoadState.Success<?>) states.get(states.size() - 1)).data);
        // The entry "luts/cool.cube" lands at presets/cool/luts/cool.cube, so the unpacker must
        // create the luts folder itself.
        File unpacked = new File(new File(videoEffects.getPresetsDir(), "cool"), "luts/cool.cube");
        assertEquals("LUT_3D_SIZE 2", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
    }

    /** A URL without a file name is refused before any request is made. */
    @Test
    public void urlWithoutFileNameFails() throws Exception {
        // The path "/" has no last segment to name the preset.
        List<?> states = download("https://" + HOST + "/");

        assertTrue(states.get(0) instanceof LoadState.Failure);
        assertEquals("preset is not found", ((LoadState.Failure) states.get(0)).message);
        // No recorded request means the URL was refused before any network call.
        assertTrue(server.getRequests().isEmpty());
    }
}
