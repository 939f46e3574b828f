/*
 * Shows or hides the download progress overlay for each progress model. A non-null progress shows
 * the overlay with that value and with the model's message, resolved against the binding's
 * context. A null progress hides it.
 */
package app.feed.start;

import androidx.lifecycle.Observer;

import app.download.DownloadProgressModel;
import app.download.DownloadProgressViewModel;
import app.ui.binding7.TabsBinding;
import app.util.ViewHelper;

import java.util.Objects;

import kotlin.Unit;

/**
 * The start screen's download progress (moved out of the androidx.lifecycle.k_2 hub, kind 22):
 * shows the progress overlay with its message, or hides it.
 */
public final class DownloadProgressObserver implements Observer<Object> {
    public final Object receiver;

    public DownloadProgressObserver(Object receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onChanged(Object t) {
                updateProgress(t);
                return;
    }

    private final void updateProgress(Object t) {
        DownloadProgressViewModel viewModel = (DownloadProgressViewModel) receiver;
        DownloadProgressModel model = (DownloadProgressModel) t;
        Objects.requireNonNull(viewModel);
        Number progress = model.progress;
        // Acts as a flag: it is set only in the show branch, so a null value here means the hide
        // branch runs.
        Unit unit;
        if (progress != null) {
            float floatValue = progress.floatValue();
            viewModel.binding.progressView.showProgress();
            viewModel.binding.progressView.setProgress(floatValue);
            TabsBinding progressLabelBinding = viewModel.binding;
            // The message is resolved with the view's context on each update, not kept as text.
            progressLabelBinding.progressView.setMessage(model.message.resolve(ViewHelper.contextOf(progressLabelBinding)));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            viewModel.binding.progressView.hideProgress();
        }
    }

}
