/*
 * Turns each session callback into an analytics event and hands it to the shared ProcessorHub
 * through dispatchFilteredEvent. Most methods build the event inline: a fresh ConfigBuilder gets
 * the event key and any property pairs, then a per-event step runs, and the builder's key,
 * properties, extras and results are wrapped in an Event inside an EventMapping. The
 * click-create-project, watermark and expected-FPS events are instead built by their own function
 * objects, which are passed to ShareEventFactory.simpleEvent. Each call makes its own builder, so
 * calls share only the tracker.
 */
package app.analytics;

import analytics4.Event;
import analytics4.EventMapping;
import app.analytics3.ProcessorHub;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import events.ShareEventFactory;
import kotlin.Pair;
import analytics2.FirebaseTracker;
import tracking.Analytics;

import java.util.Locale;

public final class AnalyticsEventLogger implements app.session.SessionManager {

    /**
     * Receives every event this class produces; set once in the constructor and never reassigned,
     * since it is final.
     */
    public final ProcessorHub tracker;

    @Override
    public void logAppHeadPhonesOn() {
        // Pattern for events with no arguments: set the key, then have withScope run a Params
        // singleton whose invoke casts its argument to ScopedBuilder and calls Analytics.appsFlyer
        // on it.
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "app_head_phones_on";
        builder.withScope(AppHeadPhonesOnParams.INSTANCE);

        // The Event is built only here, after withScope, so it uses whatever key, properties,
        // extras and results the builder holds at this point.
        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void logAppUpdated() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "app_updated";
        builder.withScope(AppUpdatedEventParams.INSTANCE);

        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void logFirebaseRemoteUpdated(FetchStatus status) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "firebase_remote_updated";
        // Properties go in before the ScopedBuilder is created, because its Event is constructed
        // from builder.properties at that moment.
        builder.putPairs(new Pair<>("status", status));
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        // FirebaseRemoteUpdatedParams casts its argument to FieldScope and calls fillFieldNames;
        // the scoped results are then assigned to builder.results so the dispatched mapping
        // carries them.
        Analytics.configure(scoped, FirebaseRemoteUpdatedParams.INSTANCE);
        builder.results = scoped.results;

        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void logAppsFlyerConversionData(int success, String error) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "debug_appsflyer_on_conversion_data";
        Pair[] pairs = new Pair[2];
        Integer successValue = success;
        pairs[0] = new Pair<>("success", successValue);
        pairs[1] = new Pair<>("error", error);
        builder.putPairs(pairs);
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        Analytics.configure(scoped, AppsFlyerConversionParams.INSTANCE);
        builder.results = scoped.results;

        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void logAppInstalledCheck(String bundleId, boolean isInstalled) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "app_is_app_installed";
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair<>("bundle_id", bundleId);
        // Sent as a number, not a boolean: isInstalled true gives 1, false gives 0.
        Integer installedValue = isInstalled ? 1 : 0;
        pairs[1] = new Pair<>("is_installed", installedValue);
        builder.putPairs(pairs);
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        // Calls Analytics.appsFlyer directly, the same call the no-argument Params lambdas make,
        // with no field-naming step.
        Analytics.appsFlyer(scoped);
        builder.results = scoped.results;

        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void logCloseCancelPressed() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "close_cancel_pressed";
        builder.withScope(CloseCancelPressedParams.INSTANCE);

        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void logExpectedPropagationFps(float fps) {
        // The ExpectedPropagationFpsEvent function sets its own key and properties on the builder
        // it receives, so this method only wraps and dispatches it.
        this.tracker.dispatchFilteredEvent(ShareEventFactory.simpleEvent(new ExpectedPropagationFpsEvent(fps)));
    }

    @Override
    public void logLaunchFirstTime() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "launch_first_time";
        builder.withScope(LaunchFirstTimeParams.INSTANCE);

        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void logWatermark(boolean enabled, WatermarkAppearance appearance) {
        this.tracker.dispatchFilteredEvent(ShareEventFactory.simpleEvent(new WatermarkEvent(enabled, appearance)));
    }

    @Override
    public void logClickCreateProjectDefault(ActionScreen actionScreen, ActionButton actionButton) {
        // Variant with no post data: postId, slug, hashtag, feedLocale, color, buttonAction,
        // buttonLink and effectType are all sent as empty strings. Locale is still the device
        // language, for example "en" on an English locale.
        this.tracker.dispatchFilteredEvent(ShareEventFactory.simpleEvent(new ClickCreateProjectEvent("",
                "",
                "",
                "",
                Locale.getDefault().getLanguage(),
                "",
                "",
                "",
                "",
                actionScreen,
                actionButton)));
    }

    @Override
    public void logSessionStarted() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "session_started";
        builder.withScope(SessionStartedParams.INSTANCE);

        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void logAppCrashed() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "app_crashed";
        builder.withScope(AppCrashedEventParams.INSTANCE);

        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void logAppHeadPhonesOff() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "app_head_phones_off";
        builder.withScope(AppHeadPhonesOffParams.INSTANCE);

        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void logClickCreateProject(String postId, String slug, String hashTag, String feedLocale, String color,
                                      String buttonAction, String buttonLink, String effectType,
                                      ActionScreen actionScreen, ActionButton actionButton) {
        // feedLocale comes from the caller, while locale is read from the device default on each
        // call, so the two values can differ.
        this.tracker.dispatchFilteredEvent(ShareEventFactory.simpleEvent(new ClickCreateProjectEvent(postId,
                slug,
                hashTag,
                feedLocale,
                Locale.getDefault().getLanguage(),
                color,
                buttonAction,
                buttonLink,
                effectType,
                actionScreen,
                actionButton)));
    }

    @Override
    public void logScreenView(String screenName) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "_screen_view";
        builder.putPairs(new Pair<>("name", screenName));
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        // ScreenViewParams sets the name "screen_view" and maps the "name" property to
        // "screen_name". It throws IllegalStateException if "name" is missing from the event
        // properties, so the pair put above must stay.
        scoped.build(FirebaseTracker.Firebase.INSTANCE, ScreenViewParams.INSTANCE);
        builder.results = scoped.results;

        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void logCloseExitPressed() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "close_exit_pressed";
        builder.withScope(CloseExitPressedParams.INSTANCE);

        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void logSilentPushSent() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "silent_push_sent";
        builder.withScope(SilentPushSentParams.INSTANCE);

        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void logVideoQuality(VideoQuality quality) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "video_quality";
        builder.putPairs(new Pair<>("quality", quality));
        ScopedBuilder scoped = new ScopedBuilder(new Event(builder.key, builder.properties, builder.extras));
        // Same direct appsFlyer step as logAppInstalledCheck; quality is stored as the object
        // itself and is not turned into a string here.
        Analytics.appsFlyer(scoped);
        builder.results = scoped.results;

        this.tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }

    /**
     * The only place tracker is assigned. If tracker is null, every log method fails with a
     * NullPointerException at dispatch.
     */
    public AnalyticsEventLogger(ProcessorHub tracker) {
        super();

        this.tracker = tracker;
    }
}
