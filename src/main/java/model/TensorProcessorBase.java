/*
 * Builds the interpreter once, in the constructor, so subclasses have it ready when their own
 * constructor bodies run.
 */
package model;

import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.tensorflow.lite.Interpreter;

import app.neuralnet.XorCipher;
import options.NnOptions;

/**
 * Loads a model's stored bytes, decodes them with the app's model cipher and opens a TensorFlow
 * Lite interpreter on them.
 */
public abstract class TensorProcessorBase {
    public final Interpreter interpreter;
    public final boolean useGpu;

    protected TensorProcessorBase(Context context, NnModel model, boolean useGpu, NnOptions options) {
        this.useGpu = useGpu;
        byte[] bytes;
        try {
            bytes = new XorCipher(context).transform(model.readBytes(context));
        } catch (IOException e) {
            // Turns a read failure into an unchecked exception carrying the model's toString, so
            // subclass constructors need not declare IOException.
            throw new IllegalStateException("Failed to read " + model, e);
        }
        // Uses a direct buffer in native byte order, the form the TensorFlow Lite Interpreter
        // takes a model in. Because put moves the position to the end, rewind returns it to the
        // start.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
        buffer.put(bytes);
        buffer.rewind();
        Interpreter.Options interpreterOptions = new Interpreter.Options();
        // Without options, the interpreter keeps its default thread count.
        if (options != null) {
            interpreterOptions.setNumThreads(options.numThreads);
        }
        this.interpreter = new Interpreter(buffer, interpreterOptions);
    }
}
