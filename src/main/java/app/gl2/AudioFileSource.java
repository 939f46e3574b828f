/*
 * Opens a MediaExtractor on an audio file, given as a content Uri or a path, and selects the track
 * TrackFinder.findTrack reports for the "audio/" prefix. It rejects the file when no track is
 * found or its duration is missing or not positive. Reading, seeking and sample queries pass
 * straight to that extractor. Duration, maximum input size, channel count and sample rate are read
 * from the selected track's format once, on first use, through Lazy providers that hold this
 * source.
 */
package app.gl2;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import app.logger.Logger2;
import app.media.error.MediaError.NoAudioTrack;
import app.media.error.MediaError.OpenFailed;
import app.media.error.MediaError.ZeroDuration;
import app.track.TrackFinder;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.nio.ByteBuffer;
import app.logger.Logger;

/**
 * [MediaSource] implementation for single audio files.
 */
public final class AudioFileSource implements Dimensioned {

    /**
     * Any exception from creating the extractor or from setDataSource becomes OpenFailed, after
     * releasing the extractor if it had been created.
     */
    public AudioFileSource(Context ctx, Uri uri) throws OpenFailed, NoAudioTrack {
        MediaExtractor mx = null;
        try {
            mx = new MediaExtractor();
            mx.setDataSource(ctx, uri, null);
        } catch (Throwable e) {
            if (mx != null) {
                mx.release();
            }
            throw new OpenFailed(uri, e);
        }
        this.mx = mx;

        prepareTrack(uri);
    }

    /**
     * Same steps for a file path; OpenFailed leaves through sneakyThrow because this constructor
     * declares only NoAudioTrack.
     */
    public AudioFileSource(String filePath) throws NoAudioTrack {
        MediaExtractor mx = null;
        try {
            mx = new MediaExtractor();
            mx.setDataSource(filePath);
        } catch (Throwable e) {
            if (mx != null) {
                mx.release();
            }
            throw sneakyThrow(new OpenFailed(Uri.parse(filePath), e));
        }
        this.mx = mx;

        prepareTrack(Uri.parse(filePath));
    }

    public final MediaExtractor mx;

    public int trackIndex = -1;
    /**
     * These Lazy objects are built before either constructor body runs, but each provider runs
     * only at the first getValue, after trackIndex is set, and its result is then cached.
     */
    public final Lazy duration$delegate = LazyKt.lazy(new DurationProvider(this));
    public final Lazy maxInputSize$delegate = LazyKt.lazy(new MaxInputSizeProvider(this));
    public final Lazy channelCount$delegate = LazyKt.lazy(new ChannelCountProvider(this));
    public final Lazy sampleRate$delegate = LazyKt.lazy(new SampleRateProvider(this));

    public final void prepareTrack(Uri uri) throws NoAudioTrack {
        trackIndex = TrackFinder.findTrack(mx, "audio/");
        if (trackIndex < 0) {
            mx.release();
            throw new NoAudioTrack(uri);
        }

        mx.selectTrack(trackIndex);
        // The first read of the lazy duration. DurationProvider gives -1 when "durationUs" is
        // absent, so a missing key and a stored 0 both fail here.
        if (getDuration() <= 0) {
            mx.release();
            throw sneakyThrow(new ZeroDuration(uri, new Throwable(
                    "Duration of audio track is undefined or equal to 0"
            )));
        }
    }

    @Override
    public boolean advance() {
        return mx.advance();
    }

    @Override
    public void release() {
        mx.release();
    }

    @Override
    public void seekTo(long localTimeUs, int mode) {
        mx.seekTo(localTimeUs, mode);
    }

    @Override
    public int readSampleData(ByteBuffer buffer, int offset) {
        return mx.readSampleData(buffer, offset);
    }

    @Override
    public int getSampleFlags() {
        return mx.getSampleFlags();
    }

    @Override
    public long getSampleTime() {
        return mx.getSampleTime();
    }

    @Override
    public long getDuration() {
        return ((Number) duration$delegate.getValue()).longValue();
    }

    @Override
    public MediaFormat getTrackFormat() {
        return mx.getTrackFormat(trackIndex);
    }

    @Override
    public int getMaxInputSize() {
        return ((Number) maxInputSize$delegate.getValue()).intValue();
    }

    @Override
    public int getWidth() {
        return ((Number) sampleRate$delegate.getValue()).intValue();
    }

    @Override
    public int getHeight() {
        return ((Number) channelCount$delegate.getValue()).intValue();
    }

    public static final Logger2 guard = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

    // Throws the given media error without declaring it, as the Kotlin callers expect.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked error passes through with no ClassCastException
        // and the method never returns.
        throw (T) thrown;
    }
}
