/*
 * Holds the rate-us sheet's views in final fields, each set once by the constructor from views the
 * caller passes in. Nothing is looked up or inflated here, and getRoot hands back the root layout
 * so the host can attach the sheet.
 */
package databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the rate-us sheet (fragment_rate_us), as RateUsFragment.ViewBinder finds them.
 */
public final class FragmentRateUsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View divider;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final TextView rateLabel;
    public final RatingBar ratingView;
    /**
     * A ConstraintLayout held apart from rootView; the constructor takes both, so whether they are
     * one view is up to the caller.
     */
    public final ConstraintLayout layout;
    public final TextView titleView;

    public FragmentRateUsBinding(ConstraintLayout rootView, View divider, Guideline guidelineEnd, Guideline guidelineStart,
                                 TextView rateLabel, RatingBar ratingView, ConstraintLayout layout, TextView titleView) {
        this.rootView = rootView;
        this.divider = divider;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.rateLabel = rateLabel;
        this.ratingView = ratingView;
        this.layout = layout;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        // getRoot returns rootView, not layout.
        return rootView;
    }
}
