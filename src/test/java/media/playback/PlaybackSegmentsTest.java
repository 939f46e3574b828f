package media.playback;

import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;

import app.effects.VideoEffects;
import app.effects2.MediaClip;

import java.util.Arrays;

import kotlin.ranges.LongRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * The player's decoder finds the clip that plays at a timeline time: clip ranges are inclusive, a
 * shared boundary belongs to the earlier clip, and a time past every clip falls back to the first.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackSegmentsTest {

    @Test
    public void timelineTimeMapsToTheClipPlayingThen() {
        VideoEffects effects = new VideoEffects(RuntimeEnvironment.getApplication());
        String path = effects.getOriginalTargetFile().getAbsolutePath();
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 640, 360);
        video.setLong(MediaFormat.KEY_DURATION, 6_000_000L);
        video.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), video, new byte[]{1});

        // Two cuts of the same file: 0..2 s plays first, then 4..6 s right after it.
        VideoPlayer player = new VideoPlayer(effects, Arrays.asList(
                new MediaClip(path, new LongRange(0L, 2_000_000L), 0L),
                new MediaClip(path, new LongRange(4_000_000L, 6_000_000L), -2_000_000L)));
        PlaybackController decoder = player.decoder;

        assertEquals(0, decoder.findSegmentIndex(0L));
        assertEquals(0, decoder.findSegmentIndex(1_999_999L));
        assertEquals(0, decoder.findSegmentIndex(2_000_000L));
        assertEquals(1, decoder.findSegmentIndex(2_000_001L));
        assertEquals(1, decoder.findSegmentIndex(4_000_000L));
        assertEquals(0, decoder.findSegmentIndex(4_000_001L));
        assertEquals(0, decoder.findSegmentIndex(9_000_000L));
    }
}
