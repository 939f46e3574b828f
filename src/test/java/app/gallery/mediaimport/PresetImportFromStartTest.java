package app.gallery.mediaimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.effects.CodecProbe;
import app.feed.start.CreateFromStartTest;
import app.presets.PresetFromStartTest;
import app.ui.binding5.MainScreenBinding;

import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;
import com.velbero.app.main.ui.MainActivity;

import databinding.LayoutLoaderBinding;

import effects.data.FreshSdkModules;

import gallery.FakeMediaStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * With a preset: the gallery the story's preset button opens returns the picked video, and the
 * home screen opens the editor on it with that preset; the import first checks that the device can
 * run the preset's effect.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetImportFromStartTest extends StartedAppWithModels {
    @Before
    public void forgetInstalledModules() throws Exception {
        FreshSdkModules.clear();
    }

    @After
    public void forgetModulesAgain() throws Exception {
        FreshSdkModules.clear();
    }

    private MainActivity main;

    /** The story's preset button opens the gallery; the user picks the device's video and presses select. */
    private MediaGalleryActivity selectAVideoForThePreset(String effectConfig) throws Exception {
        FakeMediaStoreProvider mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        long id = mediaStore.add("video/mp4", 3, 11L, "Camera", 1_700_000_100L, 5_000L);
        mediaStore.setContent(id, new byte[1_000]);
        GalleryFromStartTest.readableVideo(id, 640, 480);
        main = PresetFromStartTest.pressThePresetButton(server, effectConfig);
        ShadowActivity home = Shadows.shadowOf(main);
        CreateFromStartTest.waitFor(() -> home.peekNextStartedActivityForResult() != null);

        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, home.getNextStartedActivityForResult().intent).setup().get();
        MainScreenBinding binding = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding();
        CreateFromStartTest.waitFor(() -> binding.list.getChildCount() >= 2);
        binding.list.getChildAt(1).performClick();
        binding.button.performClick();
        return gallery;
    }

    @Test
    public void theEditorOpensOnThePickedVideoWithThePreset() throws Exception {
        ShadowActivity galleryShadow = GalleryFromStartTest.importFinished(selectAVideoForThePreset("{}"));
        ShadowActivity home = Shadows.shadowOf(main);
        home.receiveResult(new Intent(main, MediaGalleryActivity.class), Activity.RESULT_OK, galleryShadow.getResultIntent());

        CreateFromStartTest.waitFor(() -> home.peekNextStartedActivityForResult() != null);
        Intent editor = home.getNextStartedActivityForResult().intent;
        assertEquals("warm", editor.getStringExtra("com.velbero.app.feature.editor.PresetUuid"));
        assertEquals("Warm", editor.getStringExtra("com.velbero.app.feature.editor.PresetName"));
    }

    /**
     * On a device whose decoders manage less than HDR (as the launch's calibration found), a preset
     * whose effect plays a video resource can't run: the import stops with the loader's "try another
     * effect" and the gallery stays; that button then leaves the gallery, so another effect can be
     * chosen.
     */
    @Test
    public void aPresetTheDeviceCantRunStopsTheImport() throws Exception {
        CodecProbe.VideoQuality calibrated = CodecProbe.fullHdPreferred;
        boolean probed = CodecProbe.fullHdSupported;
        CodecProbe.fullHdPreferred = CodecProbe.VideoQuality.HD;
        CodecProbe.fullHdSupported = true;
        try {
            MediaGalleryActivity gallery = selectAVideoForThePreset("{\"video\":\"glow.mp4\"}");
            LayoutLoaderBinding loader = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding().progress.binding;
            CreateFromStartTest.waitFor(() -> "Try another effect".contentEquals(loader.cancelButton.getText()));

            assertEquals("Looks like an issue", loader.progressTextView.getText().toString());
            assertEquals("Try another effect", loader.cancelButton.getText().toString());
            // The button lies below the loader's text, which the user reads.
            ShadowLooper.idleMainLooper();
            assertTrue(loader.cancelButton.getTop() >= loader.progressTextView.getBottom());
            assertFalse(gallery.isFinishing());

            loader.cancelButton.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(gallery.isFinishing());
        } finally {
            CodecProbe.fullHdPreferred = calibrated;
            CodecProbe.fullHdSupported = probed;
        }
    }
}
