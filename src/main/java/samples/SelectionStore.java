package samples;

/**
 * Where the sample banner logs a chosen sample (app.ixrerel.EventLogger, the DI graph's
 * retry-policy logger).
 */
public interface SelectionStore {
}
