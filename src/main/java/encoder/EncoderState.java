/*
 * Mutable state of one encoding run, read and written by the encoder's coroutines, such as the
 * input worker, which reads codec and inputBuffer. It also owns a single-thread dispatcher for
 * input work.
 */
package encoder;

import kotlinx.coroutines.ThreadPoolDispatcherKt;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.logger.Logger2;

import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import image.Frame;

/** The encoder state. */
public final class EncoderState {

  public EncoderState() {
    super();
    // Each instance starts its own thread named Encoder-input, and the thread stays alive until
    // the dispatcher is closed.
    this.inputDispatcher = ThreadPoolDispatcherKt.newSingleThreadContext("Encoder-input");
  }

  // Encoding data.
  public MediaCodec codec;
  public MediaMuxer muxer;
  public Frame inputBuffer;
  public MediaFormat outputFormat;
  public long startTimeNs;

  /** The coroutine scope for the encoder input work. */
  public final ExecutorCoroutineDispatcher inputDispatcher;

  public static final Logger2 log = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
}
