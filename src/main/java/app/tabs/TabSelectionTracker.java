/*
 * Turns user tab selections on the binding's TabLayout into TabSelected events, held in a LiveData
 * that observers read through state. Each constructor registers the listener on the layout;
 * selectTabSilently detaches it around a programmatic selection so that selection publishes
 * nothing. Only onTabSelected produces an event, and the reselect and unselect callbacks do
 * nothing. TabEvent groups the event types, each a value object compared by its int field.
 */
package app.tabs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.logger.Logger2;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding.EditorBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Publishes selections of the binding's {@link TabLayout} as {@link TabEvent}s.
 */
public final class TabSelectionTracker {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.annotations, null, 1);

    public final EditorBinding binding;
    public final LifecycleOwner lifecycleOwner;
    /** The owner's lifecycle scope, in which the tab state observer runs the scene transitions. */
    public final kotlinx.coroutines.CoroutineScope scope;

    /**
     * Written only from onTabSelected through setValue, which LiveData requires to run on the main
     * thread.
     */
    public final ObserverWrappingLiveData<TabEvent> events = new ObserverWrappingLiveData<>(null, 1);
    /**
     * The same object as events, exposed with the read-only LiveData type so observers cannot set
     * values.
     */
    public final LiveData<TabEvent> state = events;

    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // No-op
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The position is the tab's index in the layout; tapping a tab that is already
            // selected goes to onTabReselected instead and publishes nothing.
            events.setValue(new TabEvent.TabSelected(tab.getPosition()));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // No-op
        }
    };

    /** The form the editor screen builds: the binding and the view's lifecycle scope. */
    public TabSelectionTracker(EditorBinding binding, kotlinx.coroutines.CoroutineScope scope) {
        this.binding = binding;
        this.lifecycleOwner = null;
        this.scope = scope;
        binding.tabLayout.addOnTabSelectedListener(tabListener);
    }

    public TabSelectionTracker(EditorBinding binding, LifecycleOwner lifecycleOwner) {
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;
        // The scope is derived from the owner, so both fields are set in this form.
        this.scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
        TabLayout tabLayout = binding.tabLayout;
        TabLayout.OnTabSelectedListener listener = tabListener;
        // addOnTabSelectedListener skips a listener already registered on the same TabLayout.
        tabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * Sync current tab state, but don't send an event to listener
     */
    public static final void selectTabSilently(TabSelectionTracker tabSelectionTracker, int i) {
        // The listener is removed first so tab.select() publishes nothing. It is added back even
        // when no tab exists at i; for example, i = 5 on a three-tab layout makes getTabAt return
        // null, and nothing is selected.
        tabSelectionTracker.binding.tabLayout.removeOnTabSelectedListener(tabSelectionTracker.tabListener);
        TabLayout.Tab tab = tabSelectionTracker.binding.tabLayout.getTabAt(i);
        if (tab != null) {
            tab.select();
        }
        // Re-adding after the removal places this listener last among the layout's listeners.
        tabSelectionTracker.binding.tabLayout.addOnTabSelectedListener(tabSelectionTracker.tabListener);
    }

    /**
     * Each subclass is a value object compared by its single int field, so two events for the same
     * tab index are equal.
     */
    public static abstract class TabEvent {
        public TabEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public TabEvent() {
        }

        public static final class TabSelected extends TabEvent {
            public final int tab;

            /**
             * Built by the listener from the selected tab's position.
             */
            public TabSelected(int i) {
                super(null);
                this.tab = i;
            }

            @Override // java.lang.Object
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof TabSelected)) {
                    return false;
                }
                return this.tab == ((TabSelected) obj).tab;
            }

            @Override // java.lang.Object
            public int hashCode() {
                return Integer.hashCode(this.tab);
            }

            @Override // java.lang.Object
            public String toString() {
                return new StringBuilder("TabSelected(tab=").append(this.tab).append(')').toString();
            }
        }

        public static final class TabShown extends TabEvent {
            public final int tab;

            public TabShown(int i) {
                super(null);
                this.tab = i;
            }

            @Override // java.lang.Object
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof TabShown)) {
                    return false;
                }
                return this.tab == ((TabShown) obj).tab;
            }

            @Override // java.lang.Object
            public int hashCode() {
                return Integer.hashCode(this.tab);
            }

            @Override // java.lang.Object
            public String toString() {
                return new StringBuilder("TabShown(tab=").append(this.tab).append(')').toString();
            }
        }

        /** A tab selected again while already selected; the tab bar delegate handles it. */
        public static final class TabReselected extends TabEvent {
            public final int index;

            public TabReselected(int index) {
                super(null);
                this.index = index;
            }

            @Override // java.lang.Object
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof TabReselected)) {
                    return false;
                }
                return this.index == ((TabReselected) obj).index;
            }

            @Override // java.lang.Object
            public int hashCode() {
                return Integer.hashCode(this.index);
            }

            @Override // java.lang.Object
            public String toString() {
                return new StringBuilder("TabReselected(index=").append(this.index).append(')').toString();
            }
        }
    }
}
