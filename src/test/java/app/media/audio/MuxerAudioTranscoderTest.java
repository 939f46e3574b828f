package app.media.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import app.gl2.AudioFileSource;
import app.result.Result2;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import muxer.Mp4Muxer;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMuxer;
import org.robolectric.shadows.util.DataSource;

/** The audio track of an export is copied sample by sample into the muxer. */
@RunWith(RobolectricTestRunner.class)
public class MuxerAudioTranscoderTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /** An extractor that marks every sample a key frame and part of a frame. */
  @Implements(MediaExtractor.class)
  public static class PartialFrameExtractor extends ShadowMediaExtractor {
    @Implementation
    protected int getSampleFlags() {
      return MediaExtractor.SAMPLE_FLAG_SYNC | MediaExtractor.SAMPLE_FLAG_PARTIAL_FRAME;
    }
  }

  /** A muxer that records the flags of every sample written. */
  @Implements(MediaMuxer.class)
  public static class FlagRecordingMuxer extends ShadowMediaMuxer {
    static final List<Integer> written = new ArrayList<>();

    @Implementation
    protected static void nativeWriteSampleData(long muxer, int track, ByteBuffer buffer, int offset, int size, long timeUs, int flags) {
      written.add(flags);
      ShadowMediaMuxer.nativeWriteSampleData(muxer, track, buffer, offset, size, timeUs, flags);
    }
  }

  @After
  public void forgetWrittenFlags() {
    FlagRecordingMuxer.written.clear();
  }

  /** A one-second AAC sound of these bytes (read 1024 at a time), as the host's extractor serves it. */
  private AudioFileSource sound(String name, byte[] samples) throws Exception {
    String input = new File(folder.getRoot(), name).getPath();
    MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
    format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024);
    format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
    ShadowMediaExtractor.addTrack(DataSource.toDataSource(input), format, samples);
    return new AudioFileSource(input);
  }

  @Test
  public void copiesEverySampleThenReportsSuccessOnce() throws Exception {
    AudioFileSource source = sound("clip.m4a", new byte[3000]);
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

  /**
   * The extractor's flags are not the muxer's: only the key-frame bit is handed on, so a partial
   * frame (extractor 4) is not written as the end of the stream (muxer 4).
   */
  @Test
  @Config(shadows = {PartialFrameExtractor.class, FlagRecordingMuxer.class})
  public void eachSampleReachesTheMuxerAsAKeyFrameOnly() throws Exception {
    AudioFileSource source = sound("partial.m4a", new byte[16]);
    Mp4Muxer muxer = new Mp4Muxer(new File(folder.getRoot(), "partial.mp4").getPath(), null, source.getTrackFormat());
    muxer.muxer.start();

    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
        FlowKt.toList(new MuxerAudioTranscoder(source, muxer).observeResults(), new ArrayList<>(), continuation));

    assertEquals(Collections.singletonList(MediaCodec.BUFFER_FLAG_KEY_FRAME), FlagRecordingMuxer.written);
  }
}
