/*
 * Builds one VideoPlayer over a single clip and reads its decoder's volume after each setVolume
 * call, checking the default, a gain inside the range, one above it, the mute edge and one below
 * it.
 */
package media.playback;

import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;

import org.robolectric.RuntimeEnvironment;

import app.effects.VideoEffects;
import app.effects2.MediaClip;

import java.util.Collections;

import kotlin.ranges.LongRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/**
 * The editor's volume control hands the player a gain in dB: it is clamped to -21..0 dB, turned
 * into the linear volume the audio loop applies, and anything below -20 dB mutes.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerVolumeTest {

    @Test
    public void gainInDecibelsBecomesTheLinearVolumeAndLowGainMutes() {
        VideoEffects effects = new VideoEffects(RuntimeEnvironment.getApplication());
        String path = effects.getOriginalTargetFile().getAbsolutePath();
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 640, 360);
        video.setLong(MediaFormat.KEY_DURATION, 5_000_000L);
        video.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        // Registers a 5 s, 30 fps video track for the file path, so the player's extractor finds a
        // track when it opens that path.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), video, new byte[]{1});

        VideoPlayer player = new VideoPlayer(effects,
                Collections.singletonList(new MediaClip(path, new LongRange(0L, 4_999_999L), 0L)));

        assertEquals(1.0f, player.decoder.volume, 0.0001f);
        player.setVolume(-6);
        // -6 dB gives 10^(-6/20) ≈ 0.501; 8 dB is clamped to 0 dB, so 1.0; -20 dB gives exactly
        // 0.1.
        assertEquals(0.501f, player.decoder.volume, 0.001f);
        player.setVolume(8);
        assertEquals(1.0f, player.decoder.volume, 0.0001f);
        player.setVolume(-20);
        assertEquals(0.1f, player.decoder.volume, 0.0001f);
        player.setVolume(-40);
        // -40 dB is clamped to -21, which is below -20, so the volume is 0 rather than 10^(-21/20)
        // ≈ 0.089.
        assertEquals(0.0f, player.decoder.volume, 0.0f);
    }
}
