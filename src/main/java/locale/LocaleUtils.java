package locale;

import android.view.View;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;

/**
 * Whether the current locale is written right to left; views that mirror their gestures or spacing
 * under RTL ask here.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
