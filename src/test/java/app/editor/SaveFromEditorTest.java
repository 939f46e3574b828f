package app.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieDrawable;
import com.velbero.app.R;
import com.velbero.app.host.ShadowSurfaceEncoder;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.editor.data.EditorProcessorModule;
import app.effects.VideoEffects;
import app.progress.ProgressModel;
import app.settings.VideoEditorPreferences;
import app.videoresult.flow.ShareVideoFragment;
import stubserver.LocalServer;

/**
 * From the editor screen (opened as the start screen opens it, see EditorHost). The
 * editor's Save renders the edit through the transcoder into temp_edited_target.mp4 (its video
 * encoder is the test host's surface-fed encoder, ShadowSurfaceEncoder); the rendered file is
 * copied into a pending MediaStore row that is then released, the saved count grows, and the
 * share screen announces the save. A save whose estimated output does not fit in the free space
 * ends before any file is written, and cancelling the save's progress overlay stops it; both
 * leave the gallery and the share screen untouched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSurfaceEncoder.class, ShadowSurfaceEncoder.Egl.class, ShadowSurfaceEncoder.EglExt.class})
public class SaveFromEditorTest extends EditorHost {
    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textOf(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The body of the analytics request of the event type the backend got, or null. */
    private static String backendGot(String type) {
        for (LocalServer.Request request : backend.getRequests()) {
            if (request.path.equals("/api/v1/analytics") && request.bodyText().contains("\"event_type\":\"" + type + "\"")) {
                return request.bodyText();
            }
        }
        return null;
    }

    /**
     * The user taps Save; returns once the save has ended (the share screen's tests start from
     * it). Needs the test host's encoder (ShadowSurfaceEncoder).
     */
    static void saveFromEditor(VideoEditorActivity activity) throws InterruptedException {
        SaveVideoViewModelDelegate save = EditorHost.save(activity);
        // Once rendered, the save probes its output by its path: the host's media extractor and
        // metadata reader (which don't parse the muxed file) report a video in it.
        renderedAs(MediaFormat.createVideoFormat("video/avc", 320, 240));

        activity.findViewById(R.id.saveButton).performClick();
        for (int i = 0; i < 1000 && !save.saveJob.isCompleted(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(save.saveJob.isCompleted());
    }

    /** What the host's media extractor and metadata reader report for the rendered output: one track of the given format. */
    static void renderedAs(MediaFormat track) {
        String output = rendered().getAbsolutePath();
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(output), track, new byte[8]);
        ShadowMediaMetadataRetriever.addMetadata(output, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(output, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(output, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
    }

    private static File rendered() {
        return new File(new VideoEffects(RuntimeEnvironment.getApplication()).getEditorDir(), "temp_edited_target.mp4");
    }

    @Test
    public void aSavedEditIsRenderedIntoTheGalleryAndTheShareScreenAnnouncesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoEditorActivity activity = EditorHost.open();
        SaveVideoViewModelDelegate save = EditorHost.save(activity);
        File output = rendered();
        output.delete();
        // The media store the save gateway writes through.
        ContentResolver resolver = ((EditorProcessorModule) save.getSaveGateway()).context.getContentResolver();
        ShadowContentResolver shadowResolver = Shadows.shadowOf(resolver);
        // The first row this media store hands out.
        Uri row = Uri.parse(MediaStore.Video.Media.getContentUri("external_primary") + "/1");
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowResolver.registerOutputStream(row, gallery);

        saveFromEditor(activity);

        // The clip's one frame, encoded (the host encoder's 8 bytes), and its sound sample (16 bytes).
        byte[] video = Files.readAllBytes(output.toPath());
        assertEquals(8 + 16, video.length);
        ContentValues inserted = shadowResolver.getInsertStatements().get(0).getContentValues();
        assertEquals(MediaStore.Video.Media.getContentUri("external_primary"), shadowResolver.getInsertStatements().get(0).getUri());
        assertTrue(inserted.getAsString("_display_name"), inserted.getAsString("_display_name").matches("editor_\\d+\\.mp4"));
        assertEquals(Integer.valueOf(1), inserted.getAsInteger("is_pending"));
        assertArrayEquals(video, gallery.toByteArray());
        // Released to other apps only once the copy is complete.
        ShadowContentResolver.UpdateStatement released = shadowResolver.getUpdateStatements().get(0);
        assertEquals(row, released.getUri());
        assertEquals(Integer.valueOf(0), released.getContentValues().getAsInteger("is_pending"));
        assertEquals(1, new VideoEditorPreferences(app.getSharedPreferences(app.getPackageName() + "_preferences", 0)).getVideoSavedCount());

        ShareVideoFragment share = EditorHost.shareScreen(activity);
        assertEquals(row, share.resultFileUri);
        assertEquals(app.getString(R.string.saved_to_gallery), textOf(ShadowToast.getLatestToast().getView()));
        // Above the text, the toast plays its "saved" animation (the bundled asset, loaded off the main thread).
        TextView toastText = ShadowToast.getLatestToast().getView().findViewById(R.id.toastTextView);
        for (int i = 0; i < 200 && toastText.getCompoundDrawables()[1] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        assertTrue(toastText.getCompoundDrawables()[1] instanceof LottieDrawable);
        // The saved count goes to the analytics backend as a user property, and the save's events
        // with the source video's properties (read through its media store row).
        for (int i = 0; i < 200 && (backendGot("video_saved_count") == null || backendGot("video_saved") == null || backendGot("project_saved") == null); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        assertTrue(backendGot("video_saved_count") != null);
        assertTrue(backendGot("video_saved"), backendGot("video_saved").contains("\"resolution\":\"320x240\""));
        assertTrue(backendGot("project_saved"), backendGot("project_saved").contains("\\\"resolution\\\":\\\"320x240\\\""));
    }

    /** A muted edit saved, back from the share screen, undo and Save again: the gallery gets a second video. */
    @Test
    public void aSaveAfterAnUndoAddsTheNewVideoToTheGallery() throws Exception {
        VideoEditorActivity activity = VolumeFromEditorTest.mute();
        ShadowContentResolver resolver = Shadows.shadowOf(((EditorProcessorModule) EditorHost.save(activity).getSaveGateway()).context.getContentResolver());
        for (int row = 1; row <= 2; row++) {
            resolver.registerOutputStream(Uri.parse(MediaStore.Video.Media.getContentUri("external_primary") + "/" + row), new ByteArrayOutputStream());
        }
        saveFromEditor(activity);
        EditorHost.shareScreen(activity).requireView().findViewById(R.id.backButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.undoButton).performClick();
        EditorHost.settle();

        saveFromEditor(activity);
        assertEquals(2, resolver.getInsertStatements().size());
    }

    @Test
    public void aSaveThatDoesNotFitStopsBeforeWritingAnything() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        SaveVideoViewModelDelegate save = EditorHost.save(activity);
        File output = rendered();
        output.delete();
        // 10 blocks of 4 KB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 10, 10);

        activity.findViewById(R.id.saveButton).performClick();
        for (int i = 0; i < 200 && !save.saveJob.isCompleted(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertTrue(save.saveJob.isCompleted());
        assertFalse(save.saveJob.isCancelled());
        assertFalse(output.exists());
        assertEquals(new ProgressModel(null), save.host.getProgress().getValue());
        assertTrue(Shadows.shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(EditorHost.shareScreen(activity));
    }

    /**
     * A render whose output holds no video (the host's reader finds only its sound track) is a
     * failed save: nothing reaches the gallery and the share screen does not open, though the
     * editor's own clip has its video.
     */
    @Test
    public void aRenderWithoutAVideoTrackIsNotSaved() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        SaveVideoViewModelDelegate save = EditorHost.save(activity);
        String clip = new VideoEffects(RuntimeEnvironment.getApplication()).getOriginalTargetFile().getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        renderedAs(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2));

        activity.findViewById(R.id.saveButton).performClick();
        for (int i = 0; i < 1000 && !save.saveJob.isCompleted(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(save.saveJob.isCompleted());
        assertTrue(rendered().exists());
        assertEquals(new ProgressModel(null), save.host.getProgress().getValue());
        assertTrue(Shadows.shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(EditorHost.shareScreen(activity));
    }

    @Test
    public void cancellingTheSaveOverlayStopsTheSave() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        SaveVideoViewModelDelegate save = EditorHost.save(activity);

        activity.findViewById(R.id.saveButton).performClick();
        assertTrue(save.saveJob.isActive());
        activity.findViewById(R.id.progressOverlay).findViewById(R.id.cancelButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(save.saveJob.isCancelled());
        assertEquals(new ProgressModel(null), save.host.getProgress().getValue());
        assertTrue(Shadows.shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertNull(EditorHost.shareScreen(activity));
    }
}
