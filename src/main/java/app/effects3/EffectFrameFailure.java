/*
 * Supplies, when invoked, an applyEffect() log line carrying the frame's string form; a null frame
 * prints as the text null.
 */
package app.effects3;

import app.media.frame.Frame;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EffectFrameFailure extends Lambda implements Function0 {
    public final Frame frame;

    public EffectFrameFailure(Frame frame) {
        super(0);
        this.frame = frame;
    }

    @Override
    public Object invoke() {
        return "applyEffect(): frame=" + frame;
    }
}
