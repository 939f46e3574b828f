package lists;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Joins several observers into one: the view reports a value once, and every joined observer
 * receives it, in array order, after the optional primary callback.
 */
public final class ListFormatter {

    private ListFormatter() {
    }

    public static Observer merge(Observer[] observers, Function1 primary) {
        return value -> {
            if (primary != null) {
                primary.invoke(value);
            }
            for (Observer observer : observers) {
                observer.onChanged(value);
            }
        };
    }

    /** The form with Kotlin's default mask written out (mask 2: no primary callback). */
    public static Observer merge(Observer[] observers, Function1 primary, int mask) {
        return merge(observers, (mask & 2) != 0 ? null : primary);
    }
}
