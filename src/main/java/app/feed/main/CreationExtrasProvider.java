package app.feed.main;

import androidx.lifecycle.q;
import androidx.lifecycle.z0_2;

import wp.j_2;

// Supplies the owner's default creation extras, or the empty extras when there are none.
public final class CreationExtrasProvider extends j_2 implements vp.a_2 {
	public final lp.h_2 owner;

	@Override
	public Object e() {
		z0_2 storeOwner = dc.e_2.f(owner);
		g1.a_2 extras = null;
		q factoryOwner;
		if ((storeOwner instanceof q)) {
			factoryOwner = (q) storeOwner;
		} else {
			factoryOwner = null;
		}
		if (factoryOwner != null) {
			extras = factoryOwner.q();
		}

		// Falls back when the owner is not q or offers no extras.
		return extras == null ? g1.a_2.a_3.b : extras;
	}

	/**
	 * extrasProducer is ignored; extras always come from the owner.
	 */
	public CreationExtrasProvider(vp.a_2 extrasProducer, lp.h_2 owner) {
		super(0);
		this.owner = owner;
	}
}
