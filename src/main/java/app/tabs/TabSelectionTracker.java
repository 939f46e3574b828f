package app.tabs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s_2;

import app.logger.Logger2;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding.EditorBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * Publishes selections of the binding's {@link TabLayout} as {@link TabEvent}s.
 */
public final class TabSelectionTracker {
    public static final Logger2 dispatcher = Logger2.Companion.createFromCaller(Logger2.annotations, null, 1);

    public final EditorBinding binding;
    public final s_2 lifecycleOwner;

    /**
     * state is this same object typed as LiveData, for observers outside this class.
     */
    public final ObserverWrappingLiveData<TabEvent> events = new ObserverWrappingLiveData<>(null, 1);
    public final LiveData<TabEvent> state = events;

    public final TabLayout.d_2 tabListener = new TabLayout.d_2() {
        @Override
        public void a(TabLayout.f_2 tab) {
            // No-op
        }

        @Override
        public void b(TabLayout.f_2 tab) {
            // Only this callback emits an event, and the other two do nothing. The event carries
            // the tab's d value.
            events.l(new TabEvent.TabSelected(tab.d));
        }

        @Override
        public void c(TabLayout.f_2 tab) {
            // No-op
        }
    };

    public TabSelectionTracker(EditorBinding binding, s_2 lifecycleOwner) {
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;
        TabLayout tabLayout = binding.tabLayout;
        TabLayout.d_2 listener = tabListener;
        // The contains check keeps this listener from being registered twice on the same
        // TabLayout.
        if (!tabLayout.f0.contains(listener)) {
            tabLayout.f0.add(listener);
        }
    }

    /**
     * Sync current tab state, but don't send an event to listener
     */
    public static final void selectTabSilently(TabSelectionTracker tabSelectionTracker, int i) {
        // The listener is detached before the call on the tab, so that call yields no TabSelected
        // event. It is attached again afterwards.
        tabSelectionTracker.binding.tabLayout.f0.remove(tabSelectionTracker.tabListener);
        TabLayout.f_2 tab = tabSelectionTracker.binding.tabLayout.h(i);
        // An index with no tab does nothing here, but the listener is still re-attached below.
        if (tab != null) {
            tab.a();
        }
        tabSelectionTracker.binding.tabLayout.a(tabSelectionTracker.tabListener);
    }

    public static abstract class TabEvent {
        public TabEvent(nm.i_2 marker) {
        }

        public TabEvent() {
        }

        /**
         * Events holding the same tab index are equal, so two selections of one tab compare equal.
         */
        public static final class TabSelected extends TabEvent {
            public final int tab;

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
                return h0.b_2.a(android.support.v4.media.b_2.a("TabSelected(tab="), this.tab, ')');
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
                return h0.b_2.a(android.support.v4.media.b_2.a("TabShown(tab="), this.tab, ')');
            }
        }
    }
}
