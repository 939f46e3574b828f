/*
 * The target and value arrive untyped and are cast to the view and the page list. Once the adapter
 * has applied the list, a PageLayoutListener is attached to the pager, so later layouts measure
 * the new pages.
 */
package app.whatsnew;

import androidx.lifecycle.Observer;

import com.velbero.app.feature.whatsnew.ui.WhatsNewView;

import app.logger.Logger2;

import java.util.List;
import java.util.Objects;

// Hands the what's-new pages to the view's pager adapter.
public final class WhatsNewItemsObserver implements Observer<Object> {
    public final Object target;

    public WhatsNewItemsObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
                    WhatsNewView whatsNew = (WhatsNewView) target;
                    List list = (List) value;
                    Objects.requireNonNull(whatsNew);
                    Objects.requireNonNull(WhatsNewView.logger);
                    Logger2.Companion loggerCompanion = Logger2.companion;
                    int callerStackDepth = Logger2.callerStackDepth;
                    WhatsNewAdapter adapter = whatsNew.adapter;
                    // submitList runs this after the list is committed, so the listener only sees
                    // layouts that include these pages.
                    Runnable callback = () -> whatsNew.binding.viewPager.addOnLayoutChangeListener(new PageLayoutListener(whatsNew));
                    adapter.submitList(list, callback);
                    return;
    }
}
