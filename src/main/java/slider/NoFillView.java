/*
 * FillView that never draws a fill: setFillSize ignores its size, and the constructor drops
 * default style values by the same mask bits.
 */
package slider;

import android.content.Context;
import android.util.AttributeSet;

public final class NoFillView extends FillView {

    public NoFillView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr, (defaultsMask & 8) != 0 ? 0 : defStyleRes);
    }

    @Override
    public void setFillSize(int size) {
        // Do nothing.
    }
}
