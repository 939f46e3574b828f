/*
 * Wires an editor screen's back and close icons to a toolbar state stream. The constructor keeps
 * the binding and creates one ObserverWrappingLiveData of BottomToolbarState values. It exposes
 * that stream again as a read-only LiveData, then installs the click listeners. A close click
 * posts the NegativeAction singleton to the stream.
 */
package app.ui.toolbar;

import androidx.lifecycle.LiveData;

import app.logger.Logger2;


import app.ui.base.ObserverWrappingLiveData;

import app.ui.binding.EditorBinding;
import app.observers.ClickDispatcher;
import app.observers.ClickDispatcher2;

public final class BottomToolbarController {
    /** The Kotlin-style companion the editor screen touches before building this controller. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }


    /**
     * Built once when the class loads and shared by every instance.
     */
    public static final Logger2 DEFAULT_OPTIONS = Logger2.Companion.createFromCaller$default(Logger2.Companion, null, 1);

    public final EditorBinding binding;

    public final ObserverWrappingLiveData < BottomToolbarState > state;

    public final LiveData < BottomToolbarState > states;

    /**
     * Two nested subclasses, NegativeAction and PositiveAction, each expose a shared INSTANCE.
     */
    public static abstract class BottomToolbarState {

        public static final class NegativeAction extends BottomToolbarState {
            public final static NegativeAction INSTANCE = new NegativeAction();

            public NegativeAction() {
                super(null);
            }
        }

        public final static class PositiveAction extends BottomToolbarState {

            public final static PositiveAction INSTANCE = new PositiveAction();

            public PositiveAction() {
                super(null);
            }
        }

        /**
         * The marker argument is ignored; it lets the subclasses call super(null) and get the same
         * empty state as the no-argument constructor.
         */
        public BottomToolbarState(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

        public BottomToolbarState() {}

    }

    public BottomToolbarController(EditorBinding editorBinding) {
        this.binding = editorBinding;
        this.state = new ObserverWrappingLiveData<BottomToolbarState>(null, 1);

        // This is the same object as state, typed as LiveData so that readers of states can only
        // observe, while state stays the writable handle.
        this.states = this.state;

        editorBinding.backIcon.setOnClickListener(new ClickDispatcher2(this, 2));
        editorBinding.closeIcon.setOnClickListener(view -> this.state.setValue(BottomToolbarState.NegativeAction.INSTANCE));

    }

}
