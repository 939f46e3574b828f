/*
 * Supplies the spans for each tagged link in the GDPR subtitle, keyed by the link's position.
 * Every link is underlined, bold and white. The first two links also get URL spans that open the
 * terms and privacy documents. Any later link gets a color span in place of a URL, so it is styled
 * but cannot be tapped.
 */
package com.velbero.app.feature.gdpr.ui;

import app.util.ViewHelper;

import android.content.Context;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.playerlayout.PlayerLayoutBinding;

public final class LinkSpanFactory
        extends Lambda
        implements Function1 {
    public final PlayerLayoutBinding binding;

    public LinkSpanFactory(PlayerLayoutBinding playerLayoutBinding) {
        // Passes 1 as the arity, matching the single argument of invoke.
        super(1);
        this.binding = playerLayoutBinding;
    }

    // Builds the spans for the link with the given index in the subtitle text.
    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number; anything else throws ClassCastException.
        int index = ((Number) obj).intValue();
        Context context = ViewHelper.getContext(this.binding);
        int white = ContextCompat.getColor(context, com.velbero.app.R.color.white);
        switch (index) {
            case 0:
                // StyleSpan(1) is Typeface.BOLD.
                return new Object[]{new UnderlineSpan(), new StyleSpan(1), new ForegroundColorSpan(white),
                        new URLSpan("https://docs.example/ToS.pdf")};
            case 1:
                return new Object[]{new UnderlineSpan(), new StyleSpan(1), new ForegroundColorSpan(white),
                        new URLSpan("https://docs.example/Privacy.pdf")};
            default:
                // Unlike the other cases, this one has no URLSpan, so the text is not clickable.
                return new Object[]{new UnderlineSpan(), new StyleSpan(1), new ForegroundColorSpan(white),
                        new ForegroundColorSpan(0)};
        }
    }
}
