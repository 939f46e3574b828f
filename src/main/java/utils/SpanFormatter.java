package utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import kotlin.jvm.functions.Function1;

/**
 * Turns marked-up text such as "Read the <a>terms</a> and the <a>policy</a>" into styled text: the
 * tags are removed, and the n-th tagged range (counted from 0) gets the spans spansForIndex returns
 * for n.
 */
public final class SpanFormatter {
    private SpanFormatter() {
    }

    public static CharSequence applyBetweenTags(CharSequence text, String openTag, String closeTag,
            Function1<? super Integer, ? extends Object[]> spansForIndex) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int index = 0;
        int start = builder.toString().indexOf(openTag);
        while (start >= 0) {
            builder.delete(start, start + openTag.length());
            int end = builder.toString().indexOf(closeTag, start);
            if (end < 0) {
                break;
            }
            builder.delete(end, end + closeTag.length());
            for (Object span : spansForIndex.invoke(index)) {
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index++;
            start = builder.toString().indexOf(openTag, end);
        }
        return builder;
    }
}
