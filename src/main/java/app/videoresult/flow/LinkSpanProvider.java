package app.videoresult.flow;

import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.view.ViewHelper;

import com.velbero.app.feature.videoresult.databinding.FragmentShareVideoBinding;

public final class LinkSpanProvider extends wp.j_2 implements vp.l_2 {
  public final FragmentShareVideoBinding binding;
  public final ShareActionsBinder host;

  @Override
  public Object c(Object obj) {
    ((Number) obj).intValue();
    // The integer argument is ignored. Each call returns new spans: secondary color, bold
    // (StyleSpan 1 is Typeface.BOLD), and a ShareLinkSpan.
    return new Object[] { new ForegroundColorSpan(f.a_2.n(ViewHelper.getContext(binding), com.velbero.app.R.attr.colorSecondary, 0)), new StyleSpan(1), new ShareLinkSpan(host, binding) };
  }

  public LinkSpanProvider(FragmentShareVideoBinding binding, ShareActionsBinder host) {
    super(1);
    this.binding = binding;
    this.host = host;
  }
}
