package properties;

import analytics4.EventMapping;
import app.analytics3.AttributionFilter;
import app.effects.filter.ConfigMerger;
import eventdata.ProcessedEvent;
import kotlin.jvm.functions.Function1;

/**
 * A super property limited to some events: its properties are merged into every event whose name
 * the filter accepts (for each tracker the property was processed for).
 */
public final class ScopedProperty implements AttributionFilter {
    public static final Object Companion = new Object();

    public final ProcessedEvent property;
    public final Function1<String, Boolean> filter;
    private final ConfigMerger merger;

    public ScopedProperty(ProcessedEvent property, Function1<? super String, Boolean> filter) {
        this.property = property;
        this.filter = (Function1<String, Boolean>) filter;
        this.merger = new ConfigMerger(property.mapping, filter);
    }

    @Override
    public EventMapping apply(EventMapping mapping) {
        return merger.apply(mapping);
    }
}
