/*
 * Shows a fixed-size square feedback button whose icon is a Lottie view that switches between
 * animations. The constructor inflates widget_feedback, requires its iconView child and wraps it
 * in a ViewSwitch. onMeasure forces both sides to the grid_6 dimension, and setMode maps each Mode
 * singleton either to an animation to play or, for Idle, to a still icon.
 */
package com.velbero.app.feature.feedback.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velbero.app.R;

import app.ui.holder.ViewSwitch;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackWidget extends FrameLayout {

    /**
     * Pixel size read from R.dimen.grid_6, used for both width and height in onMeasure.
     */
    public final int size;

    public final ViewSwitch viewSwitch;

    /**
     * A closed set of four stateless singletons; setMode compares against their INSTANCE fields
     * with equals, so only these instances select a branch.
     */
    public abstract static class Mode {

        public static final class Canceled extends Mode {
            public static final Canceled INSTANCE = new Canceled();

            public Canceled() {
                super(null);
            }

        }

        public static final class Done extends Mode {
            public static final Done INSTANCE = new Done();

            public Done() {
                super(null);
            }

        }

        public static final class Idle extends Mode {
            public static final Idle INSTANCE = new Idle();

            public Idle() {
                super(null);
            }

        }

        public static final class Loading extends Mode {
            public static final Loading INSTANCE = new Loading();

            public Loading() {
                super(null);
            }

        }

        public Mode(DefaultConstructorMarker marker) {
        }
    }

    /**
     * Inflating with attachToRoot false and then calling addView puts the layout under this
     * FrameLayout; the cast on the inflated root requires the layout's root to be a FrameLayout.
     */
    public FeedbackWidget(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.size = context.getResources().getDimensionPixelSize(R.dimen.grid_6);
        View inflate = LayoutInflater.from(context).inflate(R.layout.widget_feedback, this, false);
        addView(inflate);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.iconView);
        if (lottieAnimationView != null) {
            this.viewSwitch = new ViewSwitch((FrameLayout) inflate, lottieAnimationView, 0);
            return;
        }
        // Reached only when iconView is absent from the layout, so construction fails with the
        // resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.iconView)));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1073741824 is MeasureSpec.EXACTLY and the incoming specs are ignored, so the widget is
        // always size by size pixels whatever the parent offers.
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(this.size, 1073741824),
                View.MeasureSpec.makeMeasureSpec(this.size, 1073741824));
    }

    /**
     * Loading, Canceled and Done load their animation and fall through to playAnimation below;
     * Idle stops any running animation and shows the static icon without playing; any other value,
     * null included, returns with no change. For example, setMode(Done) then setMode(Idle) leaves
     * ic_feedback_28 shown with nothing running. Every branch casts viewSwitch.secondary to
     * LottieAnimationView, so the ViewSwitch built in the constructor must hold a Lottie view
     * there.
     */
    public final void setMode(Mode mode) {
        if (Intrinsics.areEqual(mode, Mode.Loading.INSTANCE)) {
            ((LottieAnimationView) this.viewSwitch.secondary).setAnimation(R.raw.feedback_button_loading);
        } else if (Intrinsics.areEqual(mode, Mode.Canceled.INSTANCE)) {
            ((LottieAnimationView) this.viewSwitch.secondary).setAnimation(R.raw.feedback_button_canceled);
        } else if (Intrinsics.areEqual(mode, Mode.Done.INSTANCE)) {
            ((LottieAnimationView) this.viewSwitch.secondary).setAnimation(R.raw.feedback_button_done);
        } else if (Intrinsics.areEqual(mode, Mode.Idle.INSTANCE)) {
            ((LottieAnimationView) this.viewSwitch.secondary).cancelAnimation();
            ((LottieAnimationView) this.viewSwitch.secondary).setImageResource(R.drawable.ic_feedback_28);
            return;
        } else {
            return;
        }
        ((LottieAnimationView) this.viewSwitch.secondary).playAnimation();
    }
}
