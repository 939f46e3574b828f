package app.videoresult.flow;

import androidx.fragment.app.q;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;

public final class ViewModelFactoryProvider extends wp.j_2 implements vp.a_2 {
  public final q fragment;
  public final lp.h_2 ownerLazy;

  @Override
  public Object e() {
    z0_2 owner = dc.e_2.f(ownerLazy);

    x0_2.b_2 defaultOwner;
    // Prefers the owner's factory. If the owner is not an androidx.lifecycle.q, or its o() returns
    // null, the fragment's own factory is used.
    if ((defaultOwner = ((owner instanceof androidx.lifecycle.q)?((androidx.lifecycle.q) owner):null) == null?null:((androidx.lifecycle.q) owner).o()) == null) {
      defaultOwner = fragment.o();
    }
    return defaultOwner;
  }

  public ViewModelFactoryProvider(q fragment, lp.h_2 ownerLazy) {
    super(0);
    this.fragment = fragment;
    this.ownerLazy = ownerLazy;
  }
}
