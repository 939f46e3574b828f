package scopes;

import android.graphics.Point;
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
        Point location = views.CoroutineScopes.getLocation(view);
        return new Rect(location.x, location.y, location.x + view.getWidth(), location.y + view.getHeight());
    }
}
