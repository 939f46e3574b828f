package app.media.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import app.gl2.AudioFileSource;
import app.result.Result2;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import muxer.Mp4Muxer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** The audio track of an export is copied sample by sample into the muxer. */
@RunWith(RobolectricTestRunner.class)
public class MuxerAudioTranscoderTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void copiesEverySampleThenReportsSuccessOnce() throws Exception {
    String input = new File(folder.getRoot(), "clip.m4a").getPath();
    MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
    format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024);
    format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
    ShadowMediaExtractor.addTrack(DataSource.toDataSource(input), format, new byte[3000]);
    AudioFileSource source = new AudioFileSource(input);
    File output = new File(folder.getRoot(), "out.mp4");
    Mp4Muxer muxer = new Mp4Muxer(output.getPath(), null, source.getTrackFormat());
    muxer.muxer.start();

    List<Object> results = new ArrayList<>();
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
        FlowKt.toList(new MuxerAudioTranscoder(source, muxer).observeResults(), results, continuation));

    assertEquals(4, results.size());
    for (int i = 0; i < 3; i++) {
      assertTrue(results.get(i) instanceof Result2.Progress);
    }
    assertTrue(results.get(3) instanceof Result2.Success);
  }
}
