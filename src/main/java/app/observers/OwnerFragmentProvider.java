package app.observers;

/**
 * Supplies the fragment itself as the owner. invoke() returns the same instance on every call.
 */
public final class OwnerFragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final androidx.fragment.app.Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public OwnerFragmentProvider(androidx.fragment.app.Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
