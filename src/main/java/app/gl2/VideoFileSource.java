/*
 * Opens a MediaExtractor on a video file, given as a content Uri or a path, and selects the track
 * TrackFinder.findTrack reports for the "video/" prefix. It rejects the file when no track is
 * found or its duration is missing or not positive, then positions reading at the start. Sample
 * and seek calls go straight to the extractor. Duration, frame rate and maximum input size come
 * from Lazy providers that read the selected format once. Neither constructor declares exceptions;
 * the media errors leave through sneakyThrow.
 */
package app.gl2;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import app.logger.Logger2;
import app.media.error.MediaError.NoVideoTrack;
import app.media.error.MediaError.OpenFailed;
import app.media.error.MediaError.ZeroDuration;
import app.track.TrackFinder;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.nio.ByteBuffer;
import app.logger.Logger;

/**
 * [VideoSource] implementation for a single video file.
 */
public final class VideoFileSource implements VideoSource {

    /**
     * Any exception from creating the extractor or from setDataSource becomes OpenFailed, after
     * releasing any extractor that was created.
     */
    public VideoFileSource(Context ctx, Uri uri) {
        MediaExtractor mx = null;
        try {
            mx = new MediaExtractor();
            mx.setDataSource(ctx, uri, null);
        } catch (Throwable e) {
            if (mx != null) mx.release();
            throw sneakyThrow(new OpenFailed(uri, e));
        }
        this.mx = mx;

        prepareTrack(uri);
    }

    public VideoFileSource(String filePath) {
        MediaExtractor mx = null;
        try {
            mx = new MediaExtractor();
            mx.setDataSource(filePath);
        } catch (Throwable e) {
            if (mx != null) mx.release();
            throw sneakyThrow(new OpenFailed(Uri.parse(filePath), e));
        }
        this.mx = mx;

        prepareTrack(Uri.parse(filePath));
    }

    public final MediaExtractor mx;

    /**
     * prepareTrack must set this before any lazy value is read, since the providers call
     * getTrackFormat with this index.
     */
    public int trackIndex = -1;
    public final Lazy duration$delegate = LazyKt.lazy(new VideoDurationProvider(this));
    public final Lazy frameRate$delegate = LazyKt.lazy(new FrameRateProvider(this));
    public final Lazy maxInputSize$delegate = LazyKt.lazy(new VideoMaxInputSizeProvider(this));

    public final void prepareTrack(Uri uri) {
        trackIndex = TrackFinder.findTrack(mx, "video/");
        if (trackIndex < 0) {
            mx.release();
            throw sneakyThrow(new NoVideoTrack(uri));
        }

        mx.selectTrack(trackIndex);
        // The first read of the lazy duration: -1 from a missing "durationUs" and a stored 0 both
        // fail here.
        if (getDuration() <= 0) {
            mx.release();
            throw sneakyThrow(new ZeroDuration(uri, new Throwable(
                    "Duration of video track is undefined or equal to 0"
            )));
        }

        // Moves to the sync sample at or before time 0, so the first read starts from a sync
        // frame.
        mx.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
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
    public int getFrameRate() {
        return ((Number) frameRate$delegate.getValue()).intValue();
    }

    @Override
    public int getMaxInputSize() {
        return ((Number) maxInputSize$delegate.getValue()).intValue();
    }

    public static final Logger2 guard = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

    // Throws the given media error without declaring it, as the Kotlin callers expect.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so any Throwable passes through unchecked; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
