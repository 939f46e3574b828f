package app.gl2;

/**
 * Extends [MediaSource] with the frame rate of the video track.
 */
public interface VideoSource extends MediaSource {

    /**
     * The segment source always reports 30; file sources report -1 when the format has no frame
     * rate.
     */
    int getFrameRate();

    /** getFrameRate under the name the edit options' counter reads. */
    default int getCount() {
        return getFrameRate();
    }

    /** The player screen's name for the video track's format. */
    default android.media.MediaFormat getMediaFormat() {
        return getTrackFormat();
    }

    /** release() under the name the editor's view model calls when it closes. */
    default void clear() {
        release();
    }

    /** The editor screen's source when the screen goes: it is freed (release). */
    default void pause() {
        release();
    }
}
