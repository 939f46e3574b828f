package app.pipeline.effects;

import app.media.frame.Frame;

import vp.Function0;

import wp.Lambda;

/**
 * Builds the applyFilter() debug text only when the logger invokes it.
 */
public final class ApplyFilterLog extends Lambda implements Function0 {

    public final Frame frame;

    public ApplyFilterLog(Frame frame) {
        super(0);
        this.frame = frame;
    }

    @Override
    public Object invoke() {
        return android.support.v4.media.b_2.a("applyFilter(): frame=").append(this.frame).toString();
    }
}
