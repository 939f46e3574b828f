/*
 * Draws a mask contour onto a bitmap inside a coroutine body. The source bitmap is wrapped as a
 * Frame, the EffectsHelper draws the contour of the Mask into that Frame, and the Frame converted
 * back with toBitmap is the result. invoke builds a fresh instance through create and runs
 * invokeSuspend at once. The body has no suspension point, so it returns the finished bitmap
 * directly and never the suspended marker.
 */
package app.editor.bitmap;

import android.graphics.Bitmap;

import app.logger.Logger2;

import image.Frame;
import image.Mask;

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

@DebugMetadata(c = "com.velbero.app.feature.editor.ui.util.BitmapOperations$drawMaskContour$2",
    f = "BitmapOperations.kt",
    l = {},
    m = "invokeSuspend")
public final class DrawMaskContourCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Bitmap>, Object> {
  public final Bitmap source;
  public final BitmapOperations operations;
  public final Mask mask;
  // Passed unchanged to drawContour together with closed; nothing here checks its length or
  // contents.
  public final float[] contour;
  public final boolean closed;

  @Override
  public Object invoke(CoroutineScope coroutineScope, Continuation<? super Bitmap> continuation) {
    return ((DrawMaskContourCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the coroutine was resumed with a failure, so a failed result never reaches the
    // drawing steps below.
    ResultKt.throwOnFailure(obj);
    BitmapOperations operations = this.operations;
    Mask mask = this.mask;
    float[] contour = this.contour;
    boolean closed = this.closed;
    TimeSource.Monotonic timeSource = TimeSource.Monotonic.INSTANCE;
    long startTime = System.nanoTime();
    Frame frame = Frame.Companion.fromBitmap(source);
    // Draws into the Frame built from source, not into source itself, which is why the result is
    // read from frame.toBitmap() afterwards.
    operations.helper.drawContour(mask, frame, contour, 0, closed);
    Bitmap bitmap = frame.toBitmap();
    long elapsedNanos = System.nanoTime() - startTime;
    Objects.requireNonNull(BitmapOperations.dispatcher);
    Logger2.Companion companion = Logger2.companion;
    int logLevel = Logger2.logLevel;
    return bitmap;
  }

  public DrawMaskContourCoroutine(Bitmap bitmap, BitmapOperations operations, Mask mask, float[] contour, boolean closed, Continuation continuation) {
    // The 2 is the arity of the lambda, matching Function2: a scope and a continuation.
    super(2, continuation);
    this.source = bitmap;
    this.operations = operations;
    this.mask = mask;
    this.contour = contour;
    this.closed = closed;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    // Ignores obj, the scope, and binds the same captured values to the given continuation, so
    // each invoke runs on its own instance.
    return (Continuation<Unit>) (Continuation) new DrawMaskContourCoroutine(this.source, this.operations, this.mask, this.contour, this.closed, continuation);
  }
}
