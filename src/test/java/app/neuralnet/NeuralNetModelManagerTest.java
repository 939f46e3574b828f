/*
 * Drives the model manager's load through a recording EffectsConfig and a model source whose
 * download fails at once, so each test starts from models that were never downloaded. load bridges
 * the suspend function into JUnit with runBlocking, and the recording stub keeps the source and
 * processor types it was asked for and then returns or throws its preset answer. The tests check
 * which source is refused, which nets are requested and in what order, and the state and result
 * the manager ends with.
 */
package app.neuralnet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.List;

import app.effects.core.EffectsConfig;
import app.errors.InternalErrorMessage;
import app.segmentation.Segmentation;
import detection.Detector;
import effects.model.Source;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import models.ModelSource;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import velbero.effects.state.ResourceStateHolder.ResourceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeuralNetModelManagerTest {

    /** Models whose loading answers as told, recording what was asked for. */
    static final class RecordingModels implements EffectsConfig {
        /**
         * Starts at null, and nothing in these tests sets it, so the flow handed out by
         * observeCancellation holds null throughout.
         */
        final MutableStateFlow<Boolean> ready = StateFlowKt.MutableStateFlow(null);
        final Object answer;
        EffectsConfig.ProcessorType[] requested;
        Source requestedSource;

        RecordingModels(Object answer) {
            this.answer = answer;
        }

        @Override public StateFlow<Boolean> observeCancellation() { return ready; }
        @Override public int getWidth() { return 0; }
        @Override public int getHeight() { return 0; }
        @Override public Detector getDetector() { return null; }
        @Override public Segmentation getSegmenter() { return null; }
        @Override public int getThreadCount() { return 0; }
        @Override public List<ProcessorEntry> getProcessors() { return Collections.emptyList(); }
        @Override public float getScale() { return 0; }

        @Override
        public Object execute(Source source, ProcessorType[] types, Continuation<? super Boolean> continuation) throws Throwable {
            requestedSource = source;
            requested = types;
            // A Throwable answer is thrown from inside the suspend call, which lets a test make
            // loading fail instead of returning a value.
            if (answer instanceof Throwable) throw (Throwable) answer;
            return answer;
        }
    }

    private static Object load(NeuralNetModelManager manager, Source source) throws InterruptedException {
        // runBlocking turns the suspend call into a blocking one; the lambda passes the
        // coroutine's continuation to the Kotlin-compiled load, which returns either its result or
        // a suspension marker that runBlocking then waits on.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> manager.load(source, continuation));
    }

    private static NeuralNetModelManager manager(EffectsConfig models) {
        // The download the manager starts when built fails at once: the models stay UNAVAILABLE.
        ModelSource unreachable = new ModelSource() {
            final MutableStateFlow<State> state = StateFlowKt.MutableStateFlow(State.Initial.instance);

            @Override public StateFlow<State> getState() { return state; }
            @Override public void download() { state.setValue(State.Failed.instance); }
        };
        // The Unconfined dispatcher starts coroutines launched in this scope on the calling
        // thread, so work the manager launches here begins on the test thread instead of a
        // background pool.
        return new NeuralNetModelManager(unreachable, CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), models);
    }

    @Test
    public void downloadedModelsAreRequiredForTheFileSource() throws Exception {
        RecordingModels models = new RecordingModels(Boolean.TRUE);
        NeuralNetModelManager manager = manager(models);
        try {
            load(manager, Source.PINTEREST);
            fail();
        } catch (Throwable thrown) {
            assertEquals(InternalErrorMessage.class, thrown.getClass());
            // The refusal must come before the models are asked for anything.
            assertNull(models.requested);
            assertEquals(ResourceState.UNAVAILABLE, manager.getState());
        }
    }

    @Test
    public void bundledSourceLoadsAllThreeNetsAndIsUnusableWithoutSegmenter() throws Exception {
        RecordingModels models = new RecordingModels(Boolean.TRUE);
        NeuralNetModelManager manager = manager(models);

        Object result = load(manager, Source.VELBERO);

        assertEquals(Source.VELBERO, models.requestedSource);
        assertArrayEquals(new EffectsConfig.ProcessorType[]{EffectsConfig.ProcessorType.SEGMENTATION,
                EffectsConfig.ProcessorType.SOD, EffectsConfig.ProcessorType.PROPAGATION}, models.requested);
        assertEquals(ResourceState.READY, manager.getState());
        // The expected result is false even though execute answered TRUE; the stub's getSegmenter
        // returns null.
        assertFalse((Boolean) result);
    }

    @Test
    public void failedLoadingFallsBackToDownloadedAndReportsFalse() throws Exception {
        RecordingModels models = new RecordingModels(new IllegalStateException("no interpreter"));
        NeuralNetModelManager manager = manager(models);

        // The exception thrown by execute does not escape load: it yields false and leaves the
        // state at DOWNLOADED instead of READY.
        Object result = load(manager, Source.VELBERO);

        assertFalse((Boolean) result);
        assertEquals(ResourceState.DOWNLOADED, manager.getState());
    }
}
