package trim;

import app.trace.StackTraceFrameFilter;

/**
 * Keeps at most maxFrames frames: the first half and the last half of the trace, dropping the
 * middle, so both the throwing frame and the entry point stay.
 */
public final class StackTraceTrimmer implements StackTraceFrameFilter {
    public final int maxFrames;

    /**
     * The second argument is accepted as callers pass it and has no effect.
     */
    public StackTraceTrimmer(int maxFrames, int unused) {
        this.maxFrames = maxFrames;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] frames) {
        if (frames.length <= maxFrames) {
            return frames;
        }
        int head = maxFrames / 2;
        int tail = maxFrames - head;
        StackTraceElement[] trimmed = new StackTraceElement[maxFrames];
        System.arraycopy(frames, 0, trimmed, 0, head);
        System.arraycopy(frames, frames.length - tail, trimmed, head, tail);
        return trimmed;
    }
}
