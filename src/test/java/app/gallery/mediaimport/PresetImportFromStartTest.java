package app.gallery.mediaimport;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import app.feed.start.CreateFromStartTest;
import app.presets.PresetFromStartTest;
import app.ui.binding5.MainScreenBinding;

import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;
import com.velbero.app.main.ui.MainActivity;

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

/**
 * A5 with a preset: the gallery the story's preset button opens returns the picked video, and the
 * home screen opens the editor on it with that preset.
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

    @Test
    public void theEditorOpensOnThePickedVideoWithThePreset() throws Exception {
        FakeMediaStoreProvider mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        long id = mediaStore.add("video/mp4", 3, 11L, "Camera", 1_700_000_100L, 5_000L);
        mediaStore.setContent(id, new byte[1_000]);
        MainActivity main = PresetFromStartTest.pressThePresetButton(server);
        ShadowActivity home = Shadows.shadowOf(main);
        CreateFromStartTest.waitFor(() -> home.peekNextStartedActivityForResult() != null);

        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, home.getNextStartedActivityForResult().intent).setup().get();
        MainScreenBinding binding = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding();
        CreateFromStartTest.waitFor(() -> binding.list.getChildCount() >= 2);
        binding.list.getChildAt(1).performClick();
        binding.button.performClick();
        ShadowActivity galleryShadow = GalleryFromStartTest.importFinished(gallery);
        home.receiveResult(new Intent(main, MediaGalleryActivity.class), Activity.RESULT_OK, galleryShadow.getResultIntent());

        CreateFromStartTest.waitFor(() -> home.peekNextStartedActivityForResult() != null);
        Intent editor = home.getNextStartedActivityForResult().intent;
        assertEquals("warm", editor.getStringExtra("com.velbero.app.feature.editor.PresetUuid"));
        assertEquals("Warm", editor.getStringExtra("com.velbero.app.feature.editor.PresetName"));
    }
}
