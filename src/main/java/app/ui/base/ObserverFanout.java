package app.ui.base;

import androidx.lifecycle.h0_2;

import vp.l_2;

public final class ObserverFanout implements h0_2 {

    public final l_2 primary;

    public final h0_2[] observers;

    public ObserverFanout(l_2 primary, h0_2[] observers) {
        this.primary = primary;
        this.observers = observers;
    }

    @Override
    public final void a(Object obj) {

        l_2 function1;
        function1 = this.primary;
        // The primary callback runs first, then each extra observer in array order, all with the
        // same value.
        function1.c(obj);
        for (h0_2 observer : this.observers) {
            observer.a(obj);
        }
    }
}
