/*
 * Builds, only when invoke() is called, a debug message for the propagation step. It names only
 * the frame's index, not the whole frame as the applyEffect and applyFilter messages do.
 */
package app.pipeline.effects;

import app.media.frame.Frame;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PropagationLog extends Lambda implements Function0 {

    public final Frame frame;

    public PropagationLog(Frame frame) {
        super(0);
        this.frame = frame;
    }

    @Override
    public Object invoke() {
        return new StringBuilder("runPropagationProcessor(): frame=").append(this.frame.index).toString();
    }
}
