/*
 * Suspending block that hands the transcoder's decoder worker block and encoder worker block to
 * b_2.c within the scope it receives. It reads the decoder, the encoder and both dispatchers from
 * shared references at run time. The encoder block also gets the encode dispatcher, the progress
 * channel and the progress mapping. The value of the second call is returned.
 */
package app.welsatix.transcoder;

import app.transcode.decode.VideoTrackDecoder;

import app.domain.LoadState;

import encoder2.VideoEncoder;

import gq.c0;
import gq.w0_2;

import iq.x_2;

import java.util.Objects;

import jf.b_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import app.logger.Logger2;

@DebugMetadata(
  f = "Transcoder.kt",
  l = {},
  m = "invokeSuspend",
  c = "com.velbero.app.welsatix.transcoder.Transcoder$decodeEncodeMux$4")
public final class DecodeEncodeMuxStep4 extends SuspendLambda implements Function2 {

  // All four references are read when the block runs, not when it is built, so they must be filled
  // before it is invoked.
  public final Ref.ObjectRef<VideoEncoder> $encoder;
  public final Ref.ObjectRef<VideoTrackDecoder> $decoder;
  public final Function1<Long, Float> $progressMapping;
  public final Ref.ObjectRef<w0_2> $decodeDispatcher;
  public final Ref.ObjectRef<w0_2> $encodeDispatcher;
  public final x_2<LoadState<Unit>> $channel;

  // Scope given by create; invokeSuspend casts it back to c0.
  public Object L$0;

  public final Transcoder this$0;

  public DecodeEncodeMuxStep4(
    Transcoder $this,
    Ref.ObjectRef<VideoTrackDecoder> $decoder,
    Ref.ObjectRef<VideoEncoder> $encoder,
    Ref.ObjectRef<w0_2> $decodeDispatcher,
    Ref.ObjectRef<w0_2> $encodeDispatcher,
    x_2<? super LoadState<Unit>> $channel,
    Function1<? super Long, Float> $progressMapping,
    Continuation<? super DecodeEncodeMuxStep4> continuation) {
      super(2, (Continuation) continuation);
      this.this$0 = $this;
      this.$decoder = $decoder;
      this.$encoder = $encoder;
      this.$decodeDispatcher = $decodeDispatcher;
      this.$encodeDispatcher = $encodeDispatcher;
      // Unchecked casts drop the wildcard bounds so the fields can be passed on with exact types.
      this.$channel = (x_2<LoadState<Unit>>) (x_2) $channel;
      this.$progressMapping = (Function1<Long, Float>) $progressMapping;
    }

  @Override
  public final Object invokeSuspend(Object $result) {
    CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure($result);
    c0 scope = (c0) this.L$0;
    Objects.requireNonNull(Transcoder.logger);
    Logger2.Companion companion = Logger2.Companion;
    int logLevel = Logger2.logLevel;
    Transcoder transcoder = this.this$0;
    // The decoder worker runs on the decode dispatcher; the encoder worker inherits the scope's context.
    Objects.requireNonNull(transcoder);
    // The decoder block is handed over before the encoder block, and both receive the same encoder
    // object taken from its reference here.
    b_2.c(scope, $decodeDispatcher.element, null,
        new DecoderWorkerBlock($decoder.element, $encoder.element, null), 2, null);
    Objects.requireNonNull(transcoder);
    // The value returned here becomes the result of the whole block.
    return b_2.c(scope, null, null,
        new EncoderWorkerBlock($encoder.element, $encodeDispatcher.element, $channel, $progressMapping, null),
        3, null);
  }

  @Override
  public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
    DecodeEncodeMuxStep4 step = new DecodeEncodeMuxStep4(
        this.this$0,
        this.$decoder,
        this.$encoder,
        this.$decodeDispatcher,
        this.$encodeDispatcher,
        this.$channel,
        this.$progressMapping, (Continuation) continuation);
    // Stored so invokeSuspend can read its scope; each start gets its own instance over the same
    // shared references.
    step.L$0 = scope;
    return (Continuation<Unit>) (Continuation) step;
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    return ((DecodeEncodeMuxStep4) create((c0) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }
}
