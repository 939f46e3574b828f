package app.videoresult.flow;

import androidx.lifecycle.q;
import androidx.lifecycle.z0_2;

public final class CreationExtrasProvider extends wp.j_2 implements vp.a_2 {
  public final lp.h_2 ownerLazy;

  @Override
  public Object e() {
    z0_2 owner = dc.e_2.f(ownerLazy);
    g1.a_2 extras;
    // If the owner is not an androidx.lifecycle.q, or it yields null, the default extras are
    // returned instead.
    return (extras = ((owner instanceof q)?((q) owner):null) == null? null:((q) owner).q()) == null? g1.a_2.a_3.b:extras;
  }

  public CreationExtrasProvider(vp.a_2 extrasProducer, lp.h_2 ownerLazy) {
    super(0);
    this.ownerLazy = ownerLazy;
  }
}
