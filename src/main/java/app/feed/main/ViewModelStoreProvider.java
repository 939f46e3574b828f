package app.feed.main;

import wp.j_2;

// Supplies the store of the lazily resolved owner.
public final class ViewModelStoreProvider extends j_2 implements vp.a_2 {
	public final lp.h_2 owner;

	@Override
	public Object e() {
		// The owner is resolved only when the store is first requested.
		return dc.e_2.f(owner).B();
	}

	public ViewModelStoreProvider(lp.h_2 owner) {
		super(0);
		this.owner = owner;
	}
}
