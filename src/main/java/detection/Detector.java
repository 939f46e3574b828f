package detection;

import android.content.Context;

import model.NnModel;
import model.TensorProcessorBase;
import options.NnOptions;

/**
 * The point-to-mask segmentation model (p2m), loaded on the P2M executor when the neural nets are
 * initialised with SEGMENTATION.
 */
public final class Detector extends TensorProcessorBase {
    public Detector(Context context, NnModel model, boolean useGpu, NnOptions options) {
        super(context, model, useGpu, options);
    }
}
