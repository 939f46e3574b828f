package f;

import android.graphics.Rect;
import android.view.View;

/**
 * View helpers of the timeline scroller.
 */
public final class CoroutineScopes {

    private CoroutineScopes() {
    }

    /**
     * The view's bounds on screen, translation included, so the rects of two views can be compared.
     */
    public static Rect rectOf(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
