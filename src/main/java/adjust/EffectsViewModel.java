/*
 * Builds the effects list adapter and turns its row taps into events on one stream. A filter tap
 * sets FilterSelected with the tapped item, and a reset tap sets ResetPressed. ResetConfirmed and
 * ResetCancelled travel on the same stream under the events name. eventsLiveData and events are
 * second names for _events, so observers of any of them see every event. The grid decoration is
 * made lazily from the binding's context.
 */
package adjust;

import androidx.lifecycle.LiveData;

import app.logger.Logger2;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding.EditorBinding;
import app.util.ViewHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.decoration.GridSpacingDecoration;

public final class EffectsViewModel {
    public static final Logger2 logger = Logger2.Companion.createDefault(Logger2.Companion, null, 1);
    /** The companion (its logger) the editor fragment reads while it wires the panels. */
    public static final Object Companion = logger;
    public final EditorBinding binding;
    public final ObserverWrappingLiveData<Event> _events;
    public final LiveData<Event> eventsLiveData;
    /** _events under the name the editor fragment posts the reset answers to. */
    public final ObserverWrappingLiveData<Event> events;
    /**
     * Creates the GridSpacingDecoration on first access, not when the view model is built.
     */
    public final Lazy lazyViewModel;
    public final EffectsAdapter adapter;

    public EffectsViewModel(EditorBinding binding) {
        this.binding = binding;
        this._events = new ObserverWrappingLiveData<>(null, 1);
        this.eventsLiveData = this._events;
        this.events = this._events;
        final class DecorationFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new GridSpacingDecoration(ViewHelper.getContext(EffectsViewModel.this.binding));
            }

            public DecorationFactory() {
                // Arity 0, matching Function0.
                super(0);
            }
        }
        this.lazyViewModel = LazyKt.lazy(new DecorationFactory());
        EffectsAdapter adapter = new EffectsAdapter();
        // The adapter's only listener; both taps end as values on _events.
        adapter.listener = new EffectsAdapter.Listener() {
            @Override
            public void onFilterSelected(EffectItem.FilterItem filterItem) {
                EffectsViewModel.this._events.setValue(new Event.FilterSelected(filterItem));
            }

            @Override
            public void onReset() {
                EffectsViewModel.this._events.setValue(Event.ResetPressed.instance);
            }
        };
        this.adapter = adapter;
    }

    /**
     * Events of the effects panel; ActionObserver handles these four and throws on any other
     * subclass.
     */
    public abstract static class Event {
        public Event(DefaultConstructorMarker marker) {
        }

        public Event() {
        }

        public static final class FilterSelected extends Event {
            public final EffectItem.FilterItem model;

            public FilterSelected(EffectItem.FilterItem model) {
                super(null);
                this.model = model;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof FilterSelected)) {
                    return false;
                }
                FilterSelected event = (FilterSelected) other;
                if (!Intrinsics.areEqual(this.model, event.model)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.model.hashCode();
            }

            @Override
            public String toString() {
                return new StringBuilder("FilterSelected(model=").append(this.model).append(')').toString();
            }
        }

        /**
         * The three reset events carry no data and are used through their shared instance. They do
         * not override equals, so they compare by identity.
         */
        public static final class ResetPressed extends Event {
            public static final ResetPressed instance = new ResetPressed();

            public ResetPressed() {
                super(null);
            }
        }

        public static final class ResetConfirmed extends Event {
            public static final ResetConfirmed instance = new ResetConfirmed();

            public ResetConfirmed() {
                super(null);
            }
        }

        public static final class ResetCancelled extends Event {
            public static final ResetCancelled instance = new ResetCancelled();

            public ResetCancelled() {
                super(null);
            }
        }
    }
}
