package app.gallery.mediaimport;

import androidx.lifecycle.Observer;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import app.toolbar2.ToolbarModel;
import app.toolbar2.ToolbarTabBinder;
import app.util.ViewHelper;

/**
 * The gallery toolbar: title, tabs and the selected tab from the toolbar model.
 * Moved out of the app.observers.DispatchingObserver hub (kind 26).
 */
public final class GalleryToolbarTabObserver implements Observer {
    public final Object receiver;

    public GalleryToolbarTabObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object obj) {
                this.bindTabState(obj);
                return;
    }

    private final void bindTabState(Object model) {
        ToolbarTabBinder it = (ToolbarTabBinder) this.receiver;
        ToolbarModel state = (ToolbarModel) model;
        TextView index = it.binding.tabTextView;
        index.setEnabled(state.enabled);
        index.setText(state.title.resolve(ViewHelper.getContext(it.binding)));
        index.setSelected(state.selected);
        TabLayout tabLayout = it.binding.tabLayout;
        // 8 is View.GONE, so hidden tabs take no layout space.
        tabLayout.setVisibility(state.tabsVisible ? View.VISIBLE : View.GONE);
        // The observer is taken out of selectedListeners before getTabAt(selectedTab).select() runs. It is added back only
        // when absent, so repeated binds never hold it twice.
        tabLayout.removeOnTabSelectedListener(it);
        TabLayout.Tab tabToSelect = tabLayout.getTabAt(state.selectedTab);
        // When getTabAt returns null for selectedTab, no tab is selected and the observer is still
        // re-added.
        if (tabToSelect != null) {
            tabToSelect.select();
        }
        tabLayout.addOnTabSelectedListener(it);
    }
}
