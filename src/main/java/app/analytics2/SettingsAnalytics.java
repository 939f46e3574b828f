/*
 * Turns the settings menu's callbacks into analytics events sent through the ProcessorHub. Each
 * handler fills a fresh ConfigBuilder with an event key and values, lets the Analytics helpers
 * work on a ScopedBuilder or on the builder itself, and then dispatches an EventMapping built from
 * the builder's key, values, cache flag and results. The tracker is the only state, and no handler
 * depends on another having run.
 */
package app.analytics2;

import events.ShareEventFactory;

import tracking.Analytics;

import app.analytics3.ProcessorHub;
import app.menu2.MenuCallbacks;
import app.tracking.ScreenName;

import analytics4.Event;
import analytics4.EventMapping;

import config2.ConfigBuilder;
import config2.ScopedBuilder;

import kotlin.Pair;

public final class SettingsAnalytics implements MenuCallbacks {
    public final ProcessorHub tracker;

    @Override
    public void onShown() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "screen_closed";
        Pair[] pairs = new Pair[1];
        ScreenName screenName = ScreenName.SETTINGS;
        // Each screen event carries one pair, "name" mapped to ScreenName.SETTINGS; putPairs takes
        // an array, so a one-slot array is built.
        pairs[0] = new Pair<>("name", screenName);
        builder.putPairs(pairs);
        // The ScopedBuilder gets its own Event from the builder's current fields, and the config
        // function then the attrs function run on it in that order.
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.values, builder.cacheEnabled));
        Analytics.withConfig(scopedBuilder, ScreenClosedConfig.instance);
        Analytics.withAttrs(scopedBuilder, ScreenClosedAttrs.instance);
        // Results are copied back so the dispatched mapping carries what the scoped pass produced;
        // a second Event is built from the same fields for it.
        builder.results = scopedBuilder.results;
        tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.values, builder.cacheEnabled), builder.results));
    }

    @Override
    public void onDismissed() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "screen_opened";
        Pair[] pairs = new Pair[1];
        ScreenName screenName = ScreenName.SETTINGS;
        pairs[0] = new Pair<>("name", screenName);
        builder.putPairs(pairs);
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.values, builder.cacheEnabled));
        Analytics.withConfig(scopedBuilder, ScreenOpenedConfig.instance);
        Analytics.withAttrs(scopedBuilder, ScreenOpenedAttrs.instance);
        builder.results = scopedBuilder.results;
        tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.values, builder.cacheEnabled), builder.results));
    }

    @Override
    public void onReady() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "guide_opened";
        builder.putPairs(new Pair<>("appearance", "settings"));
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.values, builder.cacheEnabled));
        Analytics.send(scopedBuilder);
        builder.results = scopedBuilder.results;
        tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.values, builder.cacheEnabled), builder.results));
    }


    @Override
    public void onRetry() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "settings_presented";
        // No ScopedBuilder is built here: the builder is handed PresentedConfig through configure,
        // and its results are dispatched as they stand afterwards.
        builder.configure(PresentedConfig.instance);
        tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.values, builder.cacheEnabled), builder.results));
    }

    @Override
    public void onItemSelected(MenuCallbacks.MenuItem item) {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "settings_any_pressed";
        // The menu item itself is the value under "action".
        builder.putPairs(new Pair<>("action", item));
        ScopedBuilder scopedBuilder = new ScopedBuilder(new Event(builder.key, builder.values, builder.cacheEnabled));
        Analytics.send(scopedBuilder);
        builder.results = scopedBuilder.results;
        tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.values, builder.cacheEnabled), builder.results));
    }

    @Override
    public void onConfirmed(ConfirmAction setting, int value) {
        // The event comes from ShareEventFactory and a UserDataConfig carrying setting and value,
        // not from a builder filled in this method.
        tracker.dispatchFilteredEvent(ShareEventFactory.create(new UserDataConfig(setting, value)));
    }

    @Override
    public void onClose() {
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "settings_screen_canceled";
        builder.configure(ScreenCanceledConfig.instance);
        tracker.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.values, builder.cacheEnabled), builder.results));
    }

    public SettingsAnalytics(ProcessorHub tracker) {
        super();
        this.tracker = tracker;
    }

}
