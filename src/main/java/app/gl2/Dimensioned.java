package app.gl2;

/**
 * A MediaSource that also reports its pixel width and height.
 */
public interface Dimensioned extends MediaSource {
    int getWidth();
    int getHeight();

    /** An audio source (AudioFileSource) reports its sample rate as width and its channel count as height: those under the names the player reads. */
    default int getSampleRate() {
        return getWidth();
    }

    default int getChannelCount() {
        return getHeight();
    }
}
