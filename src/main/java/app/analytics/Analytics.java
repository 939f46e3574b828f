package app.analytics;

import config2.ScopedBuilder;
import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The analytics routing steps under the name and package the screen and settings events call them by: each step is
 * the one of {@link tracking.Analytics} it names.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void track(ScopedBuilder scoped) {
        tracking.Analytics.track(scoped);
    }

    public static void send(ScopedBuilder scoped) {
        tracking.Analytics.send(scoped);
    }

    public static void applyDefaults(ScopedBuilder scoped) {
        tracking.Analytics.applyDefaults(scoped);
    }

    public static void withConfig(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.withConfig(scoped, block);
    }

    public static void withAttrs(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.withAttrs(scoped, block);
    }
}
