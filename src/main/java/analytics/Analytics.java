package analytics;

import config2.ScopedBuilder;
import config2.FieldScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The analytics routing steps under the name and package the editor, survey and feed events call them by: each step is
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

    public static void process(ScopedBuilder scoped) {
        tracking.Analytics.process(scoped);
    }

    public static void applyDefaults(ScopedBuilder scoped) {
        tracking.Analytics.applyDefaults(scoped);
    }

    public static void trackWithDefaults(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.trackWithDefaults(scoped, block);
    }

    public static void trackWithFields(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.trackWithFields(scoped, block);
    }

    public static void addScope(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.addScope(scoped, block);
    }

    public static void addLeadingScope(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.addLeadingScope(scoped, block);
    }

    public static void addTrailingScope(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.addTrailingScope(scoped, block);
    }

    public static void apply(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        tracking.Analytics.applyEnd(scoped, block);
    }
}
