package app.analytics3;

import analytics4.EventMapping;

/**
 * Customizes what gets dispatched; returns null to reject the mapping.
 */
public interface AttributionFilter {
    /**
     * Called once per event, in the hub's filter order. The result feeds the next filter.
     */
    EventMapping apply(EventMapping mapping);
}
