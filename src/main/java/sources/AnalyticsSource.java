package sources;

/**
 * The gallery's event source: where its delegates log their actions (app.ixrerel.EventLogger, the
 * DI graph's retry-policy logger).
 */
public interface AnalyticsSource {
}
