package text;

import android.text.Html;

/**
 * Text helpers of the settings rows.
 */
public final class TextFormat {
    private TextFormat() {
    }

    /**
     * The text with its HTML markup turned into spans (legacy mode; image tags get no getter when
     * none is given, which is what bit 1 of mask asks for).
     */
    public static CharSequence format(CharSequence text, Html.ImageGetter imageGetter, int mask) {
        Html.ImageGetter getter = (mask & 1) != 0 ? null : imageGetter;
        return Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY, getter, null);
    }
}
