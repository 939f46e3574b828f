/*
 * Holds ScaleView's division count. After each assignment it throws for counts below one;
 * otherwise it has the owner recompute its tick rects and redraw.
 */
package slider;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ScaleDivisionsObserver extends ObservableProperty<Object> {
    public final ScaleView owner;

    public ScaleDivisionsObserver(Object value, ScaleView owner) {
        super(value);
        this.owner = owner;
    }

    @Override
    public void afterChange(KProperty<?> prop, Object oldValue, Object newValue) {
        if (((Number) newValue).intValue() < 1) {
            throw new IllegalArgumentException("Scale must have at least one division");
        }
        owner.updateDivisionRects();
        owner.invalidate();
    }
}
