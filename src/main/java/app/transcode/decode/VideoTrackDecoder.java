package app.transcode.decode;

import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import app.media.error.CodecException;
import app.gl2.VideoSource;
import app.logger.Logger2;
import org.jetbrains.annotations.NotNull;
import app.render.FrameClock;
import app.welsatix.transcoder.CodecCallbackHandler;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Creates a video decoder for the source's track format and configures it to
 * render to the frame clock's surface.
 */
public final class VideoTrackDecoder {

    public static final Logger2 log = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

    @NotNull
    public final VideoSource source;
    @NotNull
    public final FrameClock clock;
    public final boolean tracksFrames;
    @NotNull
    public final MediaCodec codec;
    // Only created if tracksFrames = true
    public final AtomicBoolean stopped;
    @NotNull
    public final CodecCallbackHandler callback;

    // 0 at 30 fps, 1 below 30 fps, 2 above 30 fps.
    public int frameRateClass;

    // Source frame rate relative to 30 fps.
    public float speedRatio;

    /**
     * Creates a decoder configured for the source's video format.
     *
     * @param source       Video frame source providing the track format and samples.
     * @param clock        Frame clock whose surface the decoder renders to.
     * @param tracksFrames When `true`, a flag shared with the codec callback is created.
     */
    public VideoTrackDecoder(
        @NotNull VideoSource source,
        @NotNull FrameClock clock,
        boolean tracksFrames
    ) throws CodecException.ConfigurationException, CodecException.CreationException {
        this.source = source;
        this.clock = clock;
        this.tracksFrames = tracksFrames;
        // Null when tracksFrames is false, and the callback handler then gets null.
        this.stopped = tracksFrames ? new AtomicBoolean(false) : null;
        // Defaults for a 30 fps source; frameRateClass stays 0.
        this.speedRatio = 1f;

        final MediaFormat format = source.getTrackFormat();

        // A format without a frame-rate is treated as 30fps.
        int frameRate = format.containsKey(MediaFormat.KEY_FRAME_RATE)
            ? format.getInteger(MediaFormat.KEY_FRAME_RATE)
            : 30;

        if (frameRate != 30) {
            this.frameRateClass = frameRate > 30 ? 2 : 1;
            // 60 fps gives class 2 and ratio 2.0, 24 fps gives class 1 and ratio 0.8. The 30f
            // divisor avoids integer division.
            speedRatio = frameRate / 30f;
        }

        callback = new CodecCallbackHandler(stopped);

        MediaCodec decoder = null;
        Exception failure = null;

        // Prefer a decoder matching the format, falling back to the AVC decoder.
        MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        String codecName = codecList.findDecoderForFormat(format);
        if (codecName != null) {
            try {
                decoder = MediaCodec.createByCodecName(codecName);
            } catch (Exception e) {
                // Fall back to the AVC decoder below.
            }
        }

        // Reached when no matching decoder name was found or creating it failed.
        if(decoder == null) {
            try {
                decoder = MediaCodec.createDecoderByType("video/avc");
            } catch (Exception e) {
                failure = e;
            }
        }

        // Only the fallback's exception is reported; a failure from the first attempt is dropped.
        if (failure != null) {
            throw new CodecException.CreationException(format, failure);
        }

        // The callback must be set before configure() for the codec to run in callback mode.
        decoder.setCallback(callback);

        try {
            // Decodes straight into the clock's window surface, with no crypto and flags 0 for
            // decoding.
            decoder.configure(format, this.clock.getWindowSurface().getSurface(), null, 0);
        } catch (Exception e) {
            decoder.release();
            throw new CodecException.ConfigurationException(format, e);
        }
        // Assigned only after configure() succeeds; any earlier failure throws out of the
        // constructor.
        this.codec = decoder;
    }

}
