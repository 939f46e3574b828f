/*
 * Zero-argument provider that returns the fragment it was built with; SettingsFragment passes it
 * to ViewModelStoreProvider as that provider's source.
 */
package com.velbero.app.settings;

import androidx.fragment.app.Fragment;

import w0.x.b.a;
import w0.x.c.k;

public final class OwnerFragmentProvider extends k implements a {
    public final Fragment fragment;

    public OwnerFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        return this.fragment;
    }
}
