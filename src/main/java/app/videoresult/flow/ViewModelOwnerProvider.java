/*
 * Initializer of the shared owner lazy. It calls the wrapped provider and casts the result to
 * ViewModelStoreOwner, throwing ClassCastException for any other type.
 */
package app.videoresult.flow;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final kotlin.jvm.functions.Function0 ownerProvider;

  @Override
  public Object invoke() {
    return (ViewModelStoreOwner) ownerProvider.invoke();
  }

  public ViewModelOwnerProvider(kotlin.jvm.functions.Function0 ownerProvider) {
    super(0);
    this.ownerProvider = ownerProvider;
  }
}
