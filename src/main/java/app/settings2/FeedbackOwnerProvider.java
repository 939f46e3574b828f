package app.settings2;

import androidx.fragment.app.q;

import vp.Function0;

import wp.Lambda;

/**
 * Returns the fragment it was built with, so that fragment becomes the feedback view model owner.
 */
public final class FeedbackOwnerProvider extends Lambda implements Function0 {
    public final q $this_feedbackViewModels;

    @Override
    public Object invoke() {
        return this.$this_feedbackViewModels;
    }

    public FeedbackOwnerProvider(q qVar) {
        super(0);
        this.$this_feedbackViewModels = qVar;
    }
}
