/*
 * Function0 that returns the fragment it was given, so ShareVideoFragment can name itself as the
 * view model owner.
 */
package app.videoresult.flow;

import androidx.fragment.app.Fragment;

public final class FragmentOwner extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final Fragment fragment;

  @Override
  public Object invoke() {
    return fragment;
  }

  public FragmentOwner(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
