package detection;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Size;

import com.velbero.jni.EffectsHelper;

import app.segmentation.TensorSegmenter;
import image.Frame;
import image.Mask;
import model.NnModel;
import model.TensorProcessorBase;
import options.NnOptions;

/**
 * The point-to-mask segmentation model (p2m), loaded on the P2M executor when the neural nets are
 * initialised with SEGMENTATION: the native helper prepares its input from the frame and the points
 * marked on it, and the mask of the object at those points comes back at the model's size.
 */
public final class Detector extends TensorProcessorBase {
    /** The model's input and output buffers, reused for every run. */
    public final TensorSegmenter engine;
    public final EffectsHelper effectsHelper;

    public Detector(Context context, NnModel model, boolean useGpu, NnOptions options, EffectsHelper effectsHelper) {
        super(context, model, useGpu, options);
        this.effectsHelper = effectsHelper;
        this.engine = new TensorSegmenter(interpreter.getInputTensor(0), interpreter.getOutputTensor(0), effectsHelper);
    }

    /** points: x, y pairs in the bitmap's pixels. The mask shares the engine's output buffer. */
    public final Mask segment(Bitmap bitmap, int[] points) {
        effectsHelper.prepareSegmentationInput(Frame.fromBitmap(bitmap), points, engine.inputBuffer(), new Size(engine.inputWidth, engine.inputWidth));
        engine.reset();
        interpreter.run(engine.inputBuffer(), engine.outputBuffer());
        return engine.result();
    }
}
