/*
 * Owns the filters list adapter and turns its row clicks into Event values on events:
 * FilterSelected carries the clicked row, and FilterCleared.INSTANCE marks the clear row.
 * FilterObserver with id 0 consumes them. The class also holds the spacing decoration, which is
 * created on first use from the binding's context.
 */
package app.feature.filters;

import androidx.lifecycle.LiveData;

import app.logger.Logger2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding.EditorBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import ui.decoration.GridSpacingDecoration;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewHelper;

public final class FilterViewModel {
    public static final Logger2 LOG = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    /** The companion (its logger) the editor fragment reads while it wires the panels. */
    public static final Object Companion = LOG;
    /** The decoration lazy under the name the filter panel's action observer reads. */
    public final Lazy decoration;
    public final EditorBinding binding;
    /**
     * Every click sets a new value, including repeated clicks on the same row.
     */
    public final ObserverWrappingLiveData<Event> events;
    public final LiveData<Event> state;
    /**
     * The same Lazy as decoration.
     */
    public final Lazy lazyRepository;
    public final FilterAdapter adapter;

    public FilterViewModel(EditorBinding binding) {
        this.binding = binding;
        this.events = new ObserverWrappingLiveData<>(null, 1);
        this.state = this.events;
        // Runs only on the first access to the Lazy, and it needs the binding's view context.
        final class DecorationFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new GridSpacingDecoration(ViewHelper.getContext(FilterViewModel.this.binding));
            }

            public DecorationFactory() {
                super(0);
            }
        }
        // Kotlin's lazy is synchronized by default, so the factory runs at most once.
        this.lazyRepository = LazyKt.lazy(new DecorationFactory());
        this.decoration = this.lazyRepository;
        FilterAdapter filterAdapter = new FilterAdapter();
        filterAdapter.listener = new FilterAdapter.Listener() {
            @Override
            public void onFilterClick(FilterItem.Filter filterModel) {
                // The row is sent exactly as it was bound, and the observer then merges in the
                // pending setting.
                FilterViewModel.this.events.setValue(new Event.FilterSelected(filterModel));
            }

            @Override
            public void onClear() {
                FilterViewModel.this.events.setValue(Event.FilterCleared.INSTANCE);
            }
        };
        this.adapter = filterAdapter;
    }

    /**
     * The two panel events. FilterObserver throws on any other subtype.
     */
    public abstract static class Event {
        public Event(DefaultConstructorMarker marker) {
            this();
        }

        public Event() {
        }

        public static final class FilterSelected extends FilterViewModel.Event {
            public final FilterItem.Filter model;

            public FilterSelected(FilterItem.Filter model) {
                super(null);
                this.model = model;
            }

            /**
             * Two selections are equal when their rows are equal by value.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof FilterViewModel.Event.FilterSelected)) {
                    return false;
                }
                FilterViewModel.Event.FilterSelected selected = (FilterViewModel.Event.FilterSelected) other;
                if (!Intrinsics.areEqual(model, selected.model)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return model.hashCode();
            }

            @Override
            public String toString() {
                return new StringBuilder("FilterSelected(model=").append(model).append(')').toString();
            }
        }

        /**
         * There is no equals override, so only INSTANCE passes the check in FilterObserver. Any
         * other instance reaches NoWhenBranchMatchedException.
         */
        public static final class FilterCleared extends FilterViewModel.Event {
            public static final FilterViewModel.Event.FilterCleared INSTANCE = new FilterViewModel.Event.FilterCleared();

            public FilterCleared() {
                super(null);
            }
        }
    }
}
