package app.trace;

import trim.StackTraceTrimmer;

/**
 * Shortens a stack trace toward maxFrames by trying the frame filters in order, and uses the
 * trimmer only when the filters leave too many frames.
 */
public class StackTraceFilter implements StackTraceFrameFilter {

    public final int maxFrames;
    public final Object filters;
    public final Object trimmer;
    /** The version name this instance carries when built without filters (else null). */
    public final Object value;
    /** The first field (the version name on a version-data instance) under the name the rate-us screen reads. */
    public final Object versionName;

    public StackTraceFilter() {
        // This instance carries version data in the same fields instead of filters.
        filters = "3.22.0";
        maxFrames = 174;
        trimmer = "3.22.0-beta.1";
        value = filters;
        versionName = filters;
    }

    public StackTraceFilter(int maxFrames, StackTraceFrameFilter[] filters) {
        this.maxFrames = maxFrames;
        this.filters = filters;
        trimmer = new StackTraceTrimmer(maxFrames, 1);
        value = null;
        versionName = filters;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] frames) {
        // A trace already within the limit is returned as the same array, and no filter runs.
        if (frames.length <= maxFrames) {
            return frames;
        }
        StackTraceElement[] result = frames;
        for (StackTraceFrameFilter filter : (StackTraceFrameFilter[]) filters) {
            // Stops at the first filter that brings the count within maxFrames.
            if (result.length <= maxFrames) {
                break;
            }
            result = filter.filter(frames);
        }
        if (result.length > maxFrames) {
            result = ((StackTraceTrimmer) trimmer).filter(result);
        }
        return result;
    }
}
