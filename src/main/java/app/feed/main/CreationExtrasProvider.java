/*
 * Produces the CreationExtras for MainFragment's view model. It reads the owner from the Lazy it
 * shares with the store and factory providers and asks that owner for its default extras.
 */
package app.feed.main;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the owner's default creation extras, or the empty extras when there are none.
public final class CreationExtrasProvider extends Lambda implements Function0 {
	public final Lazy owner;

	@Override
	public Object invoke() {
		// The first getValue on the shared Lazy resolves the owner, so this provider and the store
		// and factory providers all see the same object.
		ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
		CreationExtras extras = null;
		HasDefaultViewModelProviderFactory factoryOwner;
		if ((storeOwner instanceof HasDefaultViewModelProviderFactory)) {
			factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
		} else {
			factoryOwner = null;
		}
		if (factoryOwner != null) {
			extras = factoryOwner.getDefaultViewModelCreationExtras();
		}

		// An owner without HasDefaultViewModelProviderFactory, or one that returns null, leaves
		// extras null and yields CreationExtras.Empty.INSTANCE.
		return extras == null ? CreationExtras.Empty.INSTANCE : extras;
	}

	public CreationExtrasProvider(Function0 extrasProducer, Lazy owner) {
		super(0);
		this.owner = owner;
	}
}
