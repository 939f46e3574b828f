package app.feed.main;

import androidx.fragment.app.Fragment;

import wp.j_2;

// Supplies the fragment itself as the view model store owner.
public final class FragmentProvider extends j_2 implements vp.a_2 {
	public final Fragment fragment;

	@Override
	public Object e() {
		// Returns the same fragment on every call.
		return fragment;
	}

	public FragmentProvider(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
