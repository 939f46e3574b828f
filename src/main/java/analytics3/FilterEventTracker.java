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

/**
 * Turns filter panel callbacks into analytics events and hands each one to the ProcessorHub
 * through dispatchFilteredEvent.
 */
public final class FilterEventTracker implements EditorPanelEvents {
    public final ProcessorHub eventSink;

    public FilterEventTracker(ProcessorHub processorHub) {
        this.eventSink = processorHub;
    }

    @Override
    public void onToolToggled(String str, boolean z) {
        this.eventSink.dispatchFilteredEvent(ShareEventFactory.create(new FilterPressedEvent(str, z)));
    }

    @Override
    public void onPanelClosed() {
        // Closing the panel is reported as a filter press with type "no_filters" and free status.
        this.eventSink.dispatchFilteredEvent(ShareEventFactory.create(new FilterPressedEvent("no_filters", false)));
    }

    @Override
    public void onValueChanged(String str, float f, boolean z) {
        this.eventSink.dispatchFilteredEvent(ShareEventFactory.create(new FilterSavedEvent(str, f, z)));
    }

    @Override
    public void onValueAdjusted(String str, float f) {
        this.eventSink.dispatchFilteredEvent(ShareEventFactory.create(new FilterSettingsEvent(str, f)));
    }

    @Override
    public void onResetRequested() {
        // Built inline: this tracks "back_to_instruments" directly, then dispatches it together
        // with the results collected by that tracking call.
        ProcessorHub processorHub = this.eventSink;
        ConfigBuilder val = new ConfigBuilder();
        val.key = "back_to_instruments";
        Pair[] pairArr = new Pair[1];
        pairArr[0] = new Pair<>("appearance", EditorPanelEvents.ToolKind.FILTERS);
        val.addProperties(pairArr);
        String str = val.key;
        if (str == null) {
            str = null;
        }
        ScopedBuilder fVar = new ScopedBuilder(new Event(str, val.properties, val.extras));
        Analytics.track(fVar);
        val.results = fVar.all;
        String str2 = val.key;
        if (str2 == null) {
            str2 = null;
        }
        // Builds a fresh Event from the same key, values and properties, paired with the stored
        // results.
        processorHub.dispatchFilteredEvent(new EventMapping(new Event(str2, val.properties, val.extras), val.results));
    }

    @Override
    public void onEffectChanged(String str, float f, boolean z) {
        this.eventSink.dispatchFilteredEvent(ShareEventFactory.create(new FilterAppliedEvent(str, f, z)));
    }

    @Override
    public void onApplyRequested() {
        ProcessorHub processorHub = this.eventSink;
        ConfigBuilder val = new ConfigBuilder();
        val.key = "preview_without_filter";
        // The preview event goes through onBuild with SendPreviewAction rather than through an
        // explicit Analytics.track call.
        val.configure(SendPreviewAction.INSTANCE);
        String str = val.key;
        if (str == null) {
            str = null;
        }
        processorHub.dispatchFilteredEvent(new EventMapping(new Event(str, val.properties, val.extras), val.results));
    }
}
