package tracking;

import java.util.Map;

import app.analytics3.AttributionFilter;
import app.analytics3.ProcessorHub;

/**
 * The analytics hub as the editor sets super properties on it: each entry of superProperties is
 * one of the hub's filters, applied to every event it dispatches; a put under the same name
 * replaces the earlier property.
 */
public final class AnalyticsClient {
    public final ProcessorHub hub;
    public final Map<String, AttributionFilter> superProperties;

    public AnalyticsClient(ProcessorHub hub) {
        this.hub = hub;
        this.superProperties = hub.filters;
    }
}
