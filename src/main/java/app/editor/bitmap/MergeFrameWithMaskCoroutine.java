/*
 * Merges a mask with a bitmap's pixels inside a coroutine body and returns the merged data as a
 * ByteBuffer. The bitmap is wrapped as a Frame, and the EffectsHelper combines that Frame with the
 * Mask. invoke builds a fresh instance through create and runs invokeSuspend straight away. With
 * no suspension point, the buffer comes back in that same call.
 */
package app.editor.bitmap;

import android.graphics.Bitmap;

import app.logger.Logger2;

import image.Frame;
import image.Mask;

import java.nio.ByteBuffer;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.time.TimeSource;

@DebugMetadata(c = "com.velbero.app.feature.editor.ui.util.BitmapOperations$mergeFrameWithMask$2",
    f = "BitmapOperations.kt",
    l = {},
    m = "invokeSuspend")
public final class MergeFrameWithMaskCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super ByteBuffer>, Object> {
  public final Bitmap frame;
  public final BitmapOperations operations;
  public final Mask mask;

  @Override
  public Object invoke(CoroutineScope coroutineScope, Continuation<? super ByteBuffer> continuation) {
    return ((MergeFrameWithMaskCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows a failure the coroutine was resumed with before any merging starts.
    ResultKt.throwOnFailure(obj);
    BitmapOperations operations = this.operations;
    Mask mask = this.mask;
    TimeSource.Monotonic timeSource = TimeSource.Monotonic.INSTANCE;
    long startTime = System.nanoTime();
    Frame input = Frame.Companion.fromBitmap(this.frame);
    // The result is whatever ByteBuffer mergeFrameAndMask returns, handed to the caller unchanged;
    // no Bitmap is built from it here.
    ByteBuffer data = operations.helper.mergeFrameAndMask(input, mask);
    long elapsedNanos = System.nanoTime() - startTime;
    Objects.requireNonNull(BitmapOperations.dispatcher);
    Logger2.Companion companion = Logger2.companion;
    int logLevel = Logger2.logLevel;
    return data;
  }

  public MergeFrameWithMaskCoroutine(Bitmap bitmap, BitmapOperations operations, Mask mask, Continuation continuation) {
    // Arity 2 matches Function2, taking a scope and a continuation.
    super(2, continuation);
    this.frame = bitmap;
    this.operations = operations;
    this.mask = mask;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    // Ignores the scope argument and copies frame, operations and mask into a new instance bound
    // to the given continuation.
    return (Continuation<Unit>) (Continuation) new MergeFrameWithMaskCoroutine(this.frame, this.operations, this.mask, continuation);
  }
}
