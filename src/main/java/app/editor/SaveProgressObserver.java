/*
 * Shows the editor's save progress loader while a ProgressModel carries a progress value, and
 * hides it when the value is null. The loader lives in the EditorBinding of the ProgressViewModel
 * held by this observer.
 */
package app.editor;

import app.ui.binding.EditorBinding;
import logging.Logger;
import app.progress.ProgressViewModel;
import app.progress.ProgressModel;
import java.util.Objects;
import kotlin.Unit;
import androidx.lifecycle.Observer;

/**
 * Shows or hides the save progress loader.
 */
public final class SaveProgressObserver implements Observer {

    /**
     * Despite its name, this holds the ProgressViewModel, and onChanged reads that view model's
     * own binding.
     */
    public final Object binding;

    public SaveProgressObserver(Object binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object t) {
                ProgressViewModel self = (ProgressViewModel) binding;
                ProgressModel event = (ProgressModel) t;
                Objects.requireNonNull(self);
                Objects.requireNonNull(ProgressViewModel.logger);
                Logger.Companion loggerCompanion = Logger.Companion;
                int minLevel = Logger.minLevel;
                EditorBinding editorBinding = self.binding;
                Number saveProgress = event.saveVideoProgress;
                Unit shown;
                // A null progress means the save is not running, and the loader is hidden.
                if (saveProgress != null) {
                    float floatValue = saveProgress.floatValue();
                    editorBinding.progressView.showLoader();
                    // Save progress arrives as a fraction, so 0.42 is shown as 42.
                    editorBinding.progressView.setProgress(floatValue * 100);
                    // Set only on the show path, so the null check below hides the loader exactly
                    // when no progress arrived.
                    shown = Unit.INSTANCE;
                } else {
                    shown = null;
                }
                if (shown == null) {
                    editorBinding.progressView.hideLoader();
                }
                return;
    }
}
