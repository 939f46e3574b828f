package app.feed.main;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Casts the wrapped producer's result to the view model store owner.
public final class ViewModelOwnerProvider extends Lambda implements Function0 {
	public final Function0 provider;

	@Override
	public Object invoke() {
		// Throws ClassCastException when the wrapped producer yields something other than a ViewModelStoreOwner.
		return (ViewModelStoreOwner) provider.invoke();
	}

	public ViewModelOwnerProvider(Function0 provider) {
		super(0);
		this.provider = provider;
	}
}
