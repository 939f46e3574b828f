/*
 * Builds, only when invoke() is called, the debug message naming the mask that findPrevMask chose.
 * It keeps the shared IntRef rather than a copied int, so the counter is read at formatting time
 * and adjusted by one.
 */
package app.pipeline.effects;

import app.media.frame.Frame;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;

public final class MaskSelectedLog extends Lambda implements Function0 {

    public final IntRef index;

    public final Frame frame;

    public MaskSelectedLog(IntRef index, Frame frame) {
        super(0);
        this.index = index;
        this.frame = frame;
    }

    @Override
    public Object invoke() {
        // The index was already decremented past the selected mask
        return new StringBuilder("Selected mask with index = ").append(1 + this.index.element).append(" for frame with index = ").append(this.frame.index).toString();
    }
}
