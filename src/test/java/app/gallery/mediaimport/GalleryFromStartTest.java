package app.gallery.mediaimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.effects.CodecProbe;
import app.feed.start.CreateFromStartTest;
import app.effects2.SourceType;
import app.feed.start.StartFragment;
import app.ui.binding5.MainScreenBinding;

import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.feature.feed.databinding.FragmentStartBinding;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;
import com.velbero.app.main.ui.MainActivity;

import gallery.FakeMediaStoreProvider;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import registry.ModuleRegistry;
import velbero.effects.state.ResourceStateHolder.ResourceState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * The gallery the create button opens lists the device's videos and photos from MediaStore
 * (after the camera tile); the select button shows once one is picked.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryFromStartTest extends StartedAppWithModels {
    public static MainActivity main;

    /** The user presses create on the home screen and allows storage: the gallery's intent. */
    public static Intent galleryIntent() throws InterruptedException {
        MainActivity main = GalleryFromStartTest.main = CreateFromStartTest.launchHome();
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

    /**
     * The gallery once its import has finished it: the import waits for the neural-net models,
     * which the app downloads from the backend stand-in and loads (up to 30 s).
     */
    public static ShadowActivity importFinished(Activity gallery) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000L;
        while (!gallery.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10L);
        }
        assertEquals(ResourceState.READY, ModuleRegistry.instance.getModelManager().getState());
        return Shadows.shadowOf(gallery);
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
        assertEquals("00:05", ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.durationView)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.durationView).getVisibility());
        assertEquals(View.INVISIBLE, binding.container.getVisibility());

        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.selectionTickView).getVisibility());
        assertEquals(View.VISIBLE, binding.container.getVisibility());
    }

    /**
     * What the host's media extractor reads from the device's video of the given row: a video
     * track of the given size (three seconds, one sample) and a sound track (one 16-byte sample).
     */
    public static void readableVideo(long id, int width, int height) {
        DataSource picked = DataSource.toDataSource(RuntimeEnvironment.getApplication(), MediaStore.Files.getContentUri("external", id));
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", width, height);
        video.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        MediaFormat sound = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        sound.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        sound.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024);
        ShadowMediaExtractor.addTrack(picked, video, new byte[16]);
        ShadowMediaExtractor.addTrack(picked, sound, new byte[16]);
    }

    /** The formats the device's video encoder is configured with; it passes each frame on as it gets it. */
    private static List<MediaFormat> recordEncoder() {
        List<MediaFormat> configured = new ArrayList<>();
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(1024, 1024, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                out.put(in);
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                configured.add(format);
            }
        }));
        return configured;
    }

    /**
     * The user picks the device's video of the given size and presses select; returns the gallery's
     * result once it is imported and the models are loaded.
     */
    private static Intent importVideo(int width, int height) throws Exception {
        FakeMediaStoreProvider mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        long id = mediaStore.add("video/mp4", 3, 11L, "Camera", 1_700_000_100L, 3_000L);
        mediaStore.setContent(id, new byte[16]);
        readableVideo(id, width, height);

        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, galleryIntent()).setup().get();
        MainScreenBinding binding = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding();
        CreateFromStartTest.waitFor(() -> binding.list.getChildCount() >= 2);
        binding.list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        binding.button.performClick();

        ShadowActivity galleryShadow = importFinished(gallery);
        assertEquals(Activity.RESULT_OK, galleryShadow.getResultCode());
        Intent result = galleryShadow.getResultIntent();
        Uri picked = result.getParcelableExtra("extra_editor_uri");
        assertEquals("content://media/external/file/" + id, picked.toString());
        return result;
    }

    /** The editor's file: the encoder's frame (the host encoder's 8 bytes: its time, 0) and the video's sound sample. */
    private static void assertImported() throws Exception {
        File imported = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "editor"), "original_target.mp4");
        byte[] written = Files.readAllBytes(imported.toPath());
        assertEquals(8 + 16, written.length);
        assertEquals(0L, ByteBuffer.wrap(written, 0, 8).order(ByteOrder.nativeOrder()).getLong());
    }

    /**
     * The user picks a video and presses select: the transcoder writes it into the editor's
     * directory at its own size; once the neural-net models have been downloaded from the backend
     * and loaded the gallery returns the clip and the editor opens on it.
     */
    @Test
    public void selectingAVideoImportsItAndOpensTheEditor() throws Exception {
        List<MediaFormat> encoded = recordEncoder();

        Intent result = importVideo(640, 480);

        assertEquals(1, encoded.size());
        assertEquals(640, encoded.get(0).getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(480, encoded.get(0).getInteger(MediaFormat.KEY_HEIGHT));
        assertImported();

        // The gallery's result reaches the home screen, which opens the editor on the clip.
        ShadowActivity home = Shadows.shadowOf(main);
        home.receiveResult(new Intent(main, MediaGalleryActivity.class), Activity.RESULT_OK, result);
        CreateFromStartTest.waitFor(() -> home.peekNextStartedActivityForResult() != null);
        Intent editor = home.getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName(main, VideoEditorActivity.class), editor.getComponent());
        assertEquals(result.getParcelableExtra("extra_editor_uri"), editor.getParcelableExtra("com.velbero.app.feature.editor.SourceUri"));
        assertEquals(SourceType.VIDEO, editor.getSerializableExtra("com.velbero.app.feature.editor.PipelineMode"));
    }

    /** A 4K video is imported at the calibrated output preset's size (Full HD here), its aspect kept. */
    @Test
    public void aVideoLargerThanTheOutputPresetIsImportedAtThePresetsSize() throws Exception {
        CodecProbe.VideoQuality calibrated = CodecProbe.fullHdPreferred;
        boolean probed = CodecProbe.fullHdSupported;
        CodecProbe.fullHdPreferred = CodecProbe.VideoQuality.FULL_HD;
        CodecProbe.fullHdSupported = true;
        try {
            List<MediaFormat> encoded = recordEncoder();

            importVideo(3840, 2160);

            assertEquals(1, encoded.size());
            assertEquals(1920, encoded.get(0).getInteger(MediaFormat.KEY_WIDTH));
            assertEquals(1080, encoded.get(0).getInteger(MediaFormat.KEY_HEIGHT));
            assertImported();
        } finally {
            CodecProbe.fullHdPreferred = calibrated;
            CodecProbe.fullHdSupported = probed;
        }
    }

    /** A picked video the device can't read: nothing is imported, the gallery stays and shows the failure. */
    @Test
    public void anUnreadableVideoShowsTheFailure() throws Exception {
        FakeMediaStoreProvider mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        mediaStore.add("video/mp4", 3, 11L, "Camera", 1_700_000_100L, 3_000L);

        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, galleryIntent()).setup().get();
        MainScreenBinding binding = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding();
        CreateFromStartTest.waitFor(() -> binding.list.getChildCount() >= 2);
        binding.list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        binding.button.performClick();

        CreateFromStartTest.waitFor(() -> GalleryBackendFromStartTest.failure(gallery) != null);
        assertEquals("DLG_FAIL_N_RETRY", GalleryBackendFromStartTest.failure(gallery).dialogCode.getValue());
        assertEquals(false, new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "editor"), "original_target.mp4").exists());
        assertEquals(false, gallery.isFinishing());
    }

    /** The held WorkManager of the cancel test is static: later tests get the app's own again. */
    @After
    public void dropTheTestWorkManager() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    /**
     * Cancelled: the user cancels the import while it waits for the models (at 95%): once the
     * models have loaded the gallery stays open without its loader, and selecting again imports
     * the video and returns it.
     */
    @Test
    public void anImportCancelledWhileTheModelsLoadOpensNothingAndCanBeRetried() throws Exception {
        // The app's WorkManager holds its work (the models' download) until the user has cancelled.
        java.util.Queue<Runnable> held = new java.util.concurrent.ConcurrentLinkedQueue<>();
        java.util.concurrent.atomic.AtomicBoolean released = new java.util.concurrent.atomic.AtomicBoolean();
        com.velbero.app.VelberoApp app = (com.velbero.app.VelberoApp) RuntimeEnvironment.getApplication();
        androidx.work.Configuration configuration = new androidx.work.Configuration.Builder()
                .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory())
                .setExecutor(new androidx.work.impl.utils.SynchronousExecutor())
                .setTaskExecutor(task -> { if (released.get()) task.run(); else held.add(task); })
                .build();
        androidx.work.impl.WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImplExtKt.createTestWorkManager(app, configuration,
                new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        FakeMediaStoreProvider mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        long id = mediaStore.add("video/mp4", 3, 11L, "Camera", 1_700_000_100L, 5_000L);
        mediaStore.setContent(id, new byte[1000]);
        readableVideo(id, 640, 480);

        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, galleryIntent()).setup().get();
        MediaGalleryFragment fragment = (MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0);
        MainScreenBinding binding = fragment.getBinding();
        CreateFromStartTest.waitFor(() -> binding.list.getChildCount() >= 2);
        binding.list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        binding.button.performClick();
        MediaImportState state = fragment.getViewModel().mediaImportDelegate.state;
        CreateFromStartTest.waitFor(() -> state.progress.getValue().progress != null && state.progress.getValue().progress == 95f);
        binding.progress.findViewById(R.id.cancelButton).performClick();
        released.set(true);
        for (Runnable task; (task = held.poll()) != null; ) task.run();
        for (int i = 0; i < 100 && ModuleRegistry.instance.getModelManager().getState() != ResourceState.READY; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20L);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(ResourceState.READY, ModuleRegistry.instance.getModelManager().getState());
        assertEquals(false, gallery.isFinishing());
        assertEquals(View.GONE, binding.progress.getVisibility());
        binding.button.performClick();
        assertEquals(Activity.RESULT_OK, importFinished(gallery).getResultCode());
    }

    /**
     * The album title opens the album picker; choosing an album shows only its media; the
     * picker's all-albums row shows them all again.
     */
    @Test
    public void choosingAnAlbumFiltersTheList() throws Exception {
        FakeMediaStoreProvider mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        mediaStore.add("video/mp4", 3, 11L, "Camera", 1_700_000_100L, 5_000L);
        mediaStore.add("image/jpeg", 1, 11L, "Camera", 1_700_000_000L, 0L);
        mediaStore.add("image/jpeg", 1, 12L, "Downloads", 1_700_000_050L, 0L);
        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, galleryIntent()).setup().get();
        MainScreenBinding binding = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding();
        CreateFromStartTest.waitFor(() -> binding.list.getChildCount() >= 4);

        Object chevron = binding.title.getCompoundDrawablesRelative()[2].getCurrent();
        binding.title.performClick();
        CreateFromStartTest.waitFor(() -> albumRow(gallery, "Downloads") != null);
        // While the picker is open the title's chevron turns (up), as the sample banner's does.
        assertNotEquals(chevron, binding.title.getCompoundDrawablesRelative()[2].getCurrent());
        albumRow(gallery, "Downloads").performClick();
        CreateFromStartTest.waitFor(() -> binding.list.getAdapter().getItemCount() == 3);

        // The camera tile, the one photo of that album and the list's bottom space; the title
        // names the album.
        assertEquals(3, binding.list.getAdapter().getItemCount());
        assertEquals(View.GONE, binding.list.getChildAt(1).findViewById(R.id.durationView).getVisibility());
        assertEquals("Downloads", binding.title.getText().toString());
        assertEquals(chevron, binding.title.getCompoundDrawablesRelative()[2].getCurrent());
        // The title reads on the app bar's fill (large text: a contrast of 3 at least).
        int barFill = ((com.google.android.material.shape.MaterialShapeDrawable) gallery.findViewById(R.id.appBarLayout).getBackground()).getFillColor().getDefaultColor();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(binding.title.getCurrentTextColor(), barFill) >= 3);

        // The picker's first row, all albums together (with all three items, the newest one its
        // cover), brings every item back.
        binding.title.performClick();
        CreateFromStartTest.waitFor(() -> albumRow(gallery, "Gallery") != null);
        View all = albumRow(gallery, "Gallery");
        // The chosen album's cover is framed, the others' not.
        assertNotEquals(selectionMark(all), selectionMark(albumRow(gallery, "Downloads")));
        assertEquals("3", ((android.widget.TextView) all.findViewById(R.id.counterView)).getText().toString());
        assertEquals(0, ((RecyclerView) all.getParent()).indexOfChild(all));
        all.performClick();
        CreateFromStartTest.waitFor(() -> binding.list.getAdapter().getItemCount() == 5);
        assertEquals(5, binding.list.getAdapter().getItemCount());
        assertEquals("Gallery", binding.title.getText().toString());
    }

    /**
     * The videos tab (all, photos, videos) lists only the videos and drops the pick made
     * before; the choice reaches the backend.
     */
    @Test
    public void theVideosTabListsOnlyTheVideos() throws Exception {
        FakeMediaStoreProvider mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        mediaStore.add("video/mp4", 3, 11L, "Camera", 1_700_000_000L, 5_000L);
        mediaStore.add("image/jpeg", 1, 11L, "Camera", 1_700_000_100L, 0L);
        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, galleryIntent()).setup().get();
        MainScreenBinding binding = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding();
        CreateFromStartTest.waitFor(() -> binding.list.getChildCount() >= 3);
        binding.list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(3, binding.tabs.getTabCount());
        binding.tabs.getTabAt(2).select();
        CreateFromStartTest.waitFor(() -> binding.list.getAdapter().getItemCount() == 3 && binding.list.getChildCount() >= 2);

        assertEquals(View.VISIBLE, binding.list.getChildAt(1).findViewById(R.id.durationView).getVisibility());
        assertEquals(View.INVISIBLE, binding.container.getVisibility());
        assertTrue("video".equalsIgnoreCase(backendEvent("select_media_pressed", "").getJSONObject("event_properties").getString("type")));
    }

    /**
     * D: dragging the fast scroller's handle down scrolls the list; letting go reaches the backend.
     */
    @Test
    public void draggingTheSliderScrollsTheList() throws Exception {
        FakeMediaStoreProvider mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        for (int i = 0; i < 60; i++) mediaStore.add("image/jpeg", 1, 11L, "Camera", 1_700_000_000L + i, 0L);
        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, galleryIntent()).setup().get();
        MainScreenBinding binding = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding();
        CreateFromStartTest.waitFor(() -> binding.list.getAdapter().getItemCount() > 60);
        ShadowLooper.idleMainLooper();

        assertEquals(0, binding.list.computeVerticalScrollOffset());
        View handle = binding.scroller.findViewById(R.id.thumbIV);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        float x = at[0] + handle.getWidth() / 2f;
        float y = at[1] + handle.getHeight() / 2f;
        View window = gallery.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0L, 10L, MotionEvent.ACTION_MOVE, x, y + 200f, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0L, 20L, MotionEvent.ACTION_UP, x, y + 200f, 0));
        ShadowLooper.idleMainLooper();

        assertTrue(binding.list.computeVerticalScrollOffset() > 0);
        backendEvent("gallery_scrolled_with_slider", "");
    }

    /** What the album row's selection view draws in the row's current state. */
    static Object selectionMark(View row) {
        android.graphics.drawable.Drawable mark = row.findViewById(R.id.selectionStrokeView).getBackground();
        return mark == null ? null : mark.getCurrent();
    }

    /** The album picker's row showing the given album name, once the picker lists it. */
    static View albumRow(MediaGalleryActivity gallery, String name) {
        for (androidx.fragment.app.Fragment fragment : gallery.getSupportFragmentManager().getFragments()) {
            View root = fragment instanceof app.gallery.picker.DirectoryPickerFragment ? fragment.getView() : null;
            RecyclerView albums = root == null ? null : root.findViewById(R.id.recyclerView);
            for (int i = 0; albums != null && i < albums.getChildCount(); i++) {
                android.widget.TextView title = albums.getChildAt(i).findViewById(R.id.titleView);
                if (title != null && name.contentEquals(title.getText())) return albums.getChildAt(i);
            }
        }
        return null;
    }

    /** The camera tile asks photo or video; choosing video sends the system's video capture. */
    @Test
    public void theCameraTileSendsTheVideoCaptureIntent() throws Exception {
        Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        MediaGalleryActivity gallery = Robolectric.buildActivity(MediaGalleryActivity.class, galleryIntent()).setup().get();
        MediaGalleryFragment fragment = (MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = fragment.getBinding().list;
        CreateFromStartTest.waitFor(() -> list.getChildCount() >= 1);

        list.getChildAt(0).performClick();
        CreateFromStartTest.waitFor(() -> findDialogView(gallery, R.id.dialogNegativeButton) != null);
        findDialogView(gallery, R.id.dialogNegativeButton).performClick();
        ShadowLooper.idleMainLooper();

        Intent capture = Shadows.shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.VIDEO_CAPTURE", capture.getAction());
    }

    static View findDialogView(MediaGalleryActivity gallery, int id) {
        for (androidx.fragment.app.Fragment fragment : gallery.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) child).getDialog() != null) {
                    View view = ((androidx.fragment.app.DialogFragment) child).getDialog().findViewById(id);
                    if (view != null) return view;
                }
            }
            if (fragment instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) fragment).getDialog() != null) {
                View view = ((androidx.fragment.app.DialogFragment) fragment).getDialog().findViewById(id);
                if (view != null) return view;
            }
        }
        return null;
    }
}
