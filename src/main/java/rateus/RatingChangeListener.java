package rateus;

import android.widget.RatingBar;

import com.velbero.app.feature.rateus.ui.RateUsDialogViewModel;

import gq.f1_2;

import app.logger.Logger2;

import java.util.Objects;
import java.util.concurrent.CancellationException;

/**
 * Forwards rating changes made by the user to the view model.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RateUsFragment fragment;

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        RateUsFragment rateUsFragment = this.fragment;
        RateUsFragment.Factory companion = RateUsFragment.Companion;
        // This is true only for touches by the user, so calls to setRating from code are ignored.
        if (z) {
            RateUsDialogViewModel viewModel = rateUsFragment.getViewModel();
            Objects.requireNonNull(viewModel);
            Objects.requireNonNull(RateUsDialogViewModel.logger);
            Logger2.Companion loggerCompanion = Logger2.companion;
            int i = Logger2.callerStackDepth;
            // Only the latest rating change is processed.
            f1_2 job = viewModel.pendingListener;
            if (job != null) {
                job.a(new CancellationException("Rating has been changed"));
            }
            // The new job is stored so the next change can cancel it. A fast drag from 2 to 4
            // stars leaves only the job for 4.
            viewModel.pendingListener = jf.b_2.c(k7.a_2.i(viewModel), null, null, new RatingChangedCoroutine(viewModel, f, null), 3, null);
        }
    }

    public RatingChangeListener(RateUsFragment rateUsFragment) {
        this.fragment = rateUsFragment;
    }
}
