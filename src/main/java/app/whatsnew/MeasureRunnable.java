package app.whatsnew;

import android.view.ViewGroup;

import com.velbero.app.feature.whatsnew.ui.WhatsNewView;

import kotlin.jvm.internal.Ref;

/**
 * Gives the what's-new pager the height of its tallest page, measured by PageLayoutListener, so
 * the card does not jump between pages.
 */
public final class MeasureRunnable implements Runnable {
    public final WhatsNewView view;
    public final Ref.IntRef height;

    public MeasureRunnable(WhatsNewView view, Ref.IntRef height) {
        this.view = view;
        this.height = height;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = view.binding.viewPager.getLayoutParams();
        params.height = height.element;
        view.binding.viewPager.setLayoutParams(params);
    }
}
