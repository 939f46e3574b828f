package app.feature.support;

/**
 * Source of the current time, so effect availability checks can be driven by a fixed clock.
 */
public interface Clock {

    /**
     * Current time in milliseconds since the epoch.
     */
    long now();
}
