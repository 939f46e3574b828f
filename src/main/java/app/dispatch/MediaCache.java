package app.dispatch;

/**
 * Where the gallery's camera delegate logs its actions (app.ixrerel.EventLogger, the DI graph's
 * retry-policy logger).
 */
public interface MediaCache {
}
