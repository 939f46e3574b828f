/*
 * Forwards user rating changes from the bar to RateUsDialogViewModel. Each user change cancels the
 * view model's previous pending job and launches RatingChangedCoroutine with the new rating in
 * viewModelScope. The new job is stored back in pendingListener for the next change to cancel.
 */
package rateus;

import android.widget.RatingBar;

import com.velbero.app.feature.rateus.ui.RateUsDialogViewModel;

import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.logger.Logger2;

import java.util.Objects;
import java.util.concurrent.CancellationException;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RateUsFragment fragment;

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        RateUsFragment rateUsFragment = this.fragment;
        RateUsFragment.Factory companion = RateUsFragment.Companion;
        // The third listener argument is the fromUser flag, so ratings set from code are ignored.
        if (z) {
            RateUsDialogViewModel viewModel = rateUsFragment.getViewModel();
            Objects.requireNonNull(viewModel);
            Objects.requireNonNull(RateUsDialogViewModel.logger);
            Logger2.Companion loggerCompanion = Logger2.companion;
            int i = Logger2.callerStackDepth;
            // Only the latest rating change is processed.
            Job job = viewModel.pendingListener;
            if (job != null) {
                job.cancel(new CancellationException("Rating has been changed"));
            }
            // The job runs in viewModelScope, so it is cancelled with the view model. Storing it
            // here lets the next change cancel it before starting another.
            viewModel.pendingListener = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RatingChangedCoroutine(viewModel, f, null));
        }
    }

    public RatingChangeListener(RateUsFragment rateUsFragment) {
        this.fragment = rateUsFragment;
    }
}
