package util;

import android.graphics.Rect;
import android.view.View;

/**
 * View helpers of the slider parts.
 */
public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    /**
     * The view's content area in its own coordinates: its size less the padding on each side.
     */
    public static Rect getContentRect(View view) {
        return new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getWidth() - view.getPaddingRight(),
                view.getHeight() - view.getPaddingBottom());
    }
}
