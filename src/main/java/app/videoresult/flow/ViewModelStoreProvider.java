/*
 * Gives createViewModelLazy the ViewModelStore of the owner in the shared lazy, so the view model
 * lives as long as that store does.
 */
package app.videoresult.flow;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final kotlin.Lazy ownerLazy;

  @Override
  public Object invoke() {
    return ((androidx.lifecycle.ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
  }

  public ViewModelStoreProvider(kotlin.Lazy ownerLazy) {
    super(0);
    this.ownerLazy = ownerLazy;
  }
}
