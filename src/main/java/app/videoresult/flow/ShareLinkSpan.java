/*
 * Clickable span that LinkSpanProvider places on the title's tagged text; a tap posts LinkClicked
 * to the binder's event stream.
 */
package app.videoresult.flow;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velbero.app.feature.videoresult.databinding.FragmentShareVideoBinding;

/**
 * Clickable part of the title text. It emits LinkClicked.
 */
public final class ShareLinkSpan extends ClickableSpan {
  public static final int FLAGS = 0;

  public final ShareActionsBinder host;
  public final FragmentShareVideoBinding binding;

  @Override
  public void onClick(View view) {
    host.mutableEvents.setValue(ShareActionsBinder.ShareEvent.LinkClicked.INSTANCE);
  }

  public ShareLinkSpan(ShareActionsBinder host, FragmentShareVideoBinding binding) {
    super();
    this.host = host;
    this.binding = binding;
  }

  @Override
  public void updateDrawState(TextPaint textPaint) {
    super.updateDrawState(textPaint);
    // super applies the link colour and the underline; only the underline is then turned off.
    textPaint.setUnderlineText(false);
  }
}
