package app.editor;

import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;
import com.velbero.app.VelberoApp;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import app.analytics.AnalyticsEvents;
import app.di2.AppComponent;
import app.effects.VideoEffects;
import app.effects.core.EffectsConfig;
import app.effects2.SourceType;
import app.feature.support.VideoEditorContract;
import app.storage.EditorEvents;
import effects.model.Source;
import kotlin.coroutines.Continuation;
import models.NNModelManager;
import velbero.effects.state.ResourceStateHolder;

/**
 * Test host: the editor as the start screen opens it (VideoEditorContract's intent) on an imported
 * 3 s 320x240 clip. The editor opens only once the NN models are loaded; TFLite, which loads
 * them, has no JVM natives here, so the graph's model manager is a stand-in that reports them
 * loaded (as AppUpdateCheckTest puts the store's fake in the graph). The clip's track and metadata
 * are what Robolectric's MediaExtractor and MediaMetadataRetriever report for it; reset() clears
 * the file-descriptor naming after the test.
 */
public final class EditorHost {
    static final String SOURCE = "editor-source";

    private EditorHost() {
    }

    public static VideoEditorActivity open() throws Exception {
        // The Realtime Database stand-in is one per process, as on a device, where the editor's
        // disabled-effects loader enables its persistence once; each test here is a new app start.
        Field database = FirebaseDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        AppComponent graph = (AppComponent) ((VelberoApp) app).generatedComponent();
        NNModelManager loaded = new NNModelManager() {
            @Override
            public ResourceStateHolder.ResourceState getState() {
                return ResourceStateHolder.ResourceState.READY;
            }

            @Override
            public EffectsConfig getModels() {
                throw new AssertionError("no model expected");
            }

            @Override
            public Object load(Source type, Continuation<? super Boolean> continuation) {
                return true;
            }
        };
        graph.videoPipeline = () -> loaded;

        // The imported clip (the import copies the picked video here before the editor opens).
        File original = new VideoEffects(app).getOriginalTargetFile();
        original.getParentFile().mkdirs();
        original.createNewFile();
        MediaFormat clip = MediaFormat.createVideoFormat("video/avc", 320, 240);
        clip.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(original.getAbsolutePath()), clip, new byte[16]);
        // Its sound, which the import extracts next to it.
        File audio = new VideoEffects(app).getOriginalAudioFile();
        audio.createNewFile();
        MediaFormat sound = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        sound.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        sound.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(audio.getAbsolutePath()), sound, new byte[16]);
        DataSource.setFileDescriptorTransform((fd, offset) -> SOURCE);
        for (DataSource source : new DataSource[] {DataSource.toDataSource(SOURCE), DataSource.toDataSource(app, Uri.fromFile(original))}) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        }

        EditorRequest request = new EditorRequest(SourceType.VIDEO, Uri.fromFile(original), null,
                EditorEvents.EntryPoint.START_PRESSED, null, AnalyticsEvents.ActionScreen.FEED,
                AnalyticsEvents.ClickButtonEvent.START_PROJECT, null);
        Intent intent = new VideoEditorContract(1).createIntent(app, request);
        VideoEditorActivity activity = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        return activity;
    }

    /** Lets the editor's main-thread work and short delays (scene changes, list loads) run. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** A drag of a slider's thumb by dx pixels, as a finger does it. */
    public static void dragThumb(View slider, View thumb, float dx) {
        float x = thumb.getLeft() + thumb.getTranslationX() + thumb.getWidth() / 2f;
        float y = thumb.getTop() + thumb.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
        settle();
    }

    public static VideoEditorFragment editor(VideoEditorActivity activity) {
        return (VideoEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoEditorFragment");
    }

    public static SaveVideoViewModelDelegate save(VideoEditorActivity activity) {
        MasterViewModel viewModel = editor(activity).getMasterViewModel();
        return viewModel.effectsViewModel;
    }

    /** The share screen the editor shows over itself, if any. */
    public static app.videoresult.flow.ShareVideoFragment shareScreen(VideoEditorActivity activity) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.videoresult.flow.ShareVideoFragment) {
                return (app.videoresult.flow.ShareVideoFragment) fragment;
            }
        }
        return null;
    }

    public static void reset() {
        DataSource.reset();
    }
}
