/*
 * Scales a bitmap inside a coroutine body by handing it, with the target width and height, to
 * MediaUtil.Companion.scaleToFit and returning that result. invoke builds a new instance through
 * create and runs invokeSuspend at once. With no suspension point, the body completes within that
 * one call.
 */
package app.editor.bitmap;

import android.graphics.Bitmap;

import app.feature.support.MediaUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.velbero.app.feature.editor.ui.util.BitmapOperations$scale$2",
    f = "BitmapOperations.kt",
    l = {},
    m = "invokeSuspend")
public final class ScaleBitmapCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Bitmap>, Object> {
  public final Bitmap bitmap;
  public final int width;
  public final int height;

  @Override
  public Object invoke(CoroutineScope coroutineScope, Continuation<? super Bitmap> continuation) {
    return ((ScaleBitmapCoroutine) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows a failure the coroutine was resumed with, before any scaling starts.
    ResultKt.throwOnFailure(obj);
    return MediaUtil.Companion.scaleToFit(this.bitmap, this.width, this.height);
  }

  public ScaleBitmapCoroutine(Bitmap bitmap, int width, int height, Continuation continuation) {
    // Arity 2 matches Function2: a scope and a continuation.
    super(2, continuation);
    this.bitmap = bitmap;
    this.width = width;
    this.height = height;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    // Copies bitmap, width and height into a new instance bound to the continuation, so repeated
    // invokes never share state.
    return (Continuation<Unit>) (Continuation) new ScaleBitmapCoroutine(this.bitmap, this.width, this.height, continuation);
  }
}
