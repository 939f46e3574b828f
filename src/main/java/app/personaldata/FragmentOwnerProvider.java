package app.personaldata;

import androidx.fragment.app.q;

/**
 * Supplies the fragment itself as the owner for the view model lookup.
 */
public final class FragmentOwnerProvider extends wp.j_2 implements vp.a_2 {
    public final q fragment;

    @Override
    public Object e() {
        return this.fragment;
    }

    public FragmentOwnerProvider(q fragment) {
        super(0);
        this.fragment = fragment;
    }
}
