/*
 * Returns the fragment it was built with as the owner for SettingsFragment's settings view model,
 * which scopes that view model to this fragment.
 */
package app.settings2;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SettingsOwnerProvider extends Lambda implements Function0 {
    public final Fragment $this_viewModel;

    @Override
    public Object invoke() {
        return this.$this_viewModel;
    }

    public SettingsOwnerProvider(Fragment qVar) {
        super(0);
        this.$this_viewModel = qVar;
    }
}
