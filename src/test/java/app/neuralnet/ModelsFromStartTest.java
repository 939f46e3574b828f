package app.neuralnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.velbero.app.VelberoApp;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.editor.EditorHost;
import app.gallery.mediaimport.GalleryFromStartTest;
import com.velbero.app.feature.gallery.ui.media.MediaGalleryActivity;
import models.ModelSource;
import models.NNModelManager;
import registry.ModuleRegistry;
import stubserver.FilesServer;
import velbero.effects.state.ResourceStateHolder.ResourceState;

/**
 * From the program's start: the user presses create on the home screen and the gallery opens;
 * its import needs the neural-net models, so the app fetches them from the backend's files
 * endpoint (the stand-in server) into filesDir/nnModels, loads them and its model manager reports
 * READY; the editor the home screen then starts on the imported video stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelsFromStartTest extends EditorHost {
    /**
     * The backend stand-in on 127.0.0.1 and WorkManager running the app's workers at once, as the
     * app's configuration makes them; stopBackend undoes both.
     */
    public static FilesServer startBackend() throws Exception {
        VelberoApp app = (VelberoApp) RuntimeEnvironment.getApplication();
        FilesServer server = new FilesServer(ModelsFromStartTest.class.getResourceAsStream("/stubserver/server.p12"), "changeit".toCharArray());
        server.routeHttpsHere();
        Configuration configuration = new Configuration.Builder()
                .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory())
                .setExecutor(new SynchronousExecutor())
                .build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createTestWorkManager(app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        return server;
    }

    public static void stopBackend(FilesServer server) throws Exception {
        WorkManagerImpl.setDelegate(null);
        server.close();
    }

    /** The backend stores the named models as the app's cipher leaves them. */
    public static void serve(FilesServer server, String... names) {
        XorCipher cipher = new XorCipher(RuntimeEnvironment.getApplication());
        for (String name : names) {
            int[] input = name.contains("_sod_") ? new int[]{1, 32, 32, 3} : new int[]{1, 16, 16, 7};
            server.put(name, cipher.transform(model(input, new int[]{1, input[1], input[2], 1})));
        }
    }

    @Test
    public void theStartedAppDownloadsAndLoadsItsModelsAndTheEditorStaysOpen() throws Exception {
        VelberoApp app = (VelberoApp) RuntimeEnvironment.getApplication();
        // Home, create, the gallery, a video imported: the editor opens on it (EditorHost).
        assertFalse(EditorHost.open().isFinishing());
        NNModelManager models = ModuleRegistry.instance.getModelManager();

        assertEquals(ResourceState.READY, models.getState());
        File dir = new File(app.getFilesDir(), "nnModels");
        for (String name : ResourceRepository.MODEL_FILES) {
            assertTrue(name, new File(dir, name).isFile());
        }
        assertEquals(3, models.getModels().getProcessors().size());
        // the segmenter the SOD readers get is the SOD model (its 32 x 32 masks)
        assertEquals(32, models.getModels().getSegmenter().getMaskSize());
    }

    @Test
    public void aDownloadThatMissesAModelLeavesTheModelsUnavailableAndUnloaded() throws Exception {
        backend = startBackend();
        serve(backend, "android_sod_encrypted_21_09_2021", "android_prop_encrypted_xs_18_11_2021");
        VelberoApp app = (VelberoApp) RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MediaGalleryActivity.class, GalleryFromStartTest.galleryIntent()).setup();
        ModelSource source = app.moduleRegistry.component.localSourceProvider.get();
        long end = System.currentTimeMillis() + 30_000L;
        while (!(source.getState().getValue() instanceof ModelSource.State.Failed) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        ShadowLooper.idleMainLooper();

        assertTrue(source.getState().getValue() instanceof ModelSource.State.Failed);
        NNModelManager models = ModuleRegistry.instance.getModelManager();
        assertEquals(ResourceState.UNAVAILABLE, models.getState());
        assertNull(models.getModels().observeCancellation().getValue());
    }

    /**
     * A stored fps history with an entry that is not a number fails the models' init: the model
     * manager is told so and goes back to DOWNLOADED instead of waiting in LOADING for good.
     */
    @Test
    public void anInitThatFailsIsReportedAndTheModelsAreNotLeftLoading() throws Exception {
        VelberoApp app = (VelberoApp) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("com.velbero.sdk.vochieffects.SharedPrefsFile", 0).edit()
                .putString("nn_propagation_fps_history", "2345,23.45").commit();
        backend = startBackend();
        serve(backend, ResourceRepository.MODEL_FILES);
        Robolectric.buildActivity(MediaGalleryActivity.class, GalleryFromStartTest.galleryIntent()).setup();
        NNModelManager models = ModuleRegistry.instance.getModelManager();
        long end = System.currentTimeMillis() + 30_000L;
        while (models.getState() != ResourceState.DOWNLOADED && models.getState() != ResourceState.READY
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        ShadowLooper.idleMainLooper();

        assertEquals(ResourceState.DOWNLOADED, models.getState());
        assertNull(models.getModels().observeCancellation().getValue());
    }

    /** A downloaded SOD model that does not load still lets the init end: the models are not left loading. */
    @Test
    public void aModelThatFailsToLoadDoesNotLeaveTheModelsLoading() throws Exception {
        backend = startBackend();
        serve(backend, ResourceRepository.MODEL_FILES);
        backend.put("android_sod_encrypted_21_09_2021", new XorCipher(RuntimeEnvironment.getApplication()).transform(new byte[]{1, 2, 3}));
        Robolectric.buildActivity(MediaGalleryActivity.class, GalleryFromStartTest.galleryIntent()).setup();
        NNModelManager models = ModuleRegistry.instance.getModelManager();
        long end = System.currentTimeMillis() + 30_000L;
        while (models.getState() != ResourceState.READY && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        ShadowLooper.idleMainLooper();

        assertEquals(ResourceState.READY, models.getState());
    }

    /**
     * A TensorFlow Lite model file (flatbuffer with identifier TFL3) whose one subgraph has a
     * float32 input and output tensor of the given shapes (rank 4).
     */
    public static byte[] model(int[] input, int[] output) {
        ByteBuffer b = ByteBuffer.allocate(164).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0, 20);
        b.put(4, (byte) 'T').put(5, (byte) 'F').put(6, (byte) 'L').put(7, (byte) '3');
        // Model: vtable at 8 (field 2, subgraphs), table at 20.
        b.putShort(8, (short) 10).putShort(10, (short) 8).putShort(16, (short) 4);
        b.putInt(20, 20 - 8).putInt(24, 28 - 24);
        b.putInt(28, 1).putInt(32, 48 - 32);
        // SubGraph: vtable at 36 (tensors, inputs, outputs), table at 48.
        b.putShort(36, (short) 10).putShort(38, (short) 16).putShort(40, (short) 4).putShort(42, (short) 8).putShort(44, (short) 12);
        b.putInt(48, 48 - 36).putInt(52, 80 - 52).putInt(56, 64 - 56).putInt(60, 72 - 60);
        b.putInt(64, 1).putInt(68, 0);
        b.putInt(72, 1).putInt(76, 1);
        b.putInt(80, 2).putInt(84, 100 - 84).putInt(88, 112 - 88);
        // Tensor: vtable at 92 (shape, type), tables at 100 and 112 (type 0 = float32).
        b.putShort(92, (short) 8).putShort(94, (short) 12).putShort(96, (short) 4).putShort(98, (short) 8);
        b.putInt(100, 100 - 92).putInt(104, 124 - 104);
        b.putInt(112, 112 - 92).putInt(116, 144 - 116);
        b.putInt(124, 4).putInt(144, 4);
        for (int i = 0; i < 4; i++) {
            b.putInt(128 + 4 * i, input[i]);
            b.putInt(148 + 4 * i, output[i]);
        }
        return Arrays.copyOf(b.array(), 164);
    }
}
