package app.tracker;

import client.AnalyticsClient;

/** The editor's analytics tracker over the app's analytics client and its hub. */
public final class AnalyticsTrackerImpl implements AnalyticsTracker {
    public final AnalyticsClient analyticsClient;
    /** The hub, for the super properties the editor sets. */
    public final tracking.AnalyticsClient client;

    public AnalyticsTrackerImpl(kh.AnalyticsHolder analyticsClient) {
        this.analyticsClient = (AnalyticsClient) analyticsClient;
        this.client = new tracking.AnalyticsClient(this.analyticsClient.featureHub);
    }
}
