package util;

import android.graphics.Rect;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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

    /**
     * Hides the soft keyboard the view's window shows.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
