package app.gallery.mediaimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import app.effects.CodecProbe;
import app.editor.EditorStateHolder;
import app.editor.VideoEditorFragment;
import app.effects2.SourceType;
import app.feed.start.CreateFromStartTest;
import app.ui.binding5.MainScreenBinding;

import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;

import gallery.FakeMediaStoreProvider;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * A photo picked in the gallery is encoded as a five-second still video into the editor's
 * file, and the editor opens on it as a photo-to-video clip. The device's encoder takes the frames
 * the photo-to-video encoder draws into its input surface (ShadowSurfaceEncoder, set up by
 * StartedAppWithModels); its codec here passes each frame on as it gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoImportFromStartTest extends StartedAppWithModels {
    private CodecProbe.VideoQuality quality;
    private boolean probed;
    /** The formats the encoder was configured with. */
    private final List<MediaFormat> configured = new ArrayList<>();

    @Before
    public void registerEncoder() {
        quality = CodecProbe.preferredQuality;
        probed = CodecProbe.hdrSupported;
        // As in a new process: the photo import's codec probe hasn't run.
        CodecProbe.hdrSupported = false;
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1024, 1024, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                out.put(in);
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                configured.add(format);
            }
        }));
    }

    @After
    public void clearEncoder() {
        ShadowMediaCodec.clearCodecs();
        // The import's codec probe: its choice is put back.
        CodecProbe.preferredQuality = quality;
        CodecProbe.hdrSupported = probed;
    }

    /** From the home screen's create: the gallery, the photo (no bytes: gone) picked and select pressed. */
    public static MediaGalleryActivity selectPhoto(byte[] photo) throws InterruptedException {
        FakeMediaStoreProvider mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        long id = mediaStore.add("image/jpeg", 1, 11L, "Camera", 1_700_000_000L, 0L);
        if (photo != null) mediaStore.setContent(id, photo);
        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, GalleryFromStartTest.galleryIntent()).setup().get();
        MainScreenBinding binding = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding();
        CreateFromStartTest.waitFor(() -> binding.list.getChildCount() >= 2);
        binding.list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        binding.button.performClick();
        return gallery;
    }

    /**
     * The user picks a red 4:3 photo and presses select: it is fitted into the full-HD frame
     * (1440x1080) and drawn as 151 frames (five seconds at 30 fps, its end included) into the
     * encoder, whose output lands in the editor's file; the gallery returns it and the home screen
     * opens the editor on it as a photo-to-video clip. Native graphics: the legacy ones scale the
     * photo into a corner of the frame only.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void selectingAPhotoEncodesItAsAVideoAndOpensTheEditor() throws Exception {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 30; y++) for (int x = 0; x < 40; x++) image.setRGB(x, y, 0xff0000);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);

        MediaGalleryActivity gallery = selectPhoto(jpeg.toByteArray());

        ShadowActivity galleryShadow = GalleryFromStartTest.importFinished(gallery);
        assertEquals(1, configured.size());
        assertEquals(1440, configured.get(0).getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(1080, configured.get(0).getInteger(MediaFormat.KEY_HEIGHT));
        assertEquals(CodecProbe.preferredQuality.getDefaultBitrate(), configured.get(0).getInteger(MediaFormat.KEY_BIT_RATE));
        // The host encoder writes each frame's presentation time (us): one frame every 1/30 s up to 5 s.
        File imported = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "editor"), "original_target.mp4");
        ByteBuffer written = ByteBuffer.wrap(Files.readAllBytes(imported.toPath())).order(ByteOrder.nativeOrder());
        assertEquals(151 * 8, written.remaining());
        for (int i = 0; i <= 150; i++) assertEquals(i * 1_000_000L / 30, written.getLong());

        assertEquals(Activity.RESULT_OK, galleryShadow.getResultCode());
        Intent result = galleryShadow.getResultIntent();
        ShadowActivity home = Shadows.shadowOf(GalleryFromStartTest.main);
        home.receiveResult(new Intent(GalleryFromStartTest.main, MediaGalleryActivity.class), Activity.RESULT_OK, result);
        CreateFromStartTest.waitFor(() -> home.peekNextStartedActivityForResult() != null);
        Intent editor = home.getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName(GalleryFromStartTest.main, VideoEditorActivity.class), editor.getComponent());
        assertEquals(result.getParcelableExtra("extra_editor_uri"), editor.getParcelableExtra("com.velbero.app.feature.editor.SourceUri"));
        assertEquals(SourceType.IMG2VIDEO, editor.getSerializableExtra("com.velbero.app.feature.editor.PipelineMode"));

        // The editor starts on it (the host's media extractor does not parse the muxed file: it is
        // told the clip's track), reports the upload (a photo has no video resolution to read) and
        // takes the photo as the video holds it for its frame (the one effects run on).
        MediaFormat clip = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1440, 1080);
        clip.setLong(MediaFormat.KEY_DURATION, 5_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(imported.getAbsolutePath()), clip, new byte[16]);
        ActivityController<VideoEditorActivity> opened = Robolectric.buildActivity(VideoEditorActivity.class, editor).setup();
        try {
            backendEvent("video_uploaded", "\"resolution\":\"0x0\"");
            EditorStateHolder state = ((VideoEditorFragment) opened.get().getSupportFragmentManager().findFragmentByTag("VideoEditorFragment")).getMasterViewModel().editorRepository;
            CreateFromStartTest.waitFor(() -> state.getSourceBitmap() != null);
            Bitmap frame = state.getSourceBitmap();
            assertEquals(1440, frame.getWidth());
            assertEquals(1080, frame.getHeight());
            // The photo fills the frame: red at its corners and centre.
            for (int[] at : new int[][] {{0, 0}, {1439, 0}, {720, 540}, {0, 1079}, {1439, 1079}}) {
                int color = frame.getPixel(at[0], at[1]);
                assertEquals(255, Color.red(color), 12);
                assertEquals(0, Color.green(color), 12);
                assertEquals(0, Color.blue(color), 12);
            }
        } finally {
            opened.pause().stop().destroy();
        }
    }

    /** A photo that can't be read (gone since listed): nothing is encoded, the gallery stays and shows the failure. */
    @Test
    public void anUnreadablePhotoShowsTheFailure() throws Exception {
        MediaGalleryActivity gallery = selectPhoto(null);

        CreateFromStartTest.waitFor(() -> GalleryBackendFromStartTest.failure(gallery) != null);
        assertEquals("DLG_FAIL_N_RETRY", GalleryBackendFromStartTest.failure(gallery).dialogCode.getValue());
        assertFalse(new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "editor"), "original_target.mp4").exists());
        assertFalse(gallery.isFinishing());
    }

    /** An encoder that refuses the photo's format: nothing is kept, the gallery stays and shows the failure. */
    @Test
    public void anEncoderThatFailsShowsTheFailure() throws Exception {
        ShadowMediaCodec.clearCodecs();
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1 << 22, 1 << 20, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
            }

            @Override
            public void onConfigured(MediaFormat format, android.view.Surface surface, android.media.MediaCrypto crypto, int flags) {
                throw new IllegalStateException("format not supported");
            }
        }));
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        MediaGalleryActivity refused = selectPhoto(jpeg.toByteArray());

        CreateFromStartTest.waitFor(() -> GalleryBackendFromStartTest.failure(refused) != null);
        assertEquals("DLG_FAIL_N_RETRY", GalleryBackendFromStartTest.failure(refused).dialogCode.getValue());
        assertFalse(new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "editor"), "original_target.mp4").exists());
        assertFalse(refused.isFinishing());
    }
}
