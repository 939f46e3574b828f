package app.neuralnet;

import detection.Detector;

import model.NnModel;

/**
 * Runs on the P2M executor: loads the point-to-mask segmentation model (getDetector), sets its
 * size (inputSize, the size of its masks) and counts down the init latch once it is set.
 */
public final class SegmentationModelLoader implements Runnable {
    public final NNProcessorManager manager;
    public final NnModel model;

    public SegmentationModelLoader(NNProcessorManager manager, NnModel model) {
        this.manager = manager;
        this.model = model;
    }

    @Override
    public final void run() {
        Detector p2m = new Detector(manager.context, model, true, manager.modelConfig, manager.effectsHelper);
        manager.inputSize = p2m.engine.inputWidth;
        manager.sodModel = p2m;
        manager.initLatch.countDown();
    }
}
