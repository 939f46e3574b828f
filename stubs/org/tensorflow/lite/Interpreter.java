/*
 * Parses the .tflite flatbuffer from its root table through the first subgraph to the input and
 * output index vectors, and run maps each output element to a block of consecutive input floats.
 */
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stand-in for TensorFlow Lite's interpreter (org.tensorflow:tensorflow-lite), whose native runtime
 * is built for Android CPUs only and does not load on this host; the served Java API
 * (tensorflow-lite-api) gives the Tensor and DataType types. It reads the model's first subgraph
 * from the .tflite flatbuffer (its input and output tensors' shapes and types) and runs no graph:
 * {@link #run} fills every element of the output buffer with the mean of the input elements at the
 * same position (float32 tensors, as the app's models use).
 */
public class Interpreter {

    /** The interpreter's settings; the thread count is kept, there is no native runtime to use it. */
    public static class Options {
        public int numThreads = -1;

        public Options setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }
    }

    private final ModelTensor[] inputs;
    private final ModelTensor[] outputs;

    public Interpreter(ByteBuffer model, Options options) {
        ByteBuffer b = model.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        b.rewind();
        if (b.limit() < 8 || b.get(4) != 'T' || b.get(5) != 'F' || b.get(6) != 'L' || b.get(7) != '3') {
            throw new IllegalArgumentException("The model is not a TensorFlow Lite flatbuffer (no TFL3 identifier)");
        }
        int root = b.getInt(0);
        int subgraphs = vector(b, field(b, root, 2));
        int subgraph = deref(b, subgraphs + 4);
        int tensors = vector(b, field(b, subgraph, 0));
        this.inputs = tensors(b, tensors, vector(b, field(b, subgraph, 1)));
        this.outputs = tensors(b, tensors, vector(b, field(b, subgraph, 2)));
    }

    public Tensor getInputTensor(int index) {
        return inputs[index];
    }

    public Tensor getOutputTensor(int index) {
        return outputs[index];
    }

    public void run(Object input, Object output) {
        // Only ByteBuffers are taken here, unlike TensorFlow Lite, whose run also accepts Java
        // arrays.
        if (!(input instanceof ByteBuffer) || !(output instanceof ByteBuffer)) {
            throw new IllegalArgumentException("Input and output must be ByteBuffers");
        }
        ByteBuffer in = ((ByteBuffer) input).duplicate().order(ByteOrder.nativeOrder());
        ByteBuffer out = (ByteBuffer) output;
        if (in.capacity() != inputs[0].numBytes() || out.capacity() != outputs[0].numBytes()) {
            throw new IllegalArgumentException("Buffer sizes " + in.capacity() + "/" + out.capacity()
                    + " do not match the model's tensors " + inputs[0].numBytes() + "/" + outputs[0].numBytes());
        }
        int outCount = outputs[0].numElements();
        int group = Math.max(1, inputs[0].numElements() / outCount);
        for (int i = 0; i < outCount; i++) {
            float sum = 0f;
            for (int j = 0; j < group; j++) {
                sum += in.getFloat((i * group + j) * 4);
            }
            out.putFloat(i * 4, sum / group);
        }
    }

    public void close() {
    }

    private static ModelTensor[] tensors(ByteBuffer b, int tensors, int indices) {
        ModelTensor[] result = new ModelTensor[b.getInt(indices)];
        for (int i = 0; i < result.length; i++) {
            int index = b.getInt(indices + 4 + 4 * i);
            int tensor = deref(b, tensors + 4 + 4 * index);
            int shapeVector = vector(b, field(b, tensor, 0));
            int[] shape = new int[b.getInt(shapeVector)];
            for (int d = 0; d < shape.length; d++) {
                shape[d] = b.getInt(shapeVector + 4 + 4 * d);
            }
            int typeField = field(b, tensor, 1);
            result[i] = new ModelTensor(index, shape, dataType(typeField == 0 ? 0 : b.get(typeField)));
        }
        return result;
    }

    /** The model schema's TensorType numbers. */
    private static DataType dataType(int type) {
        switch (type) {
            case 0: return DataType.FLOAT32;
            case 2: return DataType.INT32;
            case 3: return DataType.UINT8;
            case 4: return DataType.INT64;
            case 5: return DataType.STRING;
            case 6: return DataType.BOOL;
            case 7: return DataType.INT16;
            case 9: return DataType.INT8;
            default: throw new IllegalArgumentException("Unsupported tensor type " + type);
        }
    }

    /** Position of a table's field, 0 when the table leaves it out. */
    private static int field(ByteBuffer b, int table, int index) {
        int vtable = table - b.getInt(table);
        int slot = 4 + 2 * index;
        if (slot >= (b.getShort(vtable) & 0xffff)) {
            return 0;
        }
        int offset = b.getShort(vtable + slot) & 0xffff;
        return offset == 0 ? 0 : table + offset;
    }

    private static int vector(ByteBuffer b, int fieldPosition) {
        if (fieldPosition == 0) {
            throw new IllegalArgumentException("The model lacks a required field");
        }
        return deref(b, fieldPosition);
    }

    private static int deref(ByteBuffer b, int position) {
        return position + b.getInt(position);
    }

    private static final class ModelTensor implements Tensor {
        private final int index;
        private final int[] shape;
        private final DataType type;

        ModelTensor(int index, int[] shape, DataType type) {
            this.index = index;
            this.shape = shape;
            this.type = type;
        }

        @Override public DataType dataType() { return type; }
        @Override public int numDimensions() { return shape.length; }
        @Override public int numBytes() { return numElements() * type.byteSize(); }
        @Override public int numElements() {
            int count = 1;
            for (int d : shape) count *= d;
            return count;
        }
        @Override public int[] shape() { return shape.clone(); }
        /**
         * Same as shape here; TensorFlow Lite gives -1 for dynamic dimensions.
         */
        @Override public int[] shapeSignature() { return shape.clone(); }
        @Override public int index() { return index; }
        /**
         * The name comes from the index here, unlike TensorFlow Lite, which returns the model's
         * tensor name; quantization parameters are fixed at zero and asReadOnlyBuffer throws,
         * where the real ones read the model and the tensor data.
         */
        @Override public String name() { return "tensor" + index; }
        @Override public QuantizationParams quantizationParams() { return new QuantizationParams(0f, 0); }
        @Override public ByteBuffer asReadOnlyBuffer() { throw new UnsupportedOperationException("no tensor data without the native runtime"); }
    }
}
