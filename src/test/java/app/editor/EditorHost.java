package app.editor;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.database.FirebaseDatabase;
import com.velbero.app.R;
import com.velbero.app.feature.editor.ui.MasterViewModel;
import com.velbero.app.feature.editor.ui.VideoEditorActivity;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;
import com.velbero.app.main.ui.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import app.analytics3.StartedAppBackend;
import app.effects.CodecProbe;
import app.effects.VideoEffects;
import app.gallery.mediaimport.GalleryBackendFromStartTest;
import app.gallery.mediaimport.GalleryFromStartTest;
import app.gallery.mediaimport.MediaGalleryFragment;
import app.neuralnet.ModelsFromStartTest;
import app.neuralnet.ResourceRepository;
import app.ui.binding5.MainScreenBinding;
import com.velbero.app.host.ShadowSurfaceEncoder;
import gallery.FakeMediaStoreProvider;
import stubserver.FilesServer;

/**
 * The editor as a user reaches it from the start: home, create, the gallery, a 3 s 320x240 video
 * with sound picked and imported, the models downloaded from the backend stand-in and loaded, the
 * editor started on the gallery's result. A test class extends EditorHost and calls open(): the
 * class trusts the backend stand-in's certificate before the app starts (the app builds its HTTP
 * client then), and after each test the editor is closed, the backend stopped and the media the
 * host reports and the decoder counts probed cleared (close()). The import transcodes the video
 * through the device's surface-fed encoder (ShadowSurfaceEncoder).
 */
@Config(shadows = {ShadowSurfaceEncoder.class, ShadowSurfaceEncoder.Egl.class, ShadowSurfaceEncoder.EglExt.class})
public class EditorHost {
    public static final String SOURCE = "editor-source";
    protected static FilesServer backend;
    protected static ActivityController<VideoEditorActivity> editor;

    protected EditorHost() {
    }

    @BeforeClass
    public static void trustTheStandIn() {
        StartedAppBackend.trustTheStandIn();
    }

    @AfterClass
    public static void clearTrust() {
        StartedAppBackend.clearTrust();
    }

    @After
    public void closeEditor() throws Exception {
        close();
    }

    public static VideoEditorActivity open() throws Exception {
        return open(false);
    }

    /** open() on the gallery's first sample video (downloaded from the static stand-in) instead of the device's video. */
    public static VideoEditorActivity openSample() throws Exception {
        return open(true);
    }

    private static VideoEditorActivity open(boolean sample) throws Exception {
        // The Realtime Database stand-in is one per process, as on a device, where the editor's
        // disabled-effects loader enables its persistence once; each test here is a new app start.
        Field database = FirebaseDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        backend = ModelsFromStartTest.startBackend();
        ModelsFromStartTest.serve(backend, ResourceRepository.MODEL_FILES);

        // The device's video, and what the host's media extractor and metadata reader report for
        // its copy in the editor's directory (a video and a sound track) and for the sound the
        // import extracts next to it.
        FakeMediaStoreProvider mediaStore = Robolectric.setupContentProvider(FakeMediaStoreProvider.class, "media");
        long pickedId = mediaStore.add("video/mp4", 3, 11L, "Camera", 1_700_000_100L, 3_000L);
        mediaStore.setContent(pickedId, new byte[16]);
        VideoEffects files = new VideoEffects(app);
        MediaFormat clip = MediaFormat.createVideoFormat("video/avc", 320, 240);
        clip.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        clip.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        MediaFormat sound = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        sound.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        sound.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(files.getOriginalTargetFile().getAbsolutePath()), clip, new byte[16]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(files.getOriginalTargetFile().getAbsolutePath()), sound, new byte[16]);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(files.getOriginalAudioFile().getAbsolutePath()), sound, new byte[16]);
        // The picked video (and the downloaded sample) as the import's transcoder reads them.
        for (DataSource source : new DataSource[] {DataSource.toDataSource(app, MediaStore.Files.getContentUri("external", pickedId)),
                DataSource.toDataSource(new File(files.getSampleVideosDir(), "d93ea711.mp4").getAbsolutePath())}) {
            ShadowMediaExtractor.addTrack(source, clip, new byte[16]);
            ShadowMediaExtractor.addTrack(source, sound, new byte[16]);
        }
        DataSource.setFileDescriptorTransform((fd, offset) -> SOURCE);
        for (DataSource source : new DataSource[] {DataSource.toDataSource(SOURCE), DataSource.toDataSource(app, Uri.fromFile(files.getOriginalTargetFile()))}) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        }

        // Home, create, the gallery: the video picked and selected; the gallery returns it once
        // it is imported and the models are loaded, and the home screen starts the editor on it.
        MediaGalleryActivity gallery;
        if (sample) {
            backend.put("static.app.example", "/samples/d93ea711.mp4", new byte[16]);
            gallery = GalleryBackendFromStartTest.selectFirstSample();
        } else {
            gallery = Robolectric.buildActivity(MediaGalleryActivity.class, GalleryFromStartTest.galleryIntent()).setup().get();
            MainScreenBinding list = ((MediaGalleryFragment) gallery.getSupportFragmentManager().getFragments().get(0)).getBinding();
            waitFor(() -> list.list.getChildCount() >= 2);
            list.list.getChildAt(1).performClick();
            ShadowLooper.idleMainLooper();
            list.button.performClick();
        }
        MainActivity home = GalleryFromStartTest.main;
        waitFor(gallery::isFinishing);
        ShadowActivity picked = Shadows.shadowOf(gallery);
        ShadowActivity homeShadow = Shadows.shadowOf(home);
        homeShadow.receiveResult(new Intent(home, MediaGalleryActivity.class), picked.getResultCode(), picked.getResultIntent());
        waitFor(() -> homeShadow.peekNextStartedActivityForResult() != null);
        Intent intent = homeShadow.getNextStartedActivityForResult().intent;
        // The editor probes its source through the uri (VideoEffects.probeVideoInfo): the picked
        // video, or the sample's file, at 30 frames a second.
        DataSource source = DataSource.toDataSource(app, (Uri) intent.getParcelableExtra("com.velbero.app.feature.editor.SourceUri"));
        MediaFormat probed = MediaFormat.createVideoFormat("video/avc", 320, 240);
        probed.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        ShadowMediaExtractor.addTrack(source, probed, new byte[16]);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // The media store fixture has served the picked video to the gallery; while the editor is
        // open the media store is EditorMediaStore.
        EditorMediaStore editorMediaStore = Robolectric.setupContentProvider(EditorMediaStore.class, "media");
        editorMediaStore.picked = MediaStore.Files.getContentUri("external", pickedId);
        editorMediaStore.content = new File(app.getCacheDir(), "picked.mp4");
        java.nio.file.Files.write(editorMediaStore.content.toPath(), new byte[16]);

        editor = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        return editor.get();
    }

    /**
     * open() on a photo: the gallery's photo (a JPEG) picked and imported as a five-second video
     * at the codec probe's frame, which the host's media extractor and metadata reader then report
     * at [width]x[height] (they don't parse the muxed file), and the editor started on it.
     */
    public static VideoEditorActivity openPhoto(byte[] photo, int width, int height) throws Exception {
        Field database = FirebaseDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        backend = ModelsFromStartTest.startBackend();
        ModelsFromStartTest.serve(backend, ResourceRepository.MODEL_FILES);
        MediaGalleryActivity gallery = app.gallery.mediaimport.PhotoImportFromStartTest.selectPhoto(photo);
        ShadowActivity picked = GalleryFromStartTest.importFinished(gallery);
        MainActivity home = GalleryFromStartTest.main;
        ShadowActivity homeShadow = Shadows.shadowOf(home);
        homeShadow.receiveResult(new Intent(home, MediaGalleryActivity.class), picked.getResultCode(), picked.getResultIntent());
        waitFor(() -> homeShadow.peekNextStartedActivityForResult() != null);
        Intent intent = homeShadow.getNextStartedActivityForResult().intent;
        String clip = new VideoEffects(RuntimeEnvironment.getApplication()).getOriginalTargetFile().getAbsolutePath();
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
        format.setLong(MediaFormat.KEY_DURATION, 5_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip), format, new byte[16]);
        // by its path, and by its file uri as the save probes it (its rendered output the save
        // probes by path: SaveFromEditorTest.renderedAs)
        for (DataSource source : new DataSource[] {DataSource.toDataSource(clip), DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(new File(clip)))}) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        }
        // While the editor is open the media store is EditorMediaStore, its picked row the photo.
        EditorMediaStore editorMediaStore = Robolectric.setupContentProvider(EditorMediaStore.class, "media");
        editorMediaStore.picked = intent.getParcelableExtra("com.velbero.app.feature.editor.SourceUri");
        editorMediaStore.content = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        java.nio.file.Files.write(editorMediaStore.content.toPath(), photo);
        editor = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        return editor.get();
    }

    /**
     * The media store while the editor is open: the editor reads the picked video's properties
     * through a file descriptor of its row (the host's metadata reader reports every descriptor as
     * SOURCE); saves get numbered rows, as the host's content resolver hands them out without a
     * provider, and the resolver records them.
     */
    public static final class EditorMediaStore extends ContentProvider {
        Uri picked;
        File content;
        private int rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            if (!uri.equals(picked)) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(content, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.parse(uri + "/" + ++rows);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** The user leaves the editor and the home screen opens it again on the same clip. */
    public static VideoEditorActivity reopen() {
        Intent intent = editor.get().getIntent();
        editor.pause().stop().destroy();
        editor = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup();
        settle();
        return editor.get();
    }

    /** Runs the main looper until done or 60 s (the models' download and load run on other threads; under load they took over 30 s once). */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000L;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10L);
        }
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

    /** The user leaves the editor: back, then discard in the exit dialog. */
    public static void leave(VideoEditorActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        DialogFragment exit = (DialogFragment) editor(activity).getChildFragmentManager().findFragmentByTag("DLG_EXIT_EDITOR");
        ((TextView) exit.getDialog().findViewById(R.id.dialogPositiveButton)).performClick();
        settle();
    }

    public static SaveVideoViewModelDelegate save(VideoEditorActivity activity) {
        MasterViewModel viewModel = editor(activity).getMasterViewModel();
        return viewModel.effectsViewModel;
    }

    /** Whether the backend stand-in got the analytics event type, waiting up to 5 s (the app sends from its own threads). */
    public static boolean analyticsReached(String type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (stubserver.LocalServer.Request request : backend.getRequests()) {
                if (request.path.equals("/api/v1/analytics") && request.bodyText().contains("\"event_type\":\"" + type + "\"")) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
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

    /** The user leaves the editor (the activity goes through its end), and the backend stops. */
    public static void close() throws Exception {
        if (editor != null && !editor.get().isDestroyed()) {
            editor.pause().stop().destroy();
        }
        editor = null;
        if (backend != null) {
            ModelsFromStartTest.stopBackend(backend);
            backend = null;
        }
        DataSource.reset();
        // The decoder counts the editor's effect list probed are kept per process.
        CodecProbe.cachedCapabilities.clear();
    }
}
