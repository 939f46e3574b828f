/*
 * Checks that a segmentation model is built from a model file in app storage and that its shapes
 * are enforced. Each test writes a generated model through the cipher's transform, wraps the file
 * path as a file model, and constructs the segmenter with it. One test feeds a frame and checks
 * the mask's size and buffer. The other loops over three unaccepted tensor shapes and expects the
 * constructor itself to throw.
 */
package app.segmentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.util.Size;

import com.velbero.jni.EffectsHelper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.errors.CausedInternalFailure;
import app.neuralnet.ModelsFromStartTest;
import app.neuralnet.XorCipher;
import image.Frame;
import image.Mask;
import model.NnModel;
import options.NnOptions;

/**
 * Rules: a SOD model file (stored ciphered) is accepted only with an RGB square input and a
 * one-channel square output, and a frame's mask comes back at the model's size.
 */
@RunWith(RobolectricTestRunner.class)
public class SegmentationTest {
    /**
     * This is the Robolectric application. Its files directory holds the model file, and the
     * cipher is built from this context too.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every call writes to the same file name, so each call replaces the previous model. The bytes
     * written are the cipher's output for a generated model with the given input and output
     * shapes, and the returned model refers to the file by absolute path.
     */
    private NnModel stored(int[] input, int[] output) throws Exception {
        File file = new File(context.getFilesDir(), "sod_model");
        Files.write(file.toPath(), new XorCipher(context).transform(ModelsFromStartTest.model(input, output)));
        return new NnModel.FileModel(file.getAbsolutePath());
    }

    @Test
    public void aFramesMaskComesBackAtTheModelsSize() throws Exception {
        // Input 1x24x24x3 and output 1x24x24x1 are the accepted shapes: one batch, a 24-square,
        // three input channels and one output channel.
        Segmentation sod = new Segmentation(context, stored(new int[]{1, 24, 24, 3}, new int[]{1, 24, 24, 1}), true, new NnOptions(1), new EffectsHelper());
        // This is a 64x48 frame at four bytes per pixel, 64*48*4 = 12288 bytes, in direct memory
        // and native byte order. Its contents are left as allocated, since only sizes are checked.
        ByteBuffer pixels = ByteBuffer.allocateDirect(64 * 48 * 4).order(ByteOrder.nativeOrder());

        Mask mask = sod.process(new Frame(pixels, new Size(64, 48), true));

        // The mask ignores the frame's 64x48 and takes the model's 24x24. Its buffer holds 24*24*4
        // = 2304 bytes, four bytes per cell.
        assertEquals(new Size(24, 24), mask.size);
        assertEquals(24 * 24 * 4, mask.buffer.capacity());
        assertEquals(24, sod.getMaskSize());
    }

    @Test
    public void aModelWithOtherTensorsIsRefused() throws Exception {
        // Each pair breaks one rule: four input channels, two output channels, and a 24x32 shape
        // that is not square.
        for (int[][] tensors : new int[][][]{
                {{1, 24, 24, 4}, {1, 24, 24, 1}},
                {{1, 24, 24, 3}, {1, 24, 24, 2}},
                {{1, 24, 32, 3}, {1, 24, 32, 1}}}) {
            try {
                new Segmentation(context, stored(tensors[0], tensors[1]), true, new NnOptions(1), new EffectsHelper());
                // This line is reached only if the constructor did not throw.
                fail();
            } catch (CausedInternalFailure refused) {
                // The message is also the assertion text, so a failure shows which refusal came
                // back instead.
                assertTrue(refused.getMessage(), refused.getMessage().contains("Unsupported model input/output"));
            }
        }
    }
}
