/*
 * A coroutine body that renders one stored frame over and over, stamping it with timestamps 30 per
 * second apart, until the time limit is passed. It reads inputBuffer and codec from EncoderState,
 * so both must be set before it runs. It advances the shared FrameCounter, so frameIndex ends one
 * past the last rendered frame. The loop never suspends, so once started it runs to the end on the
 * calling thread.
 */
package encoder;

import util.ResourceUtils;

import android.media.MediaCodec;

import app.logger.Logger2;
import app.render.GlFrameRenderer;

import kotlin.time.TimeSource;

import kotlinx.coroutines.CoroutineScope;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

import kotlin.ResultKt;

import image.Frame;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.example.app.welsatix.p2v.PhotoToVideoEncoder$launchEncoderInputWorker$1",
    f = "PhotoToVideoEncoder.kt",
    l = {},
    m = "invokeSuspend")
/**
 * Feeds the input frame to the encoder at 30 frames per second until the time limit is passed,
 * then signals the end of the input stream.
 */
public final class InputWorker extends SuspendLambda implements Function2<Object, Object, Object> {

  public Object scope;

  public InputWorker(FrameCounter counter, EncoderState state, GlFrameRenderer muxer, Continuation<? super InputWorker> completion) {
    super(2, (Continuation) completion);
    this.counter = counter;
    this.state = state;
    this.muxer = muxer;
  }

  public final FrameCounter counter;
  public final EncoderState state;
  public final GlFrameRenderer muxer;

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    InputWorker worker = new InputWorker(counter, state, muxer, (Continuation) completion);
    worker.scope = value;
    return (Continuation<Unit>) (Continuation) worker;
  }

  @Override
  public Object invoke(Object value, Object completion) {
    CoroutineScope scope = (CoroutineScope) value;
    Continuation continuation = (Continuation) completion;
    InputWorker worker = new InputWorker(counter, state, muxer, continuation);
    worker.scope = scope;
    Unit unit = Unit.INSTANCE;
    worker.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object _result) {
    Object _intrinsic_result = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(_result);
    CoroutineScope scope = (CoroutineScope) this.scope;
    while (true) {
      Objects.requireNonNull(EncoderState.log);
      Logger2.Companion unused = Logger2.companion;
      int unused2 = Logger2.callerStackDepth;
      // Called with the worker's scope once per pass, before the next timestamp is taken.
      ResourceUtils.ensureActive(scope);
      boolean lastFrame = false;
      // Long arithmetic avoids int overflow, and the division truncates: frame 0 gives 0, frame 1
      // gives 33333, frame 2 gives 66666 and frame 30 gives 1000000 microseconds.
      long micro = counter.frameIndex * 1000000L / 30L;
      counter.frameIndex += 1;
      // The limit is inclusive. With limitUs 100000, frames 0 to 3 are rendered, and frame 4 at
      // 133333 ends the loop.
      if (micro > counter.limitUs) {
        lastFrame = true;
      }
      if (!lastFrame) {
        GlFrameRenderer muxer = this.muxer;
        EncoderState state = this.state;
        TimeSource.Monotonic unused3 = TimeSource.Monotonic.INSTANCE;
        long start = System.nanoTime();
        Objects.requireNonNull(EncoderState.log);
        Logger2.Companion unused4 = Logger2.companion;
        int unused5 = Logger2.callerStackDepth;
        Frame inputBuffer = state.inputBuffer;
        ByteBuffer posBuffer = inputBuffer.buffer;
        ((Buffer) posBuffer).rewind();
        Frame inputBuffer2 = state.inputBuffer;
        // The renderer takes nanoseconds, so the microsecond timestamp is multiplied by 1000.
        muxer.renderFrame(posBuffer, inputBuffer2.size, micro * 1000);
        long elapsedNanos = System.nanoTime() - start;
        int unused6 = Logger2.callerStackDepth;
        continue;
      }
      Objects.requireNonNull(EncoderState.log);
      Logger2.Companion unused7 = Logger2.companion;
      int unused8 = Logger2.callerStackDepth;
      EncoderState state = this.state;
      MediaCodec codec = state.codec;
      // Ends the codec's input. The codec then reports an output buffer flagged end of stream, and
      // CodecCallback closes its channel on it.
      codec.signalEndOfInputStream();
      return Unit.INSTANCE;
    }
  }
}
