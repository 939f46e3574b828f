package app.settings2;

import androidx.fragment.app.q;

import vp.Function0;

import wp.Lambda;

/**
 * Returns the fragment it was built with, so that fragment becomes the view model owner.
 */
public final class SettingsOwnerProvider extends Lambda implements Function0 {
    public final q $this_viewModel;

    @Override
    public Object invoke() {
        return this.$this_viewModel;
    }

    public SettingsOwnerProvider(q qVar) {
        super(0);
        this.$this_viewModel = qVar;
    }
}
