package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.videoplayer.GLVideoView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.analytics.AnalyticsEvents;
import app.analytics3.StartedAppBackend;
import app.editor.EditorHost;
import app.editor.EditorRequest;
import app.editor.EditorTestSetup;
import app.editor.VideoEditorFragment;
import app.effects2.SourceType;
import app.feature.support.VideoEditorContract;
import app.neuralnet.ModelsFromStartTest;
import app.neuralnet.ResourceRepository;
import app.storage.EditorEvents;
import kotlinx.coroutines.Job;
import stubserver.FilesServer;
import stubserver.LocalServer;
import velbero.effects.state.ResourceStateHolder.ResourceState;

/**
 * E6 apply from the program's start: home → create → gallery, the models downloaded from the
 * backend stand-in and loaded, the editor opened through its contract, where the automatic
 * segmentation picks the subject of the clip's first frame. A tap on a catalog effect and on apply
 * starts the effect over the video in the video effect pipeline: the editor turns to processing
 * and the backend gets debug_pipeline_started. The pipeline's encoder takes its frames from an
 * input surface, which Robolectric's MediaCodec does not make, so the run can't reach its end here;
 * the user leaves the editor (back, discard) and the editor's teardown cancels the run, with no
 * effect clip added. What the host can't give is staged: the GL surface the player is created on
 * (GLSurfaceView's thread needs EGL), and the destroy that follows the finish.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyEffectFromStartTest {
    private FilesServer server;

    @BeforeClass
    public static void trustTheStandIn() {
        StartedAppBackend.trustTheStandIn();
    }

    @AfterClass
    public static void clearTrust() {
        StartedAppBackend.clearTrust();
    }

    @Before
    public void startBackend() throws Exception {
        server = ModelsFromStartTest.startBackend();
        ModelsFromStartTest.serve(server, ResourceRepository.MODEL_FILES);
    }

    @After
    public void stopBackend() throws Exception {
        ModelsFromStartTest.stopBackend(server);
    }

    private boolean backendGot(String type) {
        for (LocalServer.Request request : server.getRequests()) {
            if (request.path.equals("/api/v1/analytics") && request.bodyText().contains("\"event_type\":\"" + type + "\"")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void applyingAnEffectStartsItsRunWhichLeavingTheEditorCancels() throws Exception {
        assertEquals(ResourceState.READY, ModelsFromStartTest.openGalleryUntilModelsLoad().getState());
        try (EditorTestSetup editor = new EditorTestSetup()) {
            EditorRequest request = new EditorRequest(SourceType.VIDEO, Uri.fromFile(editor.clip), null,
                    EditorEvents.EntryPoint.START_PRESSED, null, AnalyticsEvents.ActionScreen.FEED,
                    AnalyticsEvents.ClickButtonEvent.START_PROJECT, null);
            ActivityController<VideoEditorActivity> controller = Robolectric.buildActivity(VideoEditorActivity.class,
                    new VideoEditorContract(1).createIntent(editor.app, request)).setup();
            VideoEditorActivity activity = controller.get();
            EditorHost.settle();
            GLVideoView video = activity.findViewById(R.id.videoView);
            video.renderer.onSurfaceChanged(null, 320, 240);
            EditorHost.settle();
            RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
            panel.getChildAt(1).performClick();
            EditorHost.settle();
            panel.getChildAt(2).performClick();
            EditorHost.settle();
            MasterViewModel model = ((VideoEditorFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoEditorFragment")).getMasterViewModel();
            // the subject the segmenter picked, which the run takes
            assertNotNull(model.editorRepository.getMask());

            activity.findViewById(R.id.applyFxButton).performClick();
            for (int i = 0; i < 200 && !backendGot("debug_pipeline_started"); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20L);
            }

            assertTrue(backendGot("debug_pipeline_started"));
            assertEquals(Boolean.TRUE, model.editorRepository.getLoading2().getValue());
            Job run = model.effectsState.job;
            assertTrue(run.isActive());

            activity.getOnBackPressedDispatcher().onBackPressed();
            EditorHost.settle();
            DialogFragment exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoEditorFragment")
                    .getChildFragmentManager().findFragmentByTag("DLG_EXIT_EDITOR");
            ((TextView) exit.getDialog().findViewById(R.id.dialogPositiveButton)).performClick();
            EditorHost.settle();
            assertTrue(activity.isFinishing());
            controller.pause().stop().destroy();
            EditorHost.settle();

            assertTrue(run.isCancelled());
            assertNull(model.effectsState.job);
            assertEquals(1, model.effectsState.getEffectLibrary().clips.size());
        }
    }
}
