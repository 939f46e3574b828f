package lists;

import androidx.lifecycle.Observer;

import app.ui.base.ObserverFanout;
import app.ui.base.UnitLambda;

import kotlin.jvm.functions.Function1;

/**
 * Joins several observers into one (the first commit's ObserverFanout): the view reports a value
 * once, and the primary callback, then every joined observer in array order, receives it.
 */
public final class ListFormatter {

    private ListFormatter() {
    }

    public static Observer merge(Observer[] observers, Function1 primary) {
        return new ObserverFanout(primary, observers);
    }

    /** The form with Kotlin's default mask written out (mask 2: the default primary, UnitLambda, does nothing). */
    public static Observer merge(Observer[] observers, Function1 primary, int mask) {
        return merge(observers, (mask & 2) != 0 ? UnitLambda.INSTANCE : primary);
    }
}
