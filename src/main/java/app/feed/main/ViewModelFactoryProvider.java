/*
 * Supplies the ViewModelProvider.Factory that MainFragment's createViewModelLazy uses. It reads
 * the same owner Lazy as the store and extras providers, so all three work from one owner.
 */
package app.feed.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the owner's default factory, falling back to the fragment's.
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
	public final Fragment fragment;
	public final Lazy owner;

	@Override
	public Object invoke() {
		ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
		HasDefaultViewModelProviderFactory factoryOwner;
		if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
			factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
		} else {
			factoryOwner = null;
		}
		ViewModelProvider.Factory factory;
		// The owner MainFragment gives is the fragment itself, which implements
		// HasDefaultViewModelProviderFactory, so this branch returns the fragment's default
		// factory.
		if (factoryOwner != null) {
			factory = factoryOwner.getDefaultViewModelProviderFactory();
			if (factory != null) {
				return factory;
			}
		}
		// Used when the owner lacks the factory interface or returns a null factory.
		factory = fragment.getDefaultViewModelProviderFactory();
		return factory;
	}

	public ViewModelFactoryProvider(Fragment fragment, Lazy owner) {
		super(0);
		this.fragment = fragment;
		this.owner = owner;
	}
}
