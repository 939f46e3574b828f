package slider;

import cq.h_2;
import yp.b_2;

public final class ScaleDivisionsObserver extends b_2 {
    public final ScaleView owner;

    public ScaleDivisionsObserver(Object value, ScaleView owner) {
        super(value);
        this.owner = owner;
    }

    @Override
    public void c(h_2 prop, Object oldValue, Object newValue) {
        // Counts below one are rejected; the tick layout divides by the count.
        if (((Number) newValue).intValue() < 1) {
            throw new IllegalArgumentException("Scale must have at least one division");
        }
        owner.updateDivisionRects();
        owner.invalidate();
    }
}
