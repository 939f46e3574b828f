package app.neuralnet;

import detection.Detector;

import model.NnModel;

/**
 * Runs on the SOD executor: loads the salient-object detection model and counts down the init
 * latch once it is set.
 */
public final class SodModelLoader implements Runnable {
    public final NNProcessorManager manager;
    public final NnModel model;

    public SodModelLoader(NNProcessorManager manager, NnModel model) {
        this.manager = manager;
        this.model = model;
    }

    @Override
    public final void run() {
        manager.sodModel = new Detector(manager.context, model, true, manager.modelConfig);
        manager.initLatch.countDown();
    }
}
