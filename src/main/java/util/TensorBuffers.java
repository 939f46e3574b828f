package util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.tensorflow.lite.Tensor;

/**
 * Direct buffers in native byte order sized for a whole tensor.
 */
public final class TensorBuffers {
    private TensorBuffers() {
    }

    public static ByteBuffer allocate(Tensor tensor) {
        return ByteBuffer.allocateDirect(tensor.numBytes()).order(ByteOrder.nativeOrder());
    }
}
