package app.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import kotlin.jvm.functions.Function1;

/**
 * Turns text with marked ranges ("Share with <a>friends</a>") into styled text: the markers are
 * removed and each marked range gets the spans that spanFactory returns for its index (0 for the
 * first range).
 */
public final class MarkedSpans {

    private MarkedSpans() {
    }

    public static CharSequence apply(CharSequence text, String open, String close,
            Function1<Integer, Object[]> spanFactory) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int index = 0;
        int from = 0;
        while (true) {
            int start = builder.toString().indexOf(open, from);
            if (start < 0) {
                break;
            }
            int end = builder.toString().indexOf(close, start + open.length());
            if (end < 0) {
                break;
            }
            builder.delete(end, end + close.length());
            builder.delete(start, start + open.length());
            end -= open.length();
            for (Object span : spanFactory.invoke(index)) {
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index++;
            from = end;
        }
        return builder;
    }
}
