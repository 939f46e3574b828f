/*
 * Supplies the current time from the device's wall clock, in milliseconds.
 */
package app.feature.support;

/**
 * The device clock.
 */
public class SystemClock implements Clock {
    public static final SystemClock INSTANCE = new SystemClock();

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
