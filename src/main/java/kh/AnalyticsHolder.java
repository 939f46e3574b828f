package kh;

/**
 * Analytics collaborator handed to RemoteConfigFetcher and AppConfigComponent; they only keep it.
 */
public class AnalyticsHolder {
}
