/*
 * Turns filter panel callbacks into analytics events and hands each one to the ProcessorHub's
 * dispatchFilteredEvent. Most callbacks wrap one of the filter event lambdas with
 * ShareEventFactory.create. onBackToInstruments and onPreviewWithoutFilter instead build their
 * event inline with a fresh ConfigBuilder, then dispatch an EventMapping of the resulting Event
 * and the builder's results.
 */
package analytics3;

import tracking.Analytics;
import analytics4.Event;
import analytics4.EventMapping;
import app.analytics3.ProcessorHub;
import app.storage.EditorPanelEvents;
import events.ShareEventFactory;
import config2.ConfigBuilder;
import config2.ScopedBuilder;
import kotlin.Pair;

public final class FilterEventTracker implements EditorPanelEvents {
    public final ProcessorHub eventSink;

    public FilterEventTracker(ProcessorHub processorHub) {
        this.eventSink = processorHub;
    }

    @Override
    public void onFilterPressed(String filterName, boolean isProFilter) {
        this.eventSink.dispatchFilteredEvent(ShareEventFactory.create(new FilterPressedEvent(filterName, isProFilter)));
    }

    @Override
    public void onPanelClosed() {
        // Closing the panel is reported as a filter_pressed event with filter type "no_filters"
        // and free status, not as an event of its own.
        this.eventSink.dispatchFilteredEvent(ShareEventFactory.create(new FilterPressedEvent("no_filters", false)));
    }

    @Override
    public void onFilterSaved(String filterName, float filterValue, boolean isProFilter) {
        this.eventSink.dispatchFilteredEvent(ShareEventFactory.create(new FilterSavedEvent(filterName, filterValue, isProFilter)));
    }

    @Override
    public void onValueAdjusted(String filterName, float filterValue) {
        this.eventSink.dispatchFilteredEvent(ShareEventFactory.create(new FilterSettingsEvent(filterName, filterValue)));
    }

    @Override
    public void onBackToInstruments() {
        ProcessorHub processorHub = this.eventSink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "back_to_instruments";
        Pair[] pairArr = new Pair[1];
        pairArr[0] = new Pair<>("appearance", EditorPanelEvents.ToolKind.FILTERS);
        builder.addProperties(pairArr);
        String eventKey = builder.key;
        if (eventKey == null) {
            eventKey = null;
        }
        ScopedBuilder scoped = new ScopedBuilder(new Event(eventKey, builder.properties, builder.extras));
        // The event is tracked and its results stored before dispatch, so the EventMapping below
        // carries the filled builder.results.
        Analytics.track(scoped);
        builder.results = scoped.all;
        String dispatchKey = builder.key;
        if (dispatchKey == null) {
            dispatchKey = null;
        }
        // A second Event is built from the same key, properties and extras for the mapping sent to
        // the hub.
        processorHub.dispatchFilteredEvent(new EventMapping(new Event(dispatchKey, builder.properties, builder.extras), builder.results));
    }

    @Override
    public void onFilterApplied(String filterName, float filterValue, boolean isProFilter) {
        this.eventSink.dispatchFilteredEvent(ShareEventFactory.create(new FilterAppliedEvent(filterName, filterValue, isProFilter)));
    }

    @Override
    public void onPreviewWithoutFilter() {
        ProcessorHub processorHub = this.eventSink;
        ConfigBuilder builder = new ConfigBuilder();
        builder.key = "preview_without_filter";
        // No properties are added here; configure runs SendPreviewAction, which passes the
        // ScopedBuilder it is given to Analytics.track.
        builder.configure(SendPreviewAction.INSTANCE);
        String eventKey = builder.key;
        if (eventKey == null) {
            eventKey = null;
        }
        processorHub.dispatchFilteredEvent(new EventMapping(new Event(eventKey, builder.properties, builder.extras), builder.results));
    }
}
