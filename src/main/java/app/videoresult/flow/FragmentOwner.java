package app.videoresult.flow;

import androidx.fragment.app.q;

/**
 * Supplies the fragment itself as the owner for view model lookups.
 */
public final class FragmentOwner extends wp.j_2 implements vp.a_2 {
  public final q fragment;

  @Override
  public Object e() {
    return fragment;
  }

  public FragmentOwner(q fragment) {
    super(0);
    this.fragment = fragment;
  }
}
