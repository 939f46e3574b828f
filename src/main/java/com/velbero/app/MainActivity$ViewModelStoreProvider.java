/*
 * Holds an activity and, when invoked with no arguments, returns the result of that activity's l
 * method; MainActivity passes one into its view model lazy.
 */
package com.velbero.app;

import androidx.activity.ComponentActivity;

import w0.x.b.a;
import w0.x.c.k;

public final class MainActivity$ViewModelStoreProvider extends k implements a {
    public final ComponentActivity activity;

    public MainActivity$ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return this.activity.l();
    }
}
