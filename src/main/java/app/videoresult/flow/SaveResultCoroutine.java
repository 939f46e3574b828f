package app.videoresult.flow;

import android.content.Context;
import android.net.Uri;

import gq.c0;

import lp.u_2;

import toast.Toasts;

import vp.p_2;

@qp.e_2(c = "com.velbero.app.feature.videoresult.ui.ShareVideoFragment$handleSavedVideo$1", f = "ShareVideoFragment.kt", l = {}, m = "invokeSuspend")
public final class SaveResultCoroutine extends qp.i_2 implements p_2 {
  public final ShareVideoFragment fragment;

  @Override
  public Object q(Object p0, Object p1) {
    c0 coroutineScope = (c0) p0;
    op.d_2 continuation = (op.d_2) p1;
    // Builds a fresh instance and runs its body immediately, then returns unit.
    SaveResultCoroutine coroutine = new SaveResultCoroutine(fragment, continuation);
    u_2 unit = u_2.a;
    coroutine.v(unit);
    return unit;
  }

  @Override
  public final Object v(Object result) {
    pp.a_2 coroutineSingletons = pp.a_2.COROUTINE_SUSPENDED;

    dc.e_2.x(result);

    // Read from the fragment arguments on every run. It is null when the key is absent.
    fragment.resultFileUri = (Uri) fragment.l0().getParcelable("resultFileUri");
    // Only announce the save once per result file
    if (!m3.a_2.c(fragment.resultFileUri, fragment.getShareTarget().mediaUri)) {
      Toasts.Companion companion = Toasts.companion;
      Toasts.Companion companion2 = Toasts.companion;
      Toasts.Presenter presenter = Toasts.presenter;
      Context context = fragment.m0();
      fragment.toast = presenter.show(context, context.getString(com.velbero.app.R.string.saved_to_gallery), 1);
      fragment.getShareTarget().mediaUri = fragment.resultFileUri;
    }
    return u_2.a;
  }

  public SaveResultCoroutine(ShareVideoFragment fragment, op.d_2<? super SaveResultCoroutine> continuation) {
    super(2, (op.d_2) continuation);
    this.fragment = fragment;
  }

  @Override
  public final op.d_2<u_2> r(Object value, op.d_2<?> continuation) {
    return (op.d_2<u_2>) (op.d_2) new SaveResultCoroutine(fragment, (op.d_2) continuation);
  }
}
