package options;

/**
 * How a model's interpreter runs: the number of CPU threads it may use.
 */
public final class NnOptions {
    public final int numThreads;

    public NnOptions(int numThreads) {
        this.numThreads = numThreads;
    }
}
