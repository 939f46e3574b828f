/*
 * Hands a callback result, with the owner and two strings captured at construction, to one of two
 * static handlers on the owner's class, chosen by a mode fixed when the callback is built.
 */
package app.callbacks;

import com.pushwoosh.function.Callback;
import com.pushwoosh.function.Result;
import com.pushwoosh.inapp.view.h.c_2;

public final class DispatchCallback implements Callback {
    public final int mode;
    public final String first;
    public final String second;
    public final c_2 owner;

    public DispatchCallback(c_2 owner, String first, String second, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    // mode picks which owner handler receives the result
    @Override
    public final void process(Result result) {
        // Mode 0 goes to e and any other value, negative ones included, goes to d; the captured
        // fields are passed in the same order either way.
        switch (mode) {
            case 0:
                c_2.e(owner, first, second, result);
                break;
            default:
                c_2.d(owner, first, second, result);
                break;
        }
    }
}
