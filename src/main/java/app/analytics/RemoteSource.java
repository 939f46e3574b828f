package app.analytics;

/**
 * The same analytics entry points as AnalyticsEvents, under the name some callers still use.
 */
public interface RemoteSource extends AnalyticsEvents {
}
