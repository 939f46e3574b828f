/*
 * Observer that passes each value first to the primary function, then to every observer in array
 * order.
 */
package app.ui.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverFanout implements Observer {

    public final Function1 primary;

    public final Observer[] observers;

    public ObserverFanout(Function1 primary, Observer[] observers) {
        this.primary = primary;
        this.observers = observers;
    }

    @Override
    public final void onChanged(Object obj) {

        Function1 function1;
        function1 = this.primary;
        function1.invoke(obj);
        // With an empty array only the primary call happens. An observer that throws stops
        // delivery to the observers after it.
        for (Observer observer : this.observers) {
            observer.onChanged(obj);
        }
    }
}
