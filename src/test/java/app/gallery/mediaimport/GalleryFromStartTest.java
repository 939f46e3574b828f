package app.gallery.mediaimport;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.start.CreateFromStartTest;
import app.feed.start.StartFragment;
import app.ui.binding5.MainScreenBinding;

import com.velbero.app.R;
import com.velbero.app.feature.feed.databinding.FragmentStartBinding;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;
import com.velbero.app.main.ui.MainActivity;

import gallery.FakeMediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * D1: the gallery the create button opens lists the device's videos and photos from MediaStore
 * (after the camera tile); the select button shows once one is picked.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryFromStartTest {
    /** The user presses create on the home screen and allows storage: the gallery's intent. */
    public static Intent galleryIntent() throws InterruptedException {
        MainActivity main = CreateFromStartTest.launchHome();
        StartFragment start = CreateFromStartTest.find(main.getSupportFragmentManager());
        ((FragmentStartBinding) start.binding.getBinding(start, StartFragment.PROPERTIES[0])).avatar.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity shadow = Shadows.shadowOf(main);
        ShadowActivity.PermissionsRequest prompt = shadow.getLastRequestedPermission();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
        main.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[] {0});
        CreateFromStartTest.waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        return shadow.getNextStartedActivityForResult().intent;
    }

    @Test
    public void theDevicesMediaAreListedAndPickingOneShowsTheSelectButton() throws Exception {
        FakeMediaStoreProvider mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        mediaStore.add("video/mp4", 3, 11L, "Camera", 1_700_000_100L, 5_000L);
        mediaStore.add("image/jpeg", 1, 11L, "Camera", 1_700_000_000L, 0L);

        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, galleryIntent()).setup().get();
        MainScreenBinding binding = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding();
        RecyclerView list = binding.list;
        CreateFromStartTest.waitFor(() -> list.getChildCount() >= 3);

        // The camera tile, the video (with its duration), the photo.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.durationView).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.durationView).getVisibility());
        assertEquals(View.INVISIBLE, binding.container.getVisibility());

        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.selectionTickView).getVisibility());
        assertEquals(View.VISIBLE, binding.container.getVisibility());
    }
}
