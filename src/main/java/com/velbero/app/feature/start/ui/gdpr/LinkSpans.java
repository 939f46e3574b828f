/*
 * Supplies the spans for each tagged link in the consent text, chosen by link index. Index 0 and
 * index 1 each get a bold StyleSpan plus a URLSpan to a different document, and any other index
 * gets an empty array.
 */
package com.velbero.app.feature.start.ui.gdpr;

import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import xo.l_2;

import yo.j_2;

public final class LinkSpans extends j_2 implements l_2 {
    public static final LinkSpans INSTANCE = new LinkSpans();

    public LinkSpans() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number; anything else throws ClassCastException.
        int intValue = ((Number) obj).intValue();
        // StyleSpan(1) is Typeface.BOLD. For example, index 2 falls through both checks and gets
        // new Object[0].
        return intValue != 0 ? intValue != 1 ? new Object[0] : new Object[]{new StyleSpan(1), new URLSpan("https://static.app.example/ToS.pdf")} : new Object[]{new StyleSpan(1), new URLSpan("https://static.app.example/Privacy.pdf")};
    }
}
