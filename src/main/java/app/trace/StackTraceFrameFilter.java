package app.trace;

/**
 * Shortens a stack trace; returns the frames to keep.
 */
public interface StackTraceFrameFilter {
    StackTraceElement[] filter(StackTraceElement[] frames);
}
