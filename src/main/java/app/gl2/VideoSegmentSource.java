/*
 * Presents a list of MediaClip entries as one video timeline read through a single MediaExtractor.
 * A global time maps to a clip's file time by subtracting its globalPlaybackOffsetUs, and
 * getSampleTime adds that offset back. When the file ends or a sample passes the clip's local end,
 * readSampleData moves to the next clip, wrapping to the first, and returns a negative code.
 * clipIndex and currentPath describe what the extractor is reading.
 */
package app.gl2;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import app.effects2.MediaClip;
import app.logger.Logger2;
import app.media.error.MediaError.NoVideoTrack;
import app.media.error.MediaError.OpenFailed;
import app.media.error.MediaError.Segments;
import app.media.error.MediaError.ZeroDuration;
import app.track.TrackFinder;
import kotlin.ranges.LongProgression;
import kotlin.ranges.LongRange;

import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import app.logger.Logger;

/**
 * Plays a list of clips as one timeline through a single extractor. The extractor is replaced on a
 * clip switch when Intrinsics.areEqual returns false for currentPath and the new clip's path.
 */
public final class VideoSegmentSource implements VideoSource {

    public final List<MediaClip> clips;
    public final long totalDuration;

    public MediaExtractor extractor;
    public int trackIndex = -1;
    public String currentPath;
    /**
     * Index into clips of the clip whose offset and local range apply to reads, seeks and sample
     * times.
     */
    public int clipIndex = 0;

    /**
     * getFrameRate reports this fixed 30, not a value read from any track format.
     */
    public final int frameRate = 30;

    public VideoSegmentSource(List<MediaClip> clips, long totalDuration) {
        this.clips = clips;
        this.totalDuration = totalDuration;

        // An empty list fails here, so clips.get(clipIndex) below has an element.
        if (clips.isEmpty())
            throw sneakyThrow(Segments.EMPTY);

        var initial = clips.get(clipIndex);
        currentPath = initial.filePath;
        extractor = openExtractor(currentPath);
        selectVideoTrack(initial);
    }

    public final MediaExtractor openExtractor(String path) {
        MediaExtractor extractor = null;
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(path);
        } catch (Throwable e) {
            if (extractor != null)
                extractor.release();
            throw sneakyThrow(new OpenFailed(Uri.parse(path), e));
        }
        return extractor;
    }

     /**
      * Rejects a missing video track or a missing or non-positive KEY_DURATION, releasing the
      * extractor first. Otherwise it seeks to the sync sample at or before the clip's local start.
      */
     public final void selectVideoTrack(MediaClip clip) {
        var uri = Uri.parse(clip.filePath);
        trackIndex = TrackFinder.findTrack(extractor, "video/");
        if (trackIndex < 0) {
            extractor.release();
            throw sneakyThrow(new NoVideoTrack(uri));
        }

        extractor.selectTrack(trackIndex);

        MediaFormat trackFormat = extractor.getTrackFormat(trackIndex);
        if (!trackFormat.containsKey(MediaFormat.KEY_DURATION)
                || trackFormat.getLong(MediaFormat.KEY_DURATION) <= 0) {
            extractor.release();
            throw sneakyThrow(new ZeroDuration(uri, new Throwable(
                    "Duration of video track is undefined or equal to 0"
            )));
        }
        extractor.seekTo(clip.localTimeRange.getStart(), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
    }

    @Override
    public boolean advance() {
        return extractor.advance();
    }

    @Override
    public void seekTo(long globalTimeUs, int mode) {
        // A LongRange includes both ends, so a time equal to getLast stays in the current clip and
        // skips the search.
        LongProgression currentRange = (LongRange) clips.get(clipIndex).globalTimeRange$delegate.getValue();
        long currentStart = currentRange.getFirst();
        boolean sameClip = globalTimeUs <= currentRange.getLast() && currentStart <= globalTimeUs;
        if (!sameClip) {
            // Index of the first clip whose global range contains the time, or -1.
            int i = 0;
            Iterator<MediaClip> iterator = clips.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    i = -1;
                    break;
                }
                var it = iterator.next();
                long start = it.getGlobalStartUs();
                if (globalTimeUs <= it.getGlobalEndUs() && start <= globalTimeUs)
                    break;
                i++;
            }
            // When no clip covers the time, i stays -1, clipIndex is unchanged and the seek below
            // uses the current clip's offset.
            if (i >= 0) {
                var target = clips.get(i);
                clipIndex = i;
                // The extractor is replaced only when Intrinsics.areEqual returns false for the two paths.
                // Otherwise the open one is reused and only the seek below moves it.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(currentPath, target.filePath)) {
                    currentPath = target.filePath;
                    extractor.release();
                    extractor = openExtractor(target.filePath);
                    selectVideoTrack(target);
                }
            }
        }
        // For example, with globalPlaybackOffsetUs 4,000,000, a global time of 6,500,000 seeks the
        // file to 1,500,000.
        var clipLocal = globalTimeUs - clips.get(clipIndex).globalPlaybackOffsetUs;
        extractor.seekTo(clipLocal, mode);
    }

    @Override
    public int readSampleData(ByteBuffer buf, int offset) {
        var size = extractor.readSampleData(buf, offset);
        // A negative size means this extractor has no more samples, so the next clip is loaded and
        // its code is returned.
        if (size < 0)
            return moveToNextClip();
        // readSampleData does not advance, so this is the just-read sample's time. A sample past
        // the clip's inclusive local end is not returned, and the next clip is loaded.
        if (extractor.getSampleTime() > clips.get(clipIndex).localTimeRange.getEndInclusive())
            return moveToNextClip();

        return size;
    }

    @Override
    public int getSampleFlags() {
        return extractor.getSampleFlags();
    }

    @Override
    public long getSampleTime() {
        // This reverses seekTo's mapping: a file time of 1,500,000 with offset 4,000,000 reports
        // 5,500,000.
        var start = clips.get(clipIndex).globalPlaybackOffsetUs;
        var current = extractor.getSampleTime();
        return current + start;
    }

    @Override
    public MediaFormat getTrackFormat() {
        return extractor.getTrackFormat(trackIndex);
    }

    @Override
    public int getFrameRate() {
        return frameRate;
    }

    /**
     * Read from the current extractor on each call rather than cached, so it follows clip
     * switches.
     */
    @Override
    public int getMaxInputSize() {
        MediaFormat format = extractor.getTrackFormat(trackIndex);
        return format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1920 * 1080 * 2;
    }

    @Override
    public long getDuration() {
        return totalDuration;
    }

    @Override
    public void release() {
        extractor.release();
    }

    /**
     * Switches to the next clip (wrapping around) and returns -100 when it
     * wrapped to the first clip, -101 otherwise.
     */
    private int moveToNextClip() {
        // With three clips, index 2 gives (2 + 1) % 3 = 0 and returns -100, while index 0 gives 1
        // and returns -101. A single clip wraps to itself.
        var nextIndex = (clipIndex + 1) % clips.size();
        var next = clips.get(nextIndex);
        if (!kotlin.jvm.internal.Intrinsics.areEqual(currentPath, next.filePath)) {
            currentPath = next.filePath;
            extractor.release();
            extractor = openExtractor(next.filePath);
            selectVideoTrack(next);
        }
        clipIndex = nextIndex;
        // Needed when the path is unchanged, because the reused extractor is still positioned
        // within the previous clip.
        extractor.seekTo(next.localTimeRange.getStart(), MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        return clipIndex == 0 ? -100 : -101;
    }

    public static final Logger2 guard = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

    // Throws the given media error without declaring it, as the Kotlin callers expect.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
