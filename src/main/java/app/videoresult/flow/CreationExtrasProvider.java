/*
 * Supplies the CreationExtras that createViewModelLazy in ShareVideoFragment uses when it builds
 * the view model. It reads the owner from the lazy it shares with the store and factory providers,
 * so all three see the same owner. It then asks that owner for its default extras.
 */
package app.videoresult.flow;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final kotlin.Lazy ownerLazy;

  @Override
  public Object invoke() {
    // Reading the lazy resolves the owner on first use, and every later call gets that same owner.
    ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
    CreationExtras extras;
    // If the owner is not an HasDefaultViewModelProviderFactory, or it yields null, the default extras are
    // returned instead.
    return (extras = ((owner instanceof HasDefaultViewModelProviderFactory)?((HasDefaultViewModelProviderFactory) owner):null) == null? null:((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()) == null? CreationExtras.Empty.INSTANCE:extras;
  }

  public CreationExtrasProvider(kotlin.jvm.functions.Function0 extrasProducer, kotlin.Lazy ownerLazy) {
    super(0);
    this.ownerLazy = ownerLazy;
  }
}
