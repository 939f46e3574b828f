package app.neuralnet;

import app.segmentation.Segmentation;

import model.NnModel;

import java.util.concurrent.CountDownLatch;

/**
 * Runs on the SOD executor: loads the salient-object detection model as the segmenter the SOD
 * readers get (getSegmenter: the pipelines' findMaskWithSOD, "SOD is unavailable" without it), sets
 * its size (outputSize, the size of its masks) and counts down the init latch when done, loaded or not.
 */
public final class SodModelLoader implements Runnable {
    public final NNProcessorManager manager;
    public final NnModel model;
    /** The latch of the execute call that started this load. */
    public final CountDownLatch initLatch;

    public SodModelLoader(NNProcessorManager manager, NnModel model, CountDownLatch initLatch) {
        this.manager = manager;
        this.model = model;
        this.initLatch = initLatch;
    }

    @Override
    public final void run() {
        try {
            Segmentation sod = new Segmentation(manager.context, model, true, manager.modelConfig, manager.effectsHelper);
            manager.outputSize = sod.getMaskSize();
            manager.p2mModel = sod;
        } finally {
            // Counted down even if the model fails to load, as the propagation loader does, so the
            // init's wait on the latch does not hang.
            initLatch.countDown();
        }
    }
}
