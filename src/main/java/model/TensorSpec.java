package model;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.Tensor;

/**
 * What a model tensor must look like: rank, batch size (first dimension), channels (last
 * dimension), data type, and when square is set equal height and width.
 */
public final class TensorSpec {
    public final int rank;
    public final int batch;
    public final int channels;
    public final DataType dataType;
    public final boolean square;

    public TensorSpec(int rank, int batch, int channels, DataType dataType, boolean square) {
        this.rank = rank;
        this.batch = batch;
        this.channels = channels;
        this.dataType = dataType;
        this.square = square;
    }

    public final boolean matches(Tensor tensor) {
        int[] shape = tensor.shape();
        return shape.length == rank
                && shape[0] == batch
                && shape[rank - 1] == channels
                && tensor.dataType() == dataType
                && (!square || shape[1] == shape[2]);
    }
}
