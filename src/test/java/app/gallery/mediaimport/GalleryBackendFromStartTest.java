package app.gallery.mediaimport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.View;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.recyclerview.widget.RecyclerView;

import app.effects.CodecProbe;
import app.effects2.SourceType;
import app.ui.binding5.MainScreenBinding;

import com.velbero.app.R;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import app.feed.start.CreateFromStartTest;

import gallery.FakeMediaStoreProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * The gallery's jobs that reach the app's servers (the local stand-in): a sample video
 * downloaded and opened, the gallery's analytics events, a photo taken with the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryBackendFromStartTest extends StartedAppWithModels {
    /** The file provider keeps its roots (a test's own data dir) in a static cache: forgotten after each test. */
    @After
    public void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** From the home screen's create: the gallery, its first sample picked and select pressed. */
    public static MediaGalleryActivity selectFirstSample() throws InterruptedException {
        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, GalleryFromStartTest.galleryIntent()).setup().get();
        MainScreenBinding binding = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding();
        // The samples banner shows folded; its title unfolds it.
        CreateFromStartTest.waitFor(() -> gallery.findViewById(R.id.bannerTitleView) != null);
        gallery.findViewById(R.id.bannerTitleView).performClick();
        RecyclerView samples = gallery.findViewById(R.id.bannerRecyclerView);
        CreateFromStartTest.waitFor(() -> samples.getChildCount() > 0);
        samples.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        binding.button.performClick();
        return gallery;
    }

    /**
     * The user picks a sample video and presses select: the sample is downloaded from the
     * static server into the sample videos directory and opened in the editor.
     */
    @Test
    public void aSampleIsDownloadedAndOpened() throws Exception {
        byte[] video = new byte[50_000];
        for (int i = 0; i < video.length; i++) video[i] = (byte) (i * 7);
        server.put("static.app.example", "/samples/d93ea711.mp4", video);
        File downloaded = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("sample_videos"), "d93ea711.mp4");
        // What the host's media extractor reads from the downloaded file: a silent video track.
        MediaFormat track = MediaFormat.createVideoFormat("video/avc", 640, 360);
        track.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(downloaded.getAbsolutePath()), track, new byte[16]);

        MediaGalleryActivity gallery = selectFirstSample();

        ShadowActivity galleryShadow = GalleryFromStartTest.importFinished(gallery);
        File imported = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "editor"), "original_target.mp4");
        assertArrayEquals(video, Files.readAllBytes(downloaded.toPath()));
        // The transcoder's one frame (the host encoder writes its time).
        assertEquals(8, imported.length());
        assertEquals(Activity.RESULT_OK, galleryShadow.getResultCode());
        Uri opened = galleryShadow.getResultIntent().getParcelableExtra("extra_editor_uri");
        assertEquals(downloaded.getAbsolutePath(), opened.getPath());
    }

    /** A sample the static server doesn't have: no file lands and the import-failed dialog shows. */
    @Test
    public void aMissingSampleShowsTheFailure() throws Exception {
        MediaGalleryActivity gallery = selectFirstSample();

        CreateFromStartTest.waitFor(() -> failure(gallery) != null);
        assertEquals("DLG_FAIL_N_RETRY", failure(gallery).dialogCode.getValue());
        assertEquals(false, new File(RuntimeEnvironment.getApplication().getExternalFilesDir("sample_videos"), "d93ea711.mp4").exists());
        assertEquals(false, gallery.isFinishing());
    }

    /**
     * The camera tile's photo choice sends the system's photo capture with a file of the app
     * (through its file provider) as the output; the photo the camera writes there is taken, also
     * when the gallery was recreated meanwhile, imported, and the editor opens on it as a photo.
     */
    @Test
    public void thePhotoCaptureWritesIntoTheAppsFileAndOpensTheEditor() throws Exception {
        Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        ActivityController<MediaGalleryActivity> controller = Robolectric.buildActivity(MediaGalleryActivity.class, GalleryFromStartTest.galleryIntent()).setup();
        MediaGalleryActivity gallery = controller.get();
        RecyclerView list = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding().list;
        CreateFromStartTest.waitFor(() -> list.getChildCount() >= 1);
        list.getChildAt(0).performClick();
        CreateFromStartTest.waitFor(() -> GalleryFromStartTest.findDialogView(gallery, R.id.dialogPositiveButton) != null);
        GalleryFromStartTest.findDialogView(gallery, R.id.dialogPositiveButton).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult started = Shadows.shadowOf(gallery).getNextStartedActivityForResult();
        Intent capture = started.intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.velbero.app.fileprovider/camera/photo.jpg", output.toString());
        // The camera writes the photo; the app's provider answers for that file.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        byte[] photo = jpeg.toByteArray();
        Files.write(new File(new File(gallery.getCacheDir(), "camera"), "photo.jpg").toPath(), photo);
        try (Cursor cursor = gallery.getContentResolver().query(output, new String[] {OpenableColumns.SIZE}, null, null, null)) {
            cursor.moveToFirst();
            assertEquals(photo.length, cursor.getLong(0));
        }

        // The camera has the screen meanwhile: the gallery is recreated, keeping where the photo goes.
        controller.recreate();
        CodecProbe.VideoQuality quality = CodecProbe.preferredQuality;
        boolean probed = CodecProbe.hdrSupported;
        try {
            Shadows.shadowOf(controller.get()).callOnActivityResult(started.requestCode, Activity.RESULT_OK, null);
            backendEvent("camera_content_taken", "\"source\":\"photo -> video\"");
            ShadowActivity galleryShadow = GalleryFromStartTest.importFinished(controller.get());
            assertEquals(Activity.RESULT_OK, galleryShadow.getResultCode());
            ShadowActivity home = Shadows.shadowOf(GalleryFromStartTest.main);
            home.receiveResult(new Intent(GalleryFromStartTest.main, MediaGalleryActivity.class), Activity.RESULT_OK, galleryShadow.getResultIntent());
            CreateFromStartTest.waitFor(() -> home.peekNextStartedActivityForResult() != null);
            assertEquals(SourceType.IMG2VIDEO, home.getNextStartedActivityForResult().intent.getSerializableExtra("com.velbero.app.feature.editor.PipelineMode"));
        } finally {
            ShadowMediaCodec.clearCodecs();
            // The photo's import has started: its codec probe's choice is put back once made.
            CreateFromStartTest.waitFor(() -> CodecProbe.hdrSupported);
            CodecProbe.preferredQuality = quality;
            CodecProbe.hdrSupported = probed;
        }
    }

    static app.dialog.ConfirmDialogFragment failure(MediaGalleryActivity gallery) {
        for (androidx.fragment.app.Fragment fragment : gallery.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.dialog.ConfirmDialogFragment) return (app.dialog.ConfirmDialogFragment) fragment;
        }
        return null;
    }

    /**
     * Unfolding the samples, opening and closing the album picker, going back to the top of
     * the list and leaving reach the backend.
     */
    @Test
    public void theGallerysActionsReachTheBackend() throws Exception {
        FakeMediaStoreProvider mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        for (int i = 0; i < 60; i++) mediaStore.add("image/jpeg", 1, 11L, "Camera", 1_700_000_000L + i, 0L);
        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, GalleryFromStartTest.galleryIntent()).setup().get();
        MainScreenBinding binding = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding();
        CreateFromStartTest.waitFor(() -> gallery.findViewById(R.id.bannerTitleView) != null);
        gallery.findViewById(R.id.bannerTitleView).performClick();
        backendEvent("sample_video_expanded", "");

        binding.title.performClick();
        CreateFromStartTest.waitFor(() -> picker(gallery) != null);
        backendEvent("album_pressed", "");
        picker(gallery).getView().findViewById(R.id.closeButton).performClick();
        backendEvent("album_closed", "");

        // Away from the top the scroll-to-top button shows; it brings the list back.
        CreateFromStartTest.waitFor(() -> binding.list.getAdapter().getItemCount() > 60);
        binding.list.scrollBy(0, 2000);
        CreateFromStartTest.waitFor(() -> binding.scrollToTopButton.getVisibility() == View.VISIBLE);
        binding.scrollToTopButton.performClick();
        backendEvent("gallery_scroll_to_bottom", "");
        assertEquals(0, binding.list.computeVerticalScrollOffset());

        for (int i = 0; i < binding.toolbar.getChildCount(); i++) {
            if (binding.toolbar.getChildAt(i) instanceof android.widget.ImageButton) binding.toolbar.getChildAt(i).performClick();
        }
        backendEvent("gallery_cancel_pressed", "");
    }

    static androidx.fragment.app.Fragment picker(MediaGalleryActivity gallery) {
        for (androidx.fragment.app.Fragment fragment : gallery.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.gallery.picker.DirectoryPickerFragment && fragment.getView() != null) return fragment;
        }
        return null;
    }
}
