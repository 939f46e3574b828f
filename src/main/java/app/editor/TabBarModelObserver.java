/*
 * Applies a BottomTabBarModel to every tab in the tracker's tab layout. Each tab view and its
 * title follow the model's single enabled flag. The badge and new-label views are shown only for
 * tab positions listed in the model's two index sets. Every change rewrites all tabs, so a
 * position that drops out of a set has its badge or label hidden again on the next model.
 */
package app.editor;

import android.view.View;
import com.google.android.material.tabs.TabLayout;
import com.velbero.app.R;
import java.util.Objects;
import app.logger.Logger2;
import app.tabs.BottomTabBarModel;
import app.tabs.TabSelectionTracker;
import androidx.lifecycle.Observer;

/**
 * Enables the bottom tabs and shows their badges and new labels as the tab bar model says.
 */
public final class TabBarModelObserver implements Observer {

    /**
     * Cast to TabSelectionTracker on each change, so it must be that type for the observer to
     * work.
     */
    public final Object receiver;

    public TabBarModelObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onChanged(Object t) {
                    TabSelectionTracker tracker = (TabSelectionTracker) receiver;
                    BottomTabBarModel model = (BottomTabBarModel) t;
                    // A null receiver fails here with a NullPointerException before any tab is
                    // touched.
                    Objects.requireNonNull(tracker);
                    Objects.requireNonNull(TabSelectionTracker.logger);
                    Logger2.Companion logCompanion = Logger2.companion;
                    int callerDepth = Logger2.callerStackDepth;
                    // Tabs that are null at an index are skipped. Missing child views are also
                    // skipped, so tabs without a custom layout only get enabled or disabled.
                    int tabCount = tracker.binding.tabLayout.getTabCount();
                    // The tab count is read once before the loop, and positions run from 0 to
                    // tabCount − 1. These are the same indices the model's sets are matched
                    // against.
                    for (int position = 0; position < tabCount; position++) {
                        TabLayout.Tab tab = tracker.binding.tabLayout.getTabAt(position);
                        if (tab != null) {
                            tab.view.setEnabled(model.isEnabled);
                            View customView = tab.getCustomView();
                            View textView;
                            if (customView != null) {
                                // The title is found inside the custom view by the platform's
                                // text1 id, so a custom layout without that id keeps its title's
                                // enabled state.
                                textView = customView.findViewById(android.R.id.text1);
                            } else {
                                textView = null;
                            }
                            if (textView != null) {
                                textView.setEnabled(model.isEnabled);
                            }
                            View customView2 = tab.getCustomView();
                            View badgeView;
                            if (customView2 != null) {
                                badgeView = customView2.findViewById(R.id.badgeView);
                            } else {
                                badgeView = null;
                            }
                            if (badgeView != null) {
                                // badges and hasNewLabel hold tab indices. Example:
                                // {1} shows the badge only on the second tab.
                                badgeView.setVisibility(model.badges.contains(Integer.valueOf(position)) ? 0 : 8);
                            }
                            View customView3 = tab.getCustomView();
                            View newLabel;
                            if (customView3 != null) {
                                newLabel = customView3.findViewById(R.id.newLabel);
                            } else {
                                newLabel = null;
                            }
                            if (newLabel != null) {
                                // Same index rule as badges: 0 is View.VISIBLE and 8 is View.GONE,
                                // so the label of an unlisted tab takes no space. The empty set
                                // hides every label.
                                newLabel.setVisibility(model.hasNewLabel.contains(Integer.valueOf(position)) ? 0 : 8);
                            }
                        }
                    }
                    return;
    }
}
