package app.pipeline.effects;

import app.media.frame.Frame;

import vp.Function0;

import wp.Lambda;

/**
 * Lazy log text for runPropagationProcessor(). It includes only the frame index, not the whole
 * frame.
 */
public final class PropagationLog extends Lambda implements Function0 {

    public final Frame frame;

    public PropagationLog(Frame frame) {
        super(0);
        this.frame = frame;
    }

    @Override
    public Object invoke() {
        return android.support.v4.media.b_2.a("runPropagationProcessor(): frame=").append(this.frame.index).toString();
    }
}
