package app.videoresult.flow;

import androidx.lifecycle.z0_2;

/**
 * Casts whatever the wrapped provider returns. A different type throws ClassCastException.
 */
public final class ViewModelOwnerProvider extends wp.j_2 implements vp.a_2 {
  public final vp.a_2 ownerProvider;

  @Override
  public Object e() {
    return (z0_2) ownerProvider.e();
  }

  public ViewModelOwnerProvider(vp.a_2 ownerProvider) {
    super(0);
    this.ownerProvider = ownerProvider;
  }
}
