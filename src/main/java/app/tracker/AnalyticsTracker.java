package app.tracker;

/** The editor's analytics tracker. */
public interface AnalyticsTracker {
}
