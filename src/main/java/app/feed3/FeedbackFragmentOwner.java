/*
 * e() returns the fragment passed to the constructor itself, with no copy or lookup.
 */
package app.feed3;

import androidx.fragment.app.Fragment;

public final class FeedbackFragmentOwner extends wp.j_2 implements vp.a_2 {
    public final Fragment $this_viewModels;

    public FeedbackFragmentOwner(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }

    @Override
    public Object e() {
        return this.$this_viewModels;
    }
}
