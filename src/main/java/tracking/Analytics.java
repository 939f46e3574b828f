package tracking;

import analytics.ConversionTracker;
import analytics.tracker.ServerTracker;
import analytics2.FirebaseTracker;
import app.controls.Adjustable;
import config2.FieldScope;
import config2.NodeGroupBuilder;
import config2.NodeScope;
import config2.ScopedBuilder;
import features.ConfigFeature;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The routing steps of the event builders: which trackers an event (or a user property) is built
 * for. The one-argument steps send the event with all its properties to the default trackers
 * (Firebase, Amplitude, AppsFlyer and the app's backend); the two-argument steps build it for one
 * tracker with the given field block, replacing what an earlier step built for that tracker.
 */
public final class Analytics {

    /** Keeps every property under its own name. */
    public static final Function1<FieldScope, Unit> ALL_FIELDS = scope -> {
        scope.fillFieldNames();
        return Unit.INSTANCE;
    };

    /** Keeps the user property as it is. */
    public static final Function1<NodeScope, Unit> AS_IS = scope -> Unit.INSTANCE;

    private static final Adjustable.Holder<?>[] DEFAULT_TRACKERS = {
            FirebaseTracker.Firebase.INSTANCE,
            ConfigFeature.Key.holder,
            ConversionTracker.AppsFlyerKey.INSTANCE,
            ServerTracker.TrackerFactory.instance,
    };

    private Analytics() {
    }

    /** The event with all its properties for every default tracker. */
    public static void track(ScopedBuilder scoped) {
        configure(scoped, ALL_FIELDS);
    }

    /** The event through the given field block for every default tracker. */
    public static void configure(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        for (Adjustable.Holder<?> tracker : DEFAULT_TRACKERS) {
            scoped.build(tracker, block);
        }
    }

    /** track, applyStart and applySecond under the names the gallery's events call them by. */
    public static void enrich(ScopedBuilder scoped) {
        track(scoped);
    }

    /** track under the name the age screen's events call it by. */
    public static void prepare(ScopedBuilder scoped) {
        track(scoped);
    }

    public static void putFirebase(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyStart(scoped, block);
    }

    public static void putAppTracker(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applySecond(scoped, block);
    }

    /** track under the name the adjust panel's events call it by. */
    public static void populate(ScopedBuilder scoped) {
        track(scoped);
    }

    public static void appsFlyer(ScopedBuilder scoped) {
        track(scoped);
    }

    public static void process(ScopedBuilder scoped) {
        track(scoped);
    }

    public static void addDefaults(ScopedBuilder scoped) {
        track(scoped);
    }

    /** Firebase only. */
    public static void applyStart(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        scoped.build(FirebaseTracker.Firebase.INSTANCE, block);
    }

    /** Amplitude only. */
    public static void applySecond(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        scoped.build(ConfigFeature.Key.holder, block);
    }

    /** AppsFlyer only. */
    public static void applyFirst(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        scoped.build(ConversionTracker.AppsFlyerKey.INSTANCE, block);
    }

    /** The app's backend only. */
    public static void applyEnd(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        scoped.build(ServerTracker.TrackerFactory.instance, block);
    }

    public static void applyOptional(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyEnd(scoped, block);
    }

    public static void appMetrica(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyEnd(scoped, block);
    }

    public static void addEventConfig(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyEnd(scoped, block);
    }

    public static void addFieldConfig(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyEnd(scoped, block);
    }

    // The same steps under the other names the event builders call them by.

    public static void send(ScopedBuilder scoped) {
        track(scoped);
    }

    public static void applyDefaults(ScopedBuilder scoped) {
        track(scoped);
    }

    public static void withDefaults(ScopedBuilder scoped) {
        track(scoped);
    }

    public static void withConfig(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyStart(scoped, block);
    }

    public static void addStartHandler(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyStart(scoped, block);
    }

    public static void withPrimary(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyStart(scoped, block);
    }

    public static void withAttrs(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applySecond(scoped, block);
    }

    public static void addEndHandler(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applySecond(scoped, block);
    }

    public static void withSecondary(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applySecond(scoped, block);
    }

    public static void trackWithDefaults(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyFirst(scoped, block);
    }

    public static void addCallback(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyFirst(scoped, block);
    }

    public static void withExtra(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyFirst(scoped, block);
    }

    public static void trackWithFields(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyEnd(scoped, block);
    }

    // The extra scope the feed and screen events attach after (or instead of) tracking: the
    // app's backend, Firebase and Amplitude respectively.

    public static void addScope(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyEnd(scoped, block);
    }

    public static void addLeadingScope(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyStart(scoped, block);
    }

    public static void addTrailingScope(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applySecond(scoped, block);
    }

    public static void record(ScopedBuilder scoped) {
        track(scoped);
    }

    public static void recordWith(ScopedBuilder scoped, Function1<? super FieldScope, Unit> block) {
        applyEnd(scoped, block);
    }

    /** A user property for every default tracker. */
    public static void next(NodeGroupBuilder builder, Function1<? super NodeScope, Unit> block) {
        for (Adjustable.Holder<?> tracker : DEFAULT_TRACKERS) {
            builder.build(tracker, block);
        }
    }

    /** The user property as it is for every default tracker, under the name the gallery calls. */
    public static void log(NodeGroupBuilder builder) {
        next(builder, AS_IS);
    }
}
