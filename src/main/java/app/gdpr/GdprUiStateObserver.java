package app.gdpr;

import androidx.lifecycle.Observer;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

// Carries out the consent screen's UI states on its fragment.
public final class GdprUiStateObserver implements Observer<Object> {
    public final Object target;

    public GdprUiStateObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
                  GdprFragment fragment = (GdprFragment) target;
                  GdprUiState gdprUiState = (GdprUiState) value;
                  GdprFragment.CompanionObject companion = GdprFragment.Companion;
                  // Loading calls the listener directly. Empty posts a result only when
                  // fragment.isAdded() is true, and every other state does nothing.
                  if (Intrinsics.areEqual(gdprUiState, GdprUiState.Loading.INSTANCE)) {
                      fragment.listener.openDebugOptions();
                  } else if (Intrinsics.areEqual(gdprUiState, GdprUiState.Empty.INSTANCE) && fragment.isAdded()) {
                      fragment.getParentFragmentManager().popBackStack();
                      Pair[] pairs = new Pair[1];
                      // The caller reads this code under the "result" key of the "GdprFragment"
                      // result.
                      Integer resultCode = -1;
                      pairs[0] = new Pair<>("result", resultCode);
                      FragmentKt.setFragmentResult(fragment, "GdprFragment", BundleKt.bundleOf(pairs));
                  }
                  return;
    }
}
