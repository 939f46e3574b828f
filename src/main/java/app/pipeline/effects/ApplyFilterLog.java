/*
 * Builds, only when invoke() is called, a log message naming the frame passed to applyFilter(),
 * using the frame's toString().
 */
package app.pipeline.effects;

import app.media.frame.Frame;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ApplyFilterLog extends Lambda implements Function0 {

    public final Frame frame;

    public ApplyFilterLog(Frame frame) {
        super(0);
        this.frame = frame;
    }

    @Override
    public Object invoke() {
        return new StringBuilder("applyFilter(): frame=").append(this.frame).toString();
    }
}
