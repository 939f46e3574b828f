package app.gallery.mediaimport;

import app.analytics3.StartedAppBackend;
import app.neuralnet.ModelsFromStartTest;
import app.neuralnet.ResourceRepository;

import org.junit.After;
import org.junit.Before;

import stubserver.FilesServer;

/**
 * Set-up of the gallery's start tests: the backend stand-in also serves the app's models (an
 * import waits for their load) and WorkManager runs the app's workers (ModelsFromStartTest).
 */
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
