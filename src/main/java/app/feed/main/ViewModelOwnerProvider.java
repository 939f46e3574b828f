package app.feed.main;

import androidx.lifecycle.z0_2;

import wp.j_2;

// Casts the wrapped producer's result to the view model store owner.
public final class ViewModelOwnerProvider extends j_2 implements vp.a_2 {
	public final vp.a_2 provider;

	@Override
	public Object e() {
		// Throws ClassCastException when the wrapped producer yields something other than z0_2.
		return (z0_2) provider.e();
	}

	public ViewModelOwnerProvider(vp.a_2 provider) {
		super(0);
		this.provider = provider;
	}
}
