/*
 * Turns toolbar interactions on a MainScreenBinding into ToolbarEvent values pushed into one
 * LiveData. The navigation button emits CancelPressed, a title click emits Click, and selecting a
 * tab emits TabSelected with its position. Listeners are attached in the constructor, so events
 * flow as soon as the binder exists, and observers read them through liveState.
 */
package app.toolbar2;

import androidx.lifecycle.LiveData;

import com.google.android.material.tabs.TabLayout;

import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding5.MainScreenBinding;
import app.observers.ClickDispatcher;

public final class ToolbarTabBinder implements TabLayout.OnTabSelectedListener {
    public final MainScreenBinding binding;
    public final ObserverWrappingLiveData<ToolbarEvent> state;
    /**
     * The same instance as state, exposed as LiveData so its setter is not part of the public
     * type.
     */
    public final LiveData<ToolbarEvent> liveState;

    public ToolbarTabBinder(MainScreenBinding binding) {
        super();
        this.binding = binding;
        this.state = new ObserverWrappingLiveData<ToolbarEvent>(null, 1);
        this.liveState = this.state;
        binding.toolbar.setNavigationOnClickListener(view -> this.state.setValue(ToolbarEvent.CancelPressed.INSTANCE));
        binding.title.setOnClickListener(view -> ((ToolbarTabBinder) this).state.setValue(ToolbarTabBinder.ToolbarEvent.Click.INSTANCE));
        TabLayout tabs = binding.tabs;

        // Removing first keeps this binder from being added twice to the same TabLayout.
        tabs.removeOnTabSelectedListener(this);
        tabs.addOnTabSelectedListener(this);

    }

    public void onTabSelected(TabLayout.Tab tab) {
        // Each selection creates a new TabSelected; because TabSelected compares by index, two
        // selections of the same tab produce equal events.
        this.state.setValue(new ToolbarEvent.TabSelected(tab.getPosition()));
    }

    /**
     * Only new selections produce events; leaving or reselecting a tab emits nothing.
     */
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Toolbar-related user interactions.
     */
    public abstract static class ToolbarEvent {
        /**
         * The marker parameter is ignored; subclasses pass null to it.
         */
        public ToolbarEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public ToolbarEvent() {
        }

        /**
         * Value type keyed by tab index: equals, hashCode and toString all use that index alone.
         */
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
                return "TabSelected(tab=" + this.tab + ')';
            }

        }

        public final static class UpPressed extends ToolbarEvent {
            /**
             * A shared INSTANCE stands for every occurrence, since the event carries no data.
             */
            public final static UpPressed INSTANCE = new UpPressed();

            public UpPressed() {
                super(null);
            }

        }

        /**
         * The toolbar's title was clicked.
         */
        public final static class Click extends ToolbarEvent {
            public final static Click INSTANCE = new Click();

            public Click() {
                super(null);
            }
        }

        /**
         * The toolbar's navigation (cancel) button was clicked.
         */
        public final static class CancelPressed extends ToolbarEvent {
            public final static CancelPressed INSTANCE = new CancelPressed();

            public CancelPressed() {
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
