package app.editor;

import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import app.analytics.AnalyticsEvents;
import app.effects2.SourceType;
import app.feature.support.VideoEditorContract;
import app.storage.EditorEvents;
import models.NNModelManager;
import registry.ModuleRegistry;
import velbero.effects.state.ResourceStateHolder.ResourceState;

/**
 * Opens the editor as the gallery opens it after an import (VideoEditorContract's intent, the app
 * started from the manifest). What the host can't give is staged the way the import leaves it: the
 * imported clip in files/editor (a 2 s 320x240 video track the host's media extractor and metadata
 * reader report for it) and the neural-net models READY (TensorFlow Lite's natives don't load on
 * this host, so the app's own model manager is marked as its load would leave it). close() puts
 * the model state back.
 */
public final class EditorTestSetup implements AutoCloseable {
    public final Application app = RuntimeEnvironment.getApplication();
    public final File clip = new File(new File(app.getFilesDir(), "editor"), "original_target.mp4");
    private final NNModelManager models = ModuleRegistry.instance.getModelManager();
    private final ResourceState stateBefore = models.getState();

    public EditorTestSetup() throws Exception {
        // The database stand-in is one per process: a test before this one (another app start
        // in the same JVM) may have used it already.
        Field database = com.google.firebase.database.FirebaseDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        setModelState(ResourceState.READY);
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[16]);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
        format.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getAbsolutePath()), format, new byte[64]);
        DataSource.setFileDescriptorTransform((fd, offset) -> "clip");
        ShadowMediaMetadataRetriever.addMetadata("clip", MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata("clip", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata("clip", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
    }

    /** The editor activity opened for the imported clip, its screen shown. */
    public VideoEditorActivity open() {
        EditorRequest request = new EditorRequest(SourceType.VIDEO, Uri.fromFile(clip), null,
                EditorEvents.EntryPoint.START_PRESSED, null, AnalyticsEvents.ActionScreen.FEED,
                AnalyticsEvents.ClickButtonEvent.START_PROJECT, null);
        Intent intent = new VideoEditorContract(1).createIntent(app, request);
        VideoEditorActivity activity = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup().get();
        EditorHost.settle();
        return activity;
    }

    private void setModelState(ResourceState state) throws Exception {
        Field field = models.getClass().getDeclaredField("state");
        field.setAccessible(true);
        field.set(models, state);
    }

    @Override
    public void close() throws Exception {
        setModelState(stateBefore);
        DataSource.reset();
    }
}
