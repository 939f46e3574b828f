package analytics;

/**
 * The analytics client as the push extension takes it: it records that a push reached the app.
 */
public interface AnalyticsClient {
    void setPushReceived(boolean received);
}
