package app.gallery.mediaimport;

import app.analytics3.StartedAppBackend;
import app.neuralnet.ModelsFromStartTest;
import app.neuralnet.ResourceRepository;

import com.velbero.app.host.ShadowSurfaceEncoder;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

import stubserver.FilesServer;

/**
 * Set-up of the gallery's start tests: the backend stand-in also serves the app's models (an
 * import waits for their load) and WorkManager runs the app's workers (ModelsFromStartTest); an
 * import encodes through the device's surface-fed encoder (ShadowSurfaceEncoder).
 */
@Config(shadows = {ShadowSurfaceEncoder.class, ShadowSurfaceEncoder.Egl.class, ShadowSurfaceEncoder.EglExt.class})
public abstract class StartedAppWithModels extends StartedAppBackend {
    @Before
    @Override
    public void startServer() throws Exception {
        server = ModelsFromStartTest.startBackend();
        ModelsFromStartTest.serve((FilesServer) server, ResourceRepository.MODEL_FILES);
    }

    @After
    @Override
    public void stopServer() throws Exception {
        ModelsFromStartTest.stopBackend((FilesServer) server);
    }
}
