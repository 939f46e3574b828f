/*
 * Maps a span index to the spans for a consent-screen link: index 0 gives a bold style plus the
 * privacy-policy URL, index 1 a bold style plus the terms URL, and any other index an empty array.
 */
package com.velbero.app.feature.start.ui.gdpr;

import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import yp.l_2;

import zp.i_2;

public final class TermsLinkSpans extends i_2 implements l_2 {
   public static final TermsLinkSpans instance = new TermsLinkSpans();

   @Override
   public Object invoke(Object o) {
      // Any argument that is not a Number throws ClassCastException.
      int spanIndex = ((Number) o).intValue();
      return spanIndex != 0
              ? spanIndex != 1 ? new Object[0]
              : new Object[]{new StyleSpan(1), new URLSpan("https://static.app.example/ToS.pdf")}
              : new Object[]{new StyleSpan(1), new URLSpan("https://static.app.example/Privacy.pdf")};
   }

   public TermsLinkSpans() {
      super(1);
   }
}
