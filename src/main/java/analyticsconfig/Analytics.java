package analyticsconfig;

import config2.ScopedBuilder;
import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The analytics routing steps under the name and package the age screen events call them by: each step is
 * the one of {@link tracking.Analytics} it names.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void prepare(ScopedBuilder scoped) {
        tracking.Analytics.track(scoped);
    }

    public static void track(ScopedBuilder scoped) {
        tracking.Analytics.track(scoped);
    }
}
