package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.host.ShadowEffect;
import com.velbero.app.host.ShadowSurfaceEncoder;
import com.velbero.app.videoplayer.GLVideoView;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import app.editor.EditorHost;
import app.effects.VideoEffects;
import editor.timeline.TimelineUpdate;
import stubserver.LocalServer;
import th.TimelineClip;

/**
 * Apply from the program's start: home → create → gallery, the models downloaded from the
 * backend stand-in and loaded, the editor opened through its contract, where the automatic
 * segmentation picks the subject of the clip's first frame. A tap on a catalog effect and on apply
 * runs the effect over the video in the video effect pipeline (the native effect is the host's
 * ShadowEffect, the encoder the host's surface-fed ShadowSurfaceEncoder): the encoded frame lands
 * in the effected file, an effect clip on it heads the timeline, the editor shows the run in its
 * applying scene (pipeline on, the apply button in its stop look) and is back on the effects after it, leaves processing (its tabs, which wait
 * while the effect runs, take taps again) and the backend gets effect_pressed, debug_pipeline_started,
 * debug_pipeline_finished and effect_applied. What the
 * host can't give is staged: the GL surface the player is created on (GLSurfaceView's thread
 * needs EGL), and the tracks the host's media extractor reports for the encoded file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowEffect.class, ShadowSurfaceEncoder.class, ShadowSurfaceEncoder.Egl.class, ShadowSurfaceEncoder.EglExt.class})
public class ApplyEffectFromStartTest extends EditorHost {
    private String backendGot(String type) {
        for (LocalServer.Request request : backend.getRequests()) {
            if (request.path.equals("/api/v1/analytics") && request.bodyText().contains("\"event_type\":\"" + type + "\"")) {
                return request.bodyText();
            }
        }
        return null;
    }

    /** The editor on its clip with an effect picked in the effects panel, and the subject the segmenter picked, which the run takes. */
    private static VideoEditorActivity openWithAnEffectPicked() throws Exception {
        VideoEditorActivity activity = EditorHost.open();
        GLVideoView video = activity.findViewById(R.id.videoView);
        video.renderer.onSurfaceChanged(null, 320, 240);
        EditorHost.settle();
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        panel.getChildAt(1).performClick();
        EditorHost.settle();
        panel.getChildAt(2).performClick();
        EditorHost.settle();
        assertNotNull(EditorHost.editor(activity).getMasterViewModel().editorRepository.getMask());
        return activity;
    }

    @Test
    public void anAppliedEffectIsEncodedIntoItsFileAndAddedToTheTimeline() throws Exception {
        VideoEditorActivity activity = openWithAnEffectPicked();
        GLVideoView video = activity.findViewById(R.id.videoView);
        MasterViewModel model = EditorHost.editor(activity).getMasterViewModel();
        File effected = new VideoEffects(RuntimeEnvironment.getApplication()).getEffectedFile();
        MediaFormat encoded = MediaFormat.createVideoFormat("video/avc", 320, 240);
        encoded.setLong(MediaFormat.KEY_DURATION, 33_333L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(effected.getAbsolutePath()), encoded, new byte[8]);

        // the run's progress on the timeline, against the clip's length, shown in the editor's applying scene
        MotionLayout scenes = EditorHost.editor(activity).getBinding().motionLayout;
        List<Long> lengths = new ArrayList<>();
        List<Integer> runScenes = new ArrayList<>();
        List<String> runLabels = new ArrayList<>();
        android.widget.TextView applyText = EditorHost.editor(activity).getBinding().applyText;
        model.editorRepository.getProgressEvents().observeForever(update -> {
            if (update instanceof TimelineUpdate.UpdateProgress) {
                lengths.add(((TimelineUpdate.UpdateProgress) update).durationUs);
                runScenes.add(scenes.getCurrentState());
                runLabels.add(applyText.getText().toString());
            }
        });
        // the tabs, as the tab bar's model enables them during the run
        List<Boolean> tabsEnabled = new ArrayList<>();
        model.editorRepository.getTabState().observeForever(tabs -> tabsEnabled.add(tabs.isEnabled));
        activity.findViewById(R.id.applyFxButton).performClick();
        for (int i = 0; i < 3000 && (backendGot("effect_applied") == null || model.effectsState.getEffectLibrary().clips.size() < 2); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        EditorHost.settle();

        // the clip's one frame, encoded (the host encoder's 8 bytes), under the effect's clip
        assertEquals(8, effected.length());
        assertEquals(2, model.effectsState.getEffectLibrary().clips.size());
        assertTrue(lengths.size() > 1);
        for (long length : lengths) assertEquals(video.getVideoDurationUs(), length);
        // the applying scene (pipeline on) lasts to the run's last progress, then the editor is back on the effects
        assertEquals(R.id.scene_effects_pipeline_on, (int) runScenes.get(runScenes.size() - 1));
        assertEquals(R.id.scene_effects, scenes.getCurrentState());
        // the apply button shows its stop look while the effect runs, and its apply look after it
        assertTrue(runLabels.toString(), runLabels.contains(activity.getString(R.string.stop_effect)));
        assertEquals(activity.getString(R.string.apply_effect), applyText.getText().toString());
        TimelineClip clip = model.effectsState.getEffectLibrary().clips.getFirst();
        assertEquals("glow", clip.appliedEffectInfo.effectId);
        assertEquals(effected.getAbsolutePath(), clip.mediaSection.filePath);
        assertEquals(Boolean.FALSE, model.editorRepository.getLoading2().getValue());
        // the tabs wait while the effect runs over the video, and take taps again once it is applied
        assertTrue(tabsEnabled.toString(), tabsEnabled.contains(Boolean.FALSE));
        assertEquals(Boolean.TRUE, tabsEnabled.get(tabsEnabled.size() - 1));
        assertTrue(((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.bottomBar)).getTabAt(1).view.isEnabled());
        assertNotNull(backendGot("debug_pipeline_started"));
        assertNotNull(backendGot("debug_pipeline_finished"));
        assertTrue(backendGot("effect_applied"), backendGot("effect_applied").contains("\"effect_id\":\"glow\""));
        // the tap on the effect: the effect under effect_id, the collection it was picked from under collection_name
        String pressed = backendGot("effect_pressed");
        assertTrue(pressed, pressed.contains("\"effect_id\":\"glow\"") && pressed.contains("\"collection_name\":\"popular\""));
    }

    @Test
    public void aClipTheDecoderCannotConfigureEndsTheRunAsFailedAndAddsNoClip() throws Exception {
        // the device's decoder, which refuses the clip's video track once the run starts
        AtomicBoolean refuse = new AtomicBoolean();
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, refusingCodec(refuse));
        applyAndSeeTheRunFail(refuse);
    }

    @Test
    public void aClipTheEncoderCannotConfigureEndsTheRunAsFailedAndAddsNoClip() throws Exception {
        // the device's encoder, which refuses the clip's output format once the run starts
        AtomicBoolean refuse = new AtomicBoolean();
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, refusingCodec(refuse));
        applyAndSeeTheRunFail(refuse);
    }

    private static ShadowMediaCodec.CodecConfig refusingCodec(AtomicBoolean refuse) {
        return new ShadowMediaCodec.CodecConfig(1024, 1024, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                out.put(in);
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                if (refuse.get()) throw new IllegalArgumentException("unsupported format");
            }
        });
    }

    private void applyAndSeeTheRunFail(AtomicBoolean refuse) throws Exception {
        VideoEditorActivity activity = openWithAnEffectPicked();
        MasterViewModel model = EditorHost.editor(activity).getMasterViewModel();
        refuse.set(true);
        activity.findViewById(R.id.applyFxButton).performClick();
        for (int i = 0; i < 1500 && backendGot("debug_pipeline_failed") == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        EditorHost.settle();

        // the run ends as failed: the editor leaves processing and no effect clip is added
        assertNotNull(backendGot("debug_pipeline_failed"));
        assertEquals(null, backendGot("effect_applied"));
        assertEquals(1, model.effectsState.getEffectLibrary().clips.size());
        assertEquals(Boolean.FALSE, model.editorRepository.getLoading2().getValue());
    }
}
