/*
 * Contract for an Adjustable tracker that takes an Event with a no-argument callback;
 * TrackerFactory is a shared OptionBase over ServerTracker, built with one fixed string.
 */
package analytics.tracker;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.controls.Adjustable;

import app.controls.OptionBase;

import analytics4.Event;

public interface ServerTracker extends Adjustable {

    void trackEvent(Event event, Function0<Unit> callback);

    final class TrackerFactory extends OptionBase<ServerTracker> {

        public static final TrackerFactory instance = new TrackerFactory();

        public TrackerFactory() {
            super("velbero");
        }
    }
}
