/*
 * Holds the suspended state of Transcoder's decodeEncodeMux between its suspension points: L$0 to
 * L$8 and Z$0 keep its locals, result the value it resumes with, and label the point to continue
 * from.
 */
package app.welsatix.transcoder;

import app.media.error.CodecException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
  c = "com.velbero.app.welsatix.transcoder.Transcoder",
  f = "Transcoder.kt",
  l = {201, 215},
  m = "decodeEncodeMux")
public final class DecodeEncodeMuxContinuation extends ContinuationImpl {

  public Object L$0;
  public Object L$1;
  public Object L$2;
  public Object L$3;
  public Object L$4;
  public Object L$5;
  public Object L$6;
  public Object L$7;
  public Object L$8;

  public Object result;
  public int label;

  public boolean Z$0;

  public final Transcoder this$0;

  public DecodeEncodeMuxContinuation(Transcoder $this, Continuation<? super DecodeEncodeMuxContinuation> continuation) {
    super((Continuation) continuation);
    this.this$0 = $this;
  }

  @Override
  public final Object invokeSuspend(Object $result) throws CodecException.ConfigurationException,
      CodecException.CreationException, CodecException.DecoderException, CodecException.MuxerException {
    this.result = $result;
    // Setting the sign bit of label marks this frame as resuming, so runWorkers, handed the frame
    // as its continuation, continues from the stored point by Kotlin's coroutine convention.
    this.label |= Integer.MIN_VALUE;
    return Transcoder.runWorkers(this.this$0, false, null, null, null, null, null, 0f, null, null, null, this);
  }
}
