package app.feed.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.q;
import androidx.lifecycle.x0_2;
import androidx.lifecycle.z0_2;

import wp.j_2;

// Supplies the owner's default factory, falling back to the fragment's.
public final class ViewModelFactoryProvider extends j_2 implements vp.a_2 {
	public final Fragment fragment;
	public final lp.h_2 owner;

	@Override
	public Object e() {
		z0_2 storeOwner = dc.e_2.f(owner);
		q factoryOwner;
		if (storeOwner instanceof q) {
			factoryOwner = (q) storeOwner;
		} else {
			factoryOwner = null;
		}
		x0_2.b_2 factory;
		if (factoryOwner != null) {
			// The owner's factory wins; the fragment's factory is used when the owner is not q or
			// returns null.
			factory = factoryOwner.o();
			if (factory != null) {
				return factory;
			}
		}
		factory = fragment.o();
		return factory;
	}

	public ViewModelFactoryProvider(Fragment fragment, lp.h_2 owner) {
		super(0);
		this.fragment = fragment;
		this.owner = owner;
	}
}
