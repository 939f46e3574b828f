package locale;

import android.view.View;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

/**
 * Layout direction of the current locale.
 */
public final class RtlSupport {

    private RtlSupport() {
    }

    /**
     * True when the default locale is written right to left, so start and end edges swap.
     */
    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
