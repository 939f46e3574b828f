package scopes;

import android.graphics.Rect;
import android.view.View;

/**
 * View helpers of the timeline view.
 */
public final class CoroutineScopes {

    private CoroutineScopes() {
    }

    /**
     * The view's bounds in its parent, translation included: where a touch on the parent must
     * fall to land on the view.
     */
    public static Rect boundsOf(View view) {
        int left = (int) (view.getLeft() + view.getTranslationX());
        int top = (int) (view.getTop() + view.getTranslationY());
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
