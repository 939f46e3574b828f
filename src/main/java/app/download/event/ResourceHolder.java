/*
 * Sends analytics events to a ProcessorHub. track gives a caller's event function a fresh
 * ConfigBuilder to fill and settles it against the results the builder held before the call. It
 * then dispatches, through the hub, an Event of the builder's key, properties and extras, paired
 * with the builder's results. The same hub is exposed under three field names.
 */
package app.download.event;

import analytics4.Event;
import analytics4.EventMapping;
import app.analytics3.ProcessorHub;
import config2.ConfigBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.download2.ConnectionTypes;
import app.editing.Modes;
import app.screen.ScreenId;
import survey.Survey;
import whatsnew.WhatsNewTypes;

public final class ResourceHolder implements ConnectionTypes, Modes, ScreenId, Survey, WhatsNewTypes {

    public final ProcessorHub processorHub;

    /** The hub under the name the feedback event observer reads. */
    public ProcessorHub tracker;

    /** The hub under the name the mask settings observer reads. */
    public ProcessorHub source;

    // Every type stores the same hub
    public ResourceHolder(ProcessorHub processorHub, int type) {
        this.tracker = processorHub;
        this.source = processorHub;
        // The type argument only picks a branch; every branch, including any value outside 1 to 4,
        // assigns the final field exactly once.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        this.processorHub = processorHub;
                        return;
                    }
                    this.processorHub = processorHub;
                } else {
                    this.processorHub = processorHub;
                }
            } else {
                this.processorHub = processorHub;
            }
        } else {
            this.processorHub = processorHub;
        }
    }

    @Override
    public void track(Function1<? super ConfigBuilder, Unit> event) {
        ConfigBuilder builder = new ConfigBuilder();
        // Captured before the event function runs, so settle receives the builder's results as
        // they were when the builder was created.
        java.util.Map<tracking.Tracker.Holder<?>, Event> initial = builder.results;
        event.invoke(builder);
        events.ShareEventFactory.settle(builder, initial);
        this.processorHub.dispatchFilteredEvent(new EventMapping(new Event(builder.key, builder.properties, builder.extras), builder.results));
    }
}
