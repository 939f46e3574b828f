/*
 * Applies a bottom bar model to the tab layout. It selects the model's tab, then tints every
 * custom tab view and the avatar with one of two colour sets, chosen by whether the first tab is
 * selected. Each model sets the whole tint again, so the bar follows the latest model.
 */
package app.feed.start;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.logger.Logger2;
import app.ui.binding7.IconBinding;
import app.ui.binding7.TabsBinding;
import app.util.ViewHelper;

import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;

import java.util.Objects;

import navigation.BottomBarController;
import navigation.BottomBarModel;

/**
 * The start screen's bottom bar model (moved out of the app.observers.ViewStateObserver hub, kind
 * 24): selects the model's tab without notifying the bar's listener and tints the tab icons and the
 * avatar (inverse colours on the first tab).
 */
public final class BottomBarModelObserver implements Observer<Object> {
    public final Object receiver;

    public BottomBarModelObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object obj) {
                updateTabIcons(obj);
                return;
    }

    private final void updateTabIcons(Object obj) {
        BottomBarController bottomBarDelegate = (BottomBarController) this.receiver;
        BottomBarModel bottomBarModel = (BottomBarModel) obj;
        Objects.requireNonNull(bottomBarDelegate);
        Objects.requireNonNull(BottomBarController.logger);
        Logger2.Companion companion = Logger2.companion;
        int level = Logger2.level;
        // Tab 0 switches to the inverse palette; any other index, for example 2, uses the normal
        // one.
        boolean inverse = bottomBarModel.selectedTab == 0;
        TabsBinding rootBinding = bottomBarDelegate.rootBinding;
        TabLayout tabLayout = rootBinding.tabs;
        TabLayout.OnTabSelectedListener tabListener = bottomBarDelegate.tabListener;
        // The listener is detached while selecting so that the programmatic select does not reach
        // it as a tab change. It is reattached right after.
        tabLayout.removeOnTabSelectedListener(tabListener);
        TabLayout.Tab selected = tabLayout.getTabAt(bottomBarModel.selectedTab);
        // An index with no tab leaves the current selection unchanged.
        if (selected != null) {
            selected.select();
        }
        tabLayout.addOnTabSelectedListener(bottomBarDelegate.tabListener);
        ColorStateList colors = ContextCompat.getColorStateList(tabLayout.getContext(), inverse ? R.color.tab_icon_inverse : R.color.tab_icon);
        int tabCount = tabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View view = tab.getCustomView();
                // Tabs without a custom view are skipped, since only custom views carry the icon
                // and label tinted here.
                if (view != null) {
                    IconBinding bind = IconBinding.bind(view);
                    bind.icon.setImageTintList(colors);
                    bind.text.setTextColor(colors);
                }
            }
        }
        ImageView avatar = rootBinding.avatar;
        // The avatar's image and background swap black and white between the two palettes: black
        // on white for tab 0, white on black otherwise.
        avatar.setImageTintList(ContextCompat.getColorStateList(ViewHelper.contextOf(bottomBarDelegate.rootBinding), inverse ? R.color.black : R.color.white));
        avatar.setBackgroundTintList(ContextCompat.getColorStateList(ViewHelper.contextOf(bottomBarDelegate.rootBinding), inverse ? R.color.white : R.color.black));
    }
}
