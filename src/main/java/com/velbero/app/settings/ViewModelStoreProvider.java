/*
 * Zero-argument provider that, on each invoke, calls the wrapped provider, casts the result to l0
 * and returns that object's l() value.
 */
package com.velbero.app.settings;

import s0.p.l0;

import w0.x.b.a;
import w0.x.c.k;

public final class ViewModelStoreProvider extends k implements a {
    public final a ownerProvider;

    public ViewModelStoreProvider(a ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public Object invoke() {
        return ((l0) this.ownerProvider.invoke()).l();
    }
}
