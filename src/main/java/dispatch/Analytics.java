package dispatch;

import config2.ScopedBuilder;
import config2.FieldScope;
import config2.NodeGroupBuilder;
import config2.NodeScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The analytics routing steps under the name and package the editor reporter and the attribution listener call them by: each step is
 * the one of {@link tracking.Analytics} it names.
 */
public final class Analytics {

    public static final Function1<NodeScope, Unit> AS_IS = tracking.Analytics.AS_IS;

    private Analytics() {
    }

    public static void withDefaults(ScopedBuilder scoped) {
        tracking.Analytics.withDefaults(scoped);
    }

    public static void withPrimary(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.withPrimary(scoped, block);
    }

    public static void withSecondary(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.withSecondary(scoped, block);
    }

    public static void withExtra(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.withExtra(scoped, block);
    }

    public static void next(NodeGroupBuilder builder, Function1<? super NodeScope, Unit> block) {
        tracking.Analytics.next(builder, block);
    }
}
