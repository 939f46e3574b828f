package views;

import android.graphics.Point;
import android.view.View;

/**
 * View helpers of the float slider.
 */
public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    /**
     * Where the view stands in its parent, translation included.
     */
    public static Point getLocation(View view) {
        return new Point((int) (view.getLeft() + view.getTranslationX()), (int) (view.getTop() + view.getTranslationY()));
    }
}
