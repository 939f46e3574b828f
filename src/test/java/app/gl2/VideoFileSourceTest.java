/*
 * Each test registers tracks for a path in Robolectric's ShadowMediaExtractor and then constructs
 * a VideoFileSource on that path, which reads the tracks while it is being constructed. A clip the
 * source refuses shows up as an exception thrown by the constructor.
 */
package app.gl2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.media.MediaFormat;

import app.media.error.MediaError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * Opening a clip as a video source: the video track is chosen whatever its position, and clips
 * without a video track or without a duration are refused with their media error.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoFileSourceTest {

    /**
     * A duration of 0 or less leaves KEY_DURATION unset, which is how the missing-duration clip is
     * built.
     */
    private static MediaFormat video(long durationUs) {
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 640, 360);
        if (durationUs > 0) format.setLong(MediaFormat.KEY_DURATION, durationUs);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        return format;
    }

    private static MediaFormat audio() {
        MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        format.setLong(MediaFormat.KEY_DURATION, 5_000_000L);
        return format;
    }

    @Test
    public void theVideoTrackIsSelectedBehindAnAudioTrack() {
        String path = "/sdcard/clip.mp4";
        // The audio track is added first, so it gets index 0 and the video track gets index 1.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), audio(), new byte[]{1});
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), video(5_000_000L), new byte[]{2, 3});

        VideoFileSource source = new VideoFileSource(path);

        // Index 1 shows that the source skipped the audio track to reach the video track.
        assertEquals(1, source.trackIndex);
        assertEquals("video/avc", source.getTrackFormat().getString(MediaFormat.KEY_MIME));
        assertEquals(5_000_000L, source.getDuration());
        assertEquals(30, source.getFrameRate());
    }

    @Test
    public void aClipWithoutVideoIsRefused() {
        String path = "/sdcard/song.m4a";
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), audio(), new byte[]{1});
        // Catching Throwable lets the exact class be compared whatever MediaError extends. If
        // fail() is reached, its AssertionError is caught too and fails the class check.
        try {
            new VideoFileSource(path);
            fail();
        } catch (Throwable thrown) {
            assertEquals(MediaError.NoVideoTrack.class, thrown.getClass());
        }
    }

    @Test
    public void aVideoWithoutDurationIsRefused() {
        String path = "/sdcard/broken.mp4";
        // video(0) gives a video track without a duration key.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), video(0), new byte[]{1});
        try {
            new VideoFileSource(path);
            fail();
        } catch (Throwable thrown) {
            assertEquals(MediaError.ZeroDuration.class, thrown.getClass());
        }
    }
}
