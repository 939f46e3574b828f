package events;

import config2.ScopedBuilder;
import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The analytics routing steps under the name and package the share events call them by: each step is
 * the one of {@link tracking.Analytics} it names.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void addDefaults(ScopedBuilder scoped) {
        tracking.Analytics.addDefaults(scoped);
    }

    public static void addCallback(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.addCallback(scoped, block);
    }

    public static void addStartHandler(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.addStartHandler(scoped, block);
    }

    public static void addEndHandler(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.addEndHandler(scoped, block);
    }
}
