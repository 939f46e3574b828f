package app.toolbar2;

import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;

import settings2.ClickHandler;
import app.observers.ClickDispatcher;
import app.text.StringBuilderUtil;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding5.MainScreenBinding;

/**
 * Turns tab selection into ToolbarEvent values published on a LiveData.
 */
public final class ToolbarTabBinder implements TabLayout.d_2 {
    public final MainScreenBinding binding;
    public final ObserverWrappingLiveData<ToolbarEvent> state;
    public final LiveData<ToolbarEvent> liveState;

    public ToolbarTabBinder(MainScreenBinding binding) {
        super();
        this.binding = binding;
        this.state = new ObserverWrappingLiveData<ToolbarEvent>(null, 1);
        // This is the same object as state, exposed under the read-only LiveData type.
        this.liveState = this.state;
        binding.toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 12));
        binding.titleView.setOnClickListener(new ClickHandler(this, 11));
        TabLayout tabs = binding.tabs;

        // The contains check prevents a second registration, which would publish every tab
        // selection twice.
        if (!tabs.f0.contains(this)) {
            tabs.f0.add(this);
        }

    }

    /**
     * Only this callback publishes an event. The other two TabLayout callbacks do nothing.
     */
    public void b(TabLayout.f_2 tab) {
        this.state.l(new ToolbarEvent.TabSelected(tab.d));
    }

    public void a(TabLayout.f_2 tab) {
    }

    public void c(TabLayout.f_2 tab) {
    }

    /**
     * Toolbar-related user interactions.
     */
    public abstract static class ToolbarEvent {
        public ToolbarEvent(nm.i_2 marker) {
        }

        public ToolbarEvent() {
        }

        public final static class TabSelected extends ToolbarEvent {
            public final int tab;

            public TabSelected(int tab) {
                super(null);
                this.tab = tab;
            }

            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof TabSelected)) return false;
                TabSelected o = (TabSelected) other;
                return this.tab == o.tab;
            }

            public int hashCode() {
                return Integer.hashCode(this.tab);
            }

            public String toString() {
                return StringBuilderUtil.appendAndClose(android.support.v4.media.b_2.a("TabSelected(tab="), this.tab, ')');
            }

        }

        public final static class UpPressed extends ToolbarEvent {
            /**
             * UpPressed and BackPressed carry no data. Each has one shared instance and no equals,
             * so they are compared by identity.
             */
            public final static UpPressed INSTANCE = new UpPressed();

            public UpPressed() {
                super(null);
            }

        }

        public final static class BackPressed extends ToolbarEvent {
            public final static BackPressed INSTANCE = new BackPressed();

            public BackPressed() {
                super(null);
            }

        }

    }

}
