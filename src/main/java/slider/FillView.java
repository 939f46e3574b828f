package slider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base view that fills a part of its area.
 */
public abstract class FillView extends View {

    /**
     * Subclasses take a size in pixels from the start edge and decide what to draw.
     */
    public FillView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Set the size to fill from the beginning of the fill view.
     */
    public abstract void setFillSize(int size);

}
