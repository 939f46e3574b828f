package app.gl2;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Unifies access to different media sources (single files, segmented playlists,
 * etc.). Implementations are responsible for selecting the proper track and
 * exposing basic timing/format information.
 */
public interface MediaSource {

    boolean advance();

    void release();

    /**
     * File sources pass the time straight to their extractor. The segment source treats it as
     * timeline time across all clips.
     */
    void seekTo(long localTimeUs, int mode);

    /**
     * A negative result means no sample was returned. The segment source uses -100 and -101 when
     * it switches clips.
     */
    int readSampleData(ByteBuffer buffer, int offset);

    int getSampleFlags();

    long getSampleTime();

    MediaFormat getTrackFormat();

    /** getTrackFormat under the name the audio decoder reads it by. */
    default MediaFormat getMediaFormat() {
        return getTrackFormat();
    }

    long getDuration();

    int getMaxInputSize();
}
