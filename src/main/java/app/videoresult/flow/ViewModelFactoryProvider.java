/*
 * Supplies the ViewModelProvider.Factory for the fragment's view model lazy, taking the owner from
 * the shared owner lazy. In this screen the owner is the fragment itself, so either branch ends
 * with the fragment's own default factory.
 */
package app.videoresult.flow;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
  public final Fragment fragment;
  public final Lazy ownerLazy;

  @Override
  public Object invoke() {
    // Resolves the owner on first use; the store and extras providers read the same lazy.
    ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();

    ViewModelProvider.Factory defaultOwner;
    // Prefers the owner's factory. If the owner is not a HasDefaultViewModelProviderFactory, or its factory is
    // null, the fragment's own factory is used.
    if ((defaultOwner = ((owner instanceof HasDefaultViewModelProviderFactory)?((HasDefaultViewModelProviderFactory) owner):null) == null?null:((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory()) == null) {
      defaultOwner = fragment.getDefaultViewModelProviderFactory();
    }
    return defaultOwner;
  }

  public ViewModelFactoryProvider(Fragment fragment, Lazy ownerLazy) {
    super(0);
    this.fragment = fragment;
    this.ownerLazy = ownerLazy;
  }
}
