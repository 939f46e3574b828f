package app.observers;

/**
 * Supplies the fragment itself as the owner. e() returns the same instance on every call.
 */
public final class OwnerFragmentProvider extends wp.j_2 implements vp.a_2 {

    public final androidx.fragment.app.q fragment;

    @Override
    public Object e() {
        return this.fragment;
    }

    public OwnerFragmentProvider(androidx.fragment.app.q fragment) {
        super(0);
        this.fragment = fragment;
    }

}
