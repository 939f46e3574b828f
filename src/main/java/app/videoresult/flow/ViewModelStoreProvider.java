package app.videoresult.flow;

public final class ViewModelStoreProvider extends wp.j_2 implements vp.a_2 {
  public final lp.h_2 ownerLazy;

  @Override
  public Object e() {
    // The owner is read through the lazy, so it resolves on first use.
    return dc.e_2.f(ownerLazy).B();
  }

  public ViewModelStoreProvider(lp.h_2 ownerLazy) {
    super(0);
    this.ownerLazy = ownerLazy;
  }
}
