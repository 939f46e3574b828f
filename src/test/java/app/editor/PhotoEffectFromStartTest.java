package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.effects.CodecProbe;
import app.effects.VideoEffects;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.host.ShadowEffect;
import com.velbero.app.videoplayer.GLVideoView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import th.TimelineClip;

/**
 * On a photo (the editor's IMG2VIDEO mode), from the program's start: home → create → gallery,
 * a photo picked and imported as a five-second video, the models loaded, the editor opened on it.
 * A tap on an effect previews it over the photo; apply runs it through the image pipeline (the
 * native effect is the host's ShadowEffect; the encoder, fed through its input surface, the host's
 * ShadowSurfaceEncoder, whose frames hold their presentation time): one
 * frame every 33 ms from the start to the clip's end lands in the effected file, an effect clip on
 * it takes the whole timeline, and Save renders the edit into the gallery. Once with a landscape photo,
 * once with a portrait one (another frame size).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEffect.class)
public class PhotoEffectFromStartTest extends EditorHost {
    private CodecProbe.VideoQuality quality;
    private boolean probed;

    @Before
    public void registerEncoder() {
        quality = CodecProbe.preferredQuality;
        probed = CodecProbe.hdrSupported;
        CodecProbe.hdrSupported = false;
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
    }

    @After
    public void clearEncoder() {
        ShadowMediaCodec.clearCodecs();
        CodecProbe.preferredQuality = quality;
        CodecProbe.hdrSupported = probed;
    }

    @Test
    public void anEffectOnALandscapePhotoIsPreviewedAppliedAndSaved() throws Exception {
        previewApplyAndSave(40, 30, 1440, 1080);
    }

    @Test
    public void anEffectOnAPortraitPhotoIsPreviewedAppliedAndSaved() throws Exception {
        previewApplyAndSave(30, 40, 1080, 1440);
    }

    private static boolean backendGot(String type) {
        for (stubserver.LocalServer.Request request : backend.getRequests()) {
            if (request.path.equals("/api/v1/analytics") && request.bodyText().contains("\"event_type\":\"" + type + "\"")) return true;
        }
        return false;
    }

    private static View childWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textIn(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static String dump(View view) {
        if (view instanceof TextView) return "'" + ((TextView) view).getText() + "'";
        StringBuilder b = new StringBuilder("[");
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(dump(((ViewGroup) view).getChildAt(i))).append(' ');
        return b.append(']').toString();
    }

    private static boolean textIn(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (textIn(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void previewApplyAndSave(int photoWidth, int photoHeight, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(photoWidth, photoHeight, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < photoHeight; y++) for (int x = 0; x < photoWidth; x++) image.setRGB(x, y, 0xff0000);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        VideoEditorActivity activity = EditorHost.openPhoto(jpeg.toByteArray(), width, height);
        GLVideoView video = activity.findViewById(R.id.videoView);
        video.renderer.onSurfaceChanged(null, 320, 240);
        EditorHost.settle();
        MasterViewModel model = EditorHost.editor(activity).getMasterViewModel();
        for (int i = 0; i < 20 && model.editorRepository.getMask() == null; i++) {
            EditorHost.settle();
        }
        // the subject the segmenter picked on the photo, which the preview and the run take
        assertNotNull(model.editorRepository.getMask());

        // the user opens the collection and taps its photo effect: its preview over the photo
        RecyclerView panel = activity.findViewById(R.id.effectSettingsRecyclerView);
        panel.getChildAt(1).performClick();
        EditorHost.settle();
        View blur = childWithText(panel, "blur");
        assertNotNull(dump(panel), blur);
        blur.performClick();
        for (int i = 0; i < 20 && model.editorRepository.getOverlayState().getValue().effectPreviewFrame == null; i++) {
            EditorHost.settle();
        }
        Bitmap shown = model.editorRepository.getOverlayState().getValue().effectPreviewFrame;
        assertNotNull(shown);
        // the photo's frame, at the preview's scale
        assertEquals(width * shown.getHeight(), height * shown.getWidth());

        // apply: the effect runs over the photo from the start to the clip's end
        File effected = new VideoEffects(RuntimeEnvironment.getApplication()).getEffectedFile();
        MediaFormat encoded = MediaFormat.createVideoFormat("video/avc", width, height);
        encoded.setLong(MediaFormat.KEY_DURATION, 5_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(effected.getAbsolutePath()), encoded, new byte[8]);
        activity.findViewById(R.id.applyFxButton).performClick();
        for (int i = 0; i < 6000 && !backendGot("effect_applied"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        EditorHost.settle();

        // 150 frames (five seconds at 30 fps), each at its time, in the effected file
        ByteBuffer frames = ByteBuffer.wrap(Files.readAllBytes(effected.toPath())).order(ByteOrder.nativeOrder());
        assertEquals(150 * 8, frames.remaining());
        for (int i = 0; i < 150; i++) assertEquals(i * 33_333L + i / 3, frames.getLong());
        // the effect's clip spans the whole photo clip, so it takes the photo clip's place
        assertEquals(1, model.effectsState.getEffectLibrary().clips.size());
        TimelineClip clip = model.effectsState.getEffectLibrary().clips.getFirst();
        assertEquals("blur", clip.appliedEffectInfo.effectId);
        assertEquals(effected.getAbsolutePath(), clip.mediaSection.filePath);
        assertEquals(0L, clip.mediaSection.getGlobalStartUs());
        assertEquals(4_999_999L, clip.mediaSection.getGlobalEndUs());
        assertEquals(Boolean.FALSE, model.editorRepository.getLoading2().getValue());

        // Save: the edit, the effect's clip heading it, rendered into the gallery
        SaveVideoViewModelDelegate save = EditorHost.save(activity);
        ShadowContentResolver resolver = Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Video.Media.getContentUri("external_primary") + "/1"), gallery);
        SaveFromEditorTest.renderedAs(MediaFormat.createVideoFormat("video/avc", width, height));
        activity.findViewById(R.id.saveButton).performClick();
        for (int i = 0; i < 1000 && !save.saveJob.isCompleted(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        byte[] saved = Files.readAllBytes(new File(new VideoEffects(RuntimeEnvironment.getApplication()).getEditorDir(), "temp_edited_target.mp4").toPath());
        assertTrue(saved.length > 0);
        assertEquals(saved.length, gallery.size());
        assertNotNull(EditorHost.shareScreen(activity));
    }
}
