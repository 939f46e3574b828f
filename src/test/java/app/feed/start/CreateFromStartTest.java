package app.feed.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.effects2.MediaScope;
import app.effects2.SourceType;

import com.airbnb.lottie.LottieCompositionFactory;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;
import com.velbero.app.main.ui.Intro;
import com.velbero.app.main.ui.MainActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * On the home screen the create button asks for the media permission, opens the gallery through
 * MediaGalleryContract, and the picked item goes on to the editor through VideoEditorContract.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateFromStartTest {
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10L);
        }
    }

    public static StartFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof StartFragment && fragment.getView() != null) return (StartFragment) fragment;
            StartFragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** A verified user launches the app and gets the home screen with its create button. */
    public static MainActivity launchHome() throws InterruptedException {
        MainActivity activity = Intro.launchVerified();
        waitFor(() -> find(activity.getSupportFragmentManager()) != null);
        return activity;
    }

    static ComponentName component(Intent intent) {
        return intent == null ? null : intent.getComponent();
    }

    @Test
    public void createAsksThePermissionOpensTheGalleryAndThenTheEditor() throws Exception {
        MainActivity activity = launchHome();
        StartFragment start = find(activity.getSupportFragmentManager());
        ShadowActivity shadow = Shadows.shadowOf(activity);

        ((com.velbero.app.feature.feed.databinding.FragmentStartBinding) start.binding.getBinding(start, StartFragment.PROPERTIES[0])).avatar.performClick();
        ShadowLooper.idleMainLooper();

        // The system permission prompt is asked for storage; the user allows it.
        ShadowActivity.PermissionsRequest prompt = shadow.getLastRequestedPermission();
        assertEquals("android.permission.READ_EXTERNAL_STORAGE", prompt.requestedPermissions[0]);
        // A device refuses at once, without a prompt, a permission the manifest does not declare.
        assertTrue(Arrays.asList(activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(prompt.requestedPermissions[0]));
        // From Android 13 only an app that targets 32 or lower is granted it (the code asks no media permission).
        assertTrue(activity.getApplicationInfo().targetSdkVersion < android.os.Build.VERSION_CODES.TIRAMISU);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, new int[] {0});
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);

        // The gallery of all media opens; the user picks a video there.
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName(activity, MediaGalleryActivity.class), component(gallery));
        assertEquals(MediaScope.ALL, gallery.getSerializableExtra("media_filter"));
        Uri picked = Uri.parse("file:///sdcard/DCIM/clip.mp4");
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent()
                .putExtra("extra_editor_mode", SourceType.values()[0])
                .putExtra("extra_editor_uri", picked));
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);

        // The editor opens on the picked item, without a preset.
        Intent editor = shadow.getNextStartedActivityForResult().intent;
        assertNotNull(editor);
        assertEquals(new ComponentName(activity, VideoEditorActivity.class), component(editor));
        assertEquals(picked, editor.getParcelableExtra("com.velbero.app.feature.editor.SourceUri"));
        assertEquals(SourceType.values()[0], editor.getSerializableExtra("com.velbero.app.feature.editor.PipelineMode"));
        assertNull(editor.getStringExtra("com.velbero.app.feature.editor.PresetUuid"));
    }
}
