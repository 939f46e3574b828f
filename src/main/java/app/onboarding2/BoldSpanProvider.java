/*
 * Span factory passed to SpanFormatter.applyBetweenTags that returns one bold StyleSpan for each
 * tagged range.
 */
package app.onboarding2;

import android.text.style.StyleSpan;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BoldSpanProvider extends Lambda implements Function1 {

    public static final BoldSpanProvider INSTANCE = new BoldSpanProvider();

    public BoldSpanProvider() {
        super(1);
    }

    // Every tagged part gets a single bold span
    @Override
    public Object invoke(Object index) {
        ((Number) index).intValue();
        // Style 1 is Typeface.BOLD. A fresh span is made on each call because a single span object
        // can only be attached at one place in a text.
        return new Object[]{new StyleSpan(1)};
    }
}
