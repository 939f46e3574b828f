package app.effects3;

import app.media.frame.Frame;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Log message built on demand; the frame is formatted only when invoke() runs.
 */
public final class FilterFrameFailure extends Lambda implements Function0 {
    public final Frame frame;

    public FilterFrameFailure(Frame frame) {
        super(0);
        this.frame = frame;
    }

    @Override
    public Object invoke() {
        return "applyFilter(): frame=" + frame;
    }
}
