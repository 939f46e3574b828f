/*
 * Coroutine body that ShareVideoFragment launches in its view lifecycle scope once the view
 * exists. It never suspends, so it runs to the end in one step. It copies the saved file's URI
 * from the arguments into the fragment. When that URI differs from the share target's mediaUri, it
 * shows a saved toast and stores the URI on the target, so a recreated view does not show the
 * toast again for the same file.
 */
package app.videoresult.flow;

import android.content.Context;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import toast.Toasts;

@DebugMetadata(c = "com.velbero.app.feature.videoresult.ui.ShareVideoFragment$handleSavedVideo$1", f = "ShareVideoFragment.kt", l = {}, m = "invokeSuspend")
public final class SaveResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ShareVideoFragment fragment;

  @Override
  public Object invoke(Object value, Object completion) {
    CoroutineScope coroutineScope = (CoroutineScope) value;
    Continuation continuation = (Continuation) completion;
    // Each invoke builds a new instance bound to the given continuation and runs its body at once
    // with Unit.
    SaveResultCoroutine coroutine = new SaveResultCoroutine(fragment, continuation);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

    // Rethrows when the resumed value carries a failure.
    ResultKt.throwOnFailure(result);

    // getParcelable returns null when the argument is absent, which leaves the Idle and Done share
    // effects with nothing to share.
    fragment.resultFileUri = (Uri) fragment.requireArguments().getParcelable("resultFileUri");
    // Only announce the save once per result file
    if (!Intrinsics.areEqual(fragment.resultFileUri, fragment.getShareTarget().mediaUri)) {
      Toasts.Companion companion = Toasts.companion;
      Toasts.Companion companion2 = Toasts.companion;
      Toasts.ToastStyle toastStyle = Toasts.SAVED_ANIMATION;
      Context context = fragment.requireContext();
      // The toast is kept on the fragment so the Failed and Cancelled effects can cancel it.
      fragment.toast = toastStyle.show(context, context.getString(com.velbero.app.R.string.saved_to_gallery), 1);
      fragment.getShareTarget().mediaUri = fragment.resultFileUri;
    }
    return Unit.INSTANCE;
  }

  public SaveResultCoroutine(ShareVideoFragment fragment, Continuation<? super SaveResultCoroutine> continuation) {
    super(2, (Continuation) continuation);
    this.fragment = fragment;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new SaveResultCoroutine(fragment, (Continuation) continuation);
  }
}
