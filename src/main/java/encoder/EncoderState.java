package encoder;

import util.ShareEventFactory;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.logger.Logger2;

import coroutines.WorkerScope;

import frames.Frame;

/** The encoder state. */
public final class EncoderState {

  public EncoderState() {
    super();
    // Created per instance, so each encoder's input work has its own scope.
    this.inputScope = ShareEventFactory.createScope("Encoder-input");
  }

  // Encoding data.
  public MediaCodec codec;
  /**
   * Null until assigned elsewhere. InputWorker dereferences codec and inputBuffer without checks.
   */
  public MediaMuxer muxer;
  public Frame inputBuffer;
  public MediaFormat outputFormat;
  public long startTimeNs;

  /** The coroutine scope for the encoder input work. */
  public final WorkerScope inputScope;

  public static final Logger2 log = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
}
