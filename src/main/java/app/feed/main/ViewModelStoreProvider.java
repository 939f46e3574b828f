/*
 * Returns the ViewModelStore of the owner in the shared Lazy, resolving the owner on the first
 * call. MainFragment uses it as the store producer for its view model.
 */
package app.feed.main;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the store of the lazily resolved owner.
public final class ViewModelStoreProvider extends Lambda implements Function0 {
	public final Lazy owner;

	@Override
	public Object invoke() {
		return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
	}

	public ViewModelStoreProvider(Lazy owner) {
		super(0);
		this.owner = owner;
	}
}
