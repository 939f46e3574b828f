/*
 * Turns onboarding callbacks into analytics events and hands each one to the ProcessorHub given to
 * the constructor. Each handler follows the same steps. It fills a fresh ConfigBuilder with an
 * event name and key/value pairs. It wraps an Event built from those values in a ScopedBuilder so
 * Analytics.applyDefaults can fill in results, and copies those results back onto the builder. It
 * then builds a second Event from the same builder fields and dispatches it with the results as an
 * EventMapping. No state is kept between calls apart from the hub.
 */
package analytics.onboarding;

import java.util.Map;

import app.analytics3.ProcessorHub;
import app.onboarding.OnboardingTracker;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import analytics4.Event;
import analytics4.EventMapping;

import kotlin.Pair;

import tracking.Analytics;

public final class OnboardingAnalytics implements OnboardingTracker {

    public final ProcessorHub tracker;


    @Override
    public void onScreenShown(OnboardingTracker.OnboardingScreen screen) {
        final ProcessorHub hub = this.tracker;
        // The screen-shown handler sends click_next_button, with the screen under action_screen
        // and a fixed action_button value of NextButton.
        String eventName = "click_next_button";
        Pair polished;
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = eventName;
        polished = (Pair) new Pair("action_screen", screen);
        ConfigBuilder structured = builder;
        Pair[] pairs = {polished, new Pair("action_button", "NextButton")};
        structured.putPairs(pairs);
        String key = builder.key;
        if (key == null) {
            key = null;
        }
        // This Event only seeds the ScopedBuilder; applyDefaults writes defaults.results, which
        // must be copied onto the builder before dispatch or the mapping would carry the builder's
        // own results.
        ScopedBuilder defaults = new ScopedBuilder(new Event((String) key, (Map) builder.values, builder.cacheEnabled));
        Analytics.applyDefaults(defaults);
        builder.results = defaults.results;
        String key2 = builder.key;
        // The dispatched Event is rebuilt from the builder's key, values and cache flag, and
        // paired with the results taken from the defaults step.
        hub.dispatchFilteredEvent(new EventMapping(new Event((String) (key2 == null ? null : key2), (Map) builder.values, builder.cacheEnabled), builder.results));
    }
    @Override
    public void onScreenCompleted(OnboardingTracker.OnboardingScreen screen) {
        final ProcessorHub hub = this.tracker;
        // The completed handler sends onboarding_screen_opened, with the screen under screen_name
        // as its only pair.
        String eventName = "onboarding_screen_opened";
        Pair polished;
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = eventName;
        polished = (Pair) new Pair("screen_name", screen);
        ConfigBuilder structured = builder;
        Pair[] pairs = {polished};
        structured.putPairs(pairs);
        String key = builder.key;
        if (key == null) {
            key = null;
        }
        ScopedBuilder defaults = new ScopedBuilder(new Event((String) key, (Map) builder.values, builder.cacheEnabled));
        Analytics.applyDefaults(defaults);
        builder.results = defaults.results;
        String key2 = builder.key;
        hub.dispatchFilteredEvent(new EventMapping(new Event((String) (key2 == null ? null : key2), (Map) builder.values, builder.cacheEnabled), builder.results));
    }
    @Override
    public void onAction(OnboardingTracker.OnboardingScreen screen, OnboardingTracker.OnboardingAction action) {
        final ProcessorHub hub = this.tracker;
        // The action handler sends onboarding_screen_closed, carrying the screen under screen_name
        // and the action under by_action.
        String eventName = "onboarding_screen_closed";
        Pair polished;
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = eventName;
        polished = (Pair) new Pair("screen_name", screen);
        Pair[] pairs = {polished, new Pair("by_action", action)};
        ConfigBuilder structured = builder;
        structured.putPairs(pairs);
        String key = builder.key;
        if (key == null) {
            key = null;
        }
        ScopedBuilder defaults = new ScopedBuilder(new Event((String) key, (Map) builder.values, builder.cacheEnabled));
        Analytics.applyDefaults(defaults);
        builder.results = defaults.results;
        String key2 = builder.key;
        hub.dispatchFilteredEvent(new EventMapping(new Event((String) (key2 == null ? null : key2), (Map) builder.values, builder.cacheEnabled), builder.results));
    }

    public OnboardingAnalytics(ProcessorHub tracker) {
        this.tracker = tracker;
    }

}
