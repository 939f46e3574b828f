package app.neuralnet;

import detection.Detector;

import model.NnModel;

import java.util.concurrent.CountDownLatch;

/**
 * Runs on the P2M executor: loads the point-to-mask segmentation model (getDetector), sets its
 * size (inputSize, the size of its masks) and counts down the init latch when done, loaded or not.
 */
public final class SegmentationModelLoader implements Runnable {
    public final NNProcessorManager manager;
    public final NnModel model;
    /** The latch of the execute call that started this load. */
    public final CountDownLatch initLatch;

    public SegmentationModelLoader(NNProcessorManager manager, NnModel model, CountDownLatch initLatch) {
        this.manager = manager;
        this.model = model;
        this.initLatch = initLatch;
    }

    @Override
    public final void run() {
        try {
            Detector p2m = new Detector(manager.context, model, true, manager.modelConfig, manager.effectsHelper);
            manager.inputSize = p2m.engine.inputWidth;
            manager.sodModel = p2m;
        } finally {
            // Counted down even if the model fails to load, as the propagation loader does, so the
            // init's wait on the latch does not hang.
            initLatch.countDown();
        }
    }
}
