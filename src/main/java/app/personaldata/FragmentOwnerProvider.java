/*
 * Hands back the fragment given at construction as the owner that a ViewModel lazy resolves its
 * store against.
 */
package app.personaldata;

import androidx.fragment.app.Fragment;

public final class FragmentOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Fragment fragment;

    @Override
    public Object invoke() {
        return this.fragment;
    }

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
