package codec.events2;

/**
 * Progress receiver handed from the transcoder to its audio encoder, which keeps it with the
 * encoder's state.
 */
public interface TranscodeProgressListener {
}
