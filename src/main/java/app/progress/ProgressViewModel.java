/*
 * Ties an editor screen's ProgressView to a LiveData of ViewState. The constructor registers a
 * listener on the view, and a cancel from the view sets Cancelled on the shared state. Callers
 * observe state, and within this class only that listener writes to it, through _state.
 */
package app.progress;

import androidx.lifecycle.LiveData;

import app.logger.Logger2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.ui.base.ObserverWrappingLiveData;
import app.ui.binding.EditorBinding;

import com.velbero.app.feature.common.ui.widget.ProgressView;

public final class ProgressViewModel {
    /** The Kotlin-style companion the editor screen touches before building this controller. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }


    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    public final EditorBinding binding;
    /**
     * _state and state are one object. state is the read-only type handed to observers.
     */
    public final ObserverWrappingLiveData<ViewState> _state;
    public final LiveData<ViewState> state;

    public ProgressViewModel(EditorBinding editorBinding) {
        this.binding = editorBinding;
        ObserverWrappingLiveData<ViewState> observerWrappingLiveData = new ObserverWrappingLiveData<>(null, 1);
        this._state = observerWrappingLiveData;
        this.state = observerWrappingLiveData;
        editorBinding.progressView.setListener(new ProgressView.ProgressListener() {
            @Override
            public void onCancel(ProgressView progressView) {
                // Each cancel sets the same Cancelled instance. setValue requires the main thread.
                ProgressViewModel.this._state.setValue(ViewState.Cancelled.instance);
            }
        });
    }

    public abstract static class ViewState {

        public static final class Cancelled extends ViewState {

            /**
             * Shared single instance with no equals override, so compare by identity or
             * instanceof.
             */
            public static final Cancelled instance = new Cancelled();

            public Cancelled() {
                super((DefaultConstructorMarker) null);
            }
        }

        public ViewState(DefaultConstructorMarker marker) {
        }

        public ViewState() {
        }
    }
}
