/*
 * Loads one propagation engine on a worker's executor thread, stores it in that worker's engine
 * field and releases the latch it was given. The manager hands this runnable to PropagationWorker,
 * which queues it first. Threads waiting on the latch in createWorker or execute can then
 * continue.
 */
package app.neuralnet;

import android.content.Context;

import model.NnModel;
import io.TensorEffectProcessor;

import com.velbero.jni.EffectsHelper;

import java.util.concurrent.CountDownLatch;

public final class PropagationModelLoader implements Runnable {
    public final NNProcessorManager.PropagationWorker worker;
    public final Context context;
    public final NnModel model;
    public final EffectsHelper effectsHelper;
    public final CountDownLatch initLatch;

    public PropagationModelLoader(NNProcessorManager.PropagationWorker worker, Context context, NnModel model, EffectsHelper effectsHelper, CountDownLatch initLatch) {
        this.worker = worker;
        this.context = context;
        this.model = model;
        this.effectsHelper = effectsHelper;
        this.initLatch = initLatch;
    }

    @Override
    public final void run() {
        NNProcessorManager.PropagationWorker propagationWorker = this.worker;
        Context context = this.context;
        NnModel nnModel = this.model;
        EffectsHelper effectsHelper = this.effectsHelper;
        CountDownLatch countDownLatch = this.initLatch;
        NNProcessorManager.LOG.debug(new StartLoadingPropagationLog(nnModel));
        try {
            // Reads modelConfig from the worker, which assigns that field before queuing this
            // runnable.
            propagationWorker.engine = new TensorEffectProcessor(context, nnModel, true, propagationWorker.modelConfig, effectsHelper);
        } catch (Throwable t) {
            // The failure is rethrown unchanged; it is not converted or logged here.
            throw sneakyThrow(t);
        } finally {
            // Released even if the engine constructor throws, so nothing waiting on the latch
            // stays blocked.
            countDownLatch.countDown();
        }
        // Reached only when the engine was built; after a failure the latch is released but this
        // line is skipped.
        NNProcessorManager.LOG.debug(FinishLoadingPropagationLog.INSTANCE);
    }


    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
