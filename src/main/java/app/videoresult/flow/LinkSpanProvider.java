/*
 * Builds the spans that SpanFormatter puts on each tagged range of the title: a theme-coloured
 * span, a bold span and a ShareLinkSpan that posts LinkClicked.
 */
package app.videoresult.flow;

import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.util.ViewHelper;

import com.google.android.material.color.MaterialColors;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.velbero.app.feature.videoresult.databinding.FragmentShareVideoBinding;

public final class LinkSpanProvider extends Lambda implements Function1 {
  public final FragmentShareVideoBinding binding;
  public final ShareActionsBinder host;

  @Override
  public Object invoke(Object index) {
    ((Number) index).intValue();
    // Fresh span objects are made on each call because a span set twice on a Spannable keeps only
    // its last range; StyleSpan(1) is bold.
    return new Object[] { new ForegroundColorSpan(MaterialColors.getColor(ViewHelper.getContext(binding), com.velbero.app.R.attr.colorSecondary, 0)), new StyleSpan(1), new ShareLinkSpan(host, binding) };
  }

  public LinkSpanProvider(FragmentShareVideoBinding binding, ShareActionsBinder host) {
    super(1);
    this.binding = binding;
    this.host = host;
  }
}
