/*
 * Checks ZipUnpacker against the app's folders from AppDirs. The zip helper writes a temporary
 * archive from name and content pairs, with a null content giving an entry with no bytes.
 * unzipFile must extract into the target folder, create subfolders that have no entry of their
 * own, drop __MACOSX entries and entries with ".." that point outside, and refuse more than 1024
 * entries. saveStreamWithProgress must copy a stream to a file, report each chunk as a share of
 * the given estimate, and close the input.
 */
package app.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipUnpackerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppDirs dirs = new AppDirs(context);
    /**
     * The second constructor argument is null in these tests.
     */
    private final ZipUnpacker unpacker = new ZipUnpacker(dirs, null);

    /**
     * Arguments alternate between name and content, so an even count is expected.
     */
    private File zip(String... namesAndContents) throws IOException {
        File file = File.createTempFile("test", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndContents[i]));
                if (namesAndContents[i + 1] != null) {
                    out.write(namesAndContents[i + 1].getBytes("UTF-8"));
                }
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void unzipsModelsIntoNnModelsDirAndSkipsMacMetadataAndEscapingEntries() throws Exception {
        File zip = zip(
                "segmentation/", null,
                "segmentation/model.tflite", "weights",
                "p2m_encrypted", "cipher",
                "__MACOSX/._p2m_encrypted", "meta",
                "../escape.txt", "outside");

        // unzipFile returns the folder it extracted into.
        File result = unpacker.unzipFile(dirs.nnModelsDir(), zip);

        assertEquals(new File(context.getFilesDir(), "nnModels"), result);
        assertEquals("weights", new String(Files.readAllBytes(new File(result, "segmentation/model.tflite").toPath()), "UTF-8"));
        assertEquals("cipher", new String(Files.readAllBytes(new File(result, "p2m_encrypted").toPath()), "UTF-8"));
        assertFalse(new File(result, "__MACOSX").exists());
        // "../escape.txt" under filesDir/nnModels would land at filesDir/escape.txt, which must
        // not exist.
        assertFalse(new File(context.getFilesDir(), "escape.txt").exists());
    }

    @Test
    public void unzipsAFileInASubfolderThatHasNoDirectoryEntry() throws Exception {
        File zip = zip("sod/model.tflite", "weights");

        File result = unpacker.unzipFile(dirs.nnModelsDir(), zip);

        assertEquals("weights", new String(Files.readAllBytes(new File(result, "sod/model.tflite").toPath()), "UTF-8"));
    }

    @Test
    public void refusesArchivesWithMoreThan1024Entries() throws Exception {
        List<String> entries = new ArrayList<>();
        // Creates 1025 one-byte entries, one more than the limit of 1024.
        for (int i = 0; i < 1025; i++) {
            entries.add("f" + i);
            entries.add("x");
        }
        File zip = zip(entries.toArray(new String[0]));
        try {
            unpacker.unzipFile(dirs.effectsResourcesDir(), zip);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Too many files to unzip.", e.getMessage());
        }
    }

    @Test
    public void savesStreamReportingProgressAgainstTheEstimate() throws Exception {
        // This is 16384 bytes. Given an estimate of twice that (32768), the expected progress
        // values match 8192-byte reads: 8192/32768 = 0.25, then 16384/32768 = 0.5.
        byte[] data = new byte[8192 * 2];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        final List<Float> progress = new ArrayList<>();
        final boolean[] closed = {false};
        // Overrides close to record that the unpacker closed the stream.
        ByteArrayInputStream in = new ByteArrayInputStream(data) {
            @Override
            public void close() throws IOException {
                closed[0] = true;
                super.close();
            }
        };

        // The callback is a Kotlin function type returning Unit, so the Java lambda returns
        // Unit.INSTANCE.
        File file = unpacker.saveStreamWithProgress(new File(dirs.nnModelsDir(), "temp"), "job.zip", in, data.length * 2L, p -> {
            progress.add(p);
            return kotlin.Unit.INSTANCE;
        });

        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        // There are two reports, one per chunk, with none at the end.
        assertEquals(2, progress.size());
        assertEquals(0.25f, progress.get(0), 0.0001f);
        assertEquals(0.5f, progress.get(1), 0.0001f);
        assertTrue(closed[0]);
    }
}
