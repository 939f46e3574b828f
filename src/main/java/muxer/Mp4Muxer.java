/*
 * Opens an MPEG-4 MediaMuxer at the given path, registers only the audio format as a track, and
 * forwards encoded samples to that track. If the muxer cannot be created, the constructor reports
 * it as a target exception: InvalidParameterException for an illegal argument and
 * TargetOpenException for an I/O error. These are rethrown unchecked through sneakyThrow.
 * writeSampleData depends on the constructor having added the audio track.
 */
package muxer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.media.error.MediaTargetException;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class Mp4Muxer {

    public final MediaMuxer muxer;
    /** The name the transcoder reads the muxer by. */
    public final MediaMuxer mediaMuxer;

    public int videoTrackId = -1;
    public int audioTrackId = -1;

    public Mp4Muxer(String path, MediaFormat videoTrack, MediaFormat audioTrack) {
        try {
            try {
                muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            } catch (IllegalArgumentException error) {
                throw new MediaTargetException.InvalidParameterException(path, error);
            } catch (IOException error) {
                throw new MediaTargetException.TargetOpenException(path, error);
            }

            // Both public fields refer to the same MediaMuxer instance.
            mediaMuxer = muxer;
            videoTrackId = audioTrackId = -1;

            // Only the audio track is added to the muxer.
            videoTrackId = -1;

            // A null audio format leaves the id at -1, so every later writeSampleData call throws
            // IllegalStateException.
            audioTrackId = audioTrack != null
                ? muxer.addTrack(audioTrack)
                : -1;
        } catch (Throwable thrown) {
            // The original throwable escapes unchanged, checked or not; the return type only lets
            // the call sit after "throw".
            throw sneakyThrow(thrown);
        }
    }

    public final void writeSampleData(ByteBuffer playByte, MediaCodec.BufferInfo mBufferInfo) {
        // MediaMuxer.addTrack returns a non-negative track index, so a negative id means no track
        // was added.
        boolean isTrackAvailable = audioTrackId >= 0;
        if (!isTrackAvailable)
            throw new IllegalStateException(("outAudioTrackId is less than zero: audio track is not added to muxer").toString());

        muxer.writeSampleData(audioTrackId, playByte, mBufferInfo);

    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and any throwable passes through.
        throw (T) thrown;
    }
}
