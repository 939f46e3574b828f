package app.neuralnet;

import java.util.concurrent.CountDownLatch;

import io.TensorEffectProcessor;

import kotlin.jvm.internal.Ref;

/**
 * Runs on a propagation worker's executor: times RUNS inferences of its engine and stores the
 * frames per second in fpsRef, then releases the latch.
 */
public final class FpsMeasureTask implements Runnable {
    public static final int RUNS = 10;

    public final Ref.FloatRef fpsRef;
    public final CountDownLatch latch;
    public final NNProcessorManager.PropagationWorker worker;

    public FpsMeasureTask(Ref.FloatRef fpsRef, CountDownLatch latch, NNProcessorManager.PropagationWorker worker) {
        this.fpsRef = fpsRef;
        this.latch = latch;
        this.worker = worker;
    }

    @Override
    public final void run() {
        try {
            TensorEffectProcessor engine = worker.getModel();
            long start = System.nanoTime();
            for (int i = 0; i < RUNS; i++) {
                engine.prepareInput();
            }
            float seconds = (System.nanoTime() - start) / 1_000_000_000f;
            fpsRef.element = RUNS / seconds;
        } finally {
            latch.countDown();
        }
    }
}
