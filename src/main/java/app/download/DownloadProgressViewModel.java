/*
 * Turns the cancel callback of the binding's progress view into a state value. Each cancel sets
 * the LiveData to the shared Clicked instance, and observers read it through the read-only state
 * view of that same object.
 */
package app.download;

import androidx.lifecycle.LiveData;

import app.ui.binding7.TabsBinding;

import com.velbero.app.feature.common.ui.widget.ProgressView;

import app.ui.base.ObserverWrappingLiveData;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DownloadProgressViewModel {
    public final TabsBinding binding;
    public final ObserverWrappingLiveData<ViewState> mutableState = new ObserverWrappingLiveData<>(null, 1);
    /**
     * The same object as mutableState, typed as plain LiveData so outside code can observe but not
     * set it.
     */
    public final LiveData<ViewState> state = mutableState;

    public static abstract class ViewState {
        public ViewState(DefaultConstructorMarker marker) {}

        public ViewState() {}

        /**
         * The only state case; a single shared instance is posted on every cancel.
         */
        public static final class Clicked extends ViewState {
            public static final Clicked INSTANCE = new Clicked();

            public Clicked() {
                super(null);
            }
        }

    }

    public DownloadProgressViewModel(TabsBinding tabsBinding) {
        this.binding = tabsBinding;
        this.binding.progress.setListener(new ProgressView.ProgressListener() {
            @Override
            public void onCancel(final ProgressView progressView) {
                // setValue is the main-thread LiveData setter, so this listener is expected to be
                // called on the main thread.
                DownloadProgressViewModel.this.mutableState.setValue(ViewState.Clicked.INSTANCE);
            }
        });

    }
}
