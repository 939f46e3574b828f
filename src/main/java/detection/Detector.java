package detection;

import android.content.Context;

import model.NnModel;
import model.TensorProcessorBase;
import options.NnOptions;

/**
 * The salient-object detection model, loaded on the SOD executor when the neural nets are
 * initialised.
 */
public final class Detector extends TensorProcessorBase {
    public Detector(Context context, NnModel model, boolean useGpu, NnOptions options) {
        super(context, model, useGpu, options);
    }
}
