/*
 * Builds, in code, an overlay of two hidden children: a translucent black scrim that fills the
 * layout, and a looping Lottie animation centred on top of it. Both start at alpha 0 and are
 * exposed as public fields. Nothing here makes them visible or loads an animation.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.velbero.app.R;

public final class GestureHintView extends ConstraintLayout {
    public final View scrimView;
    public final LottieAnimationView lottieView;
    public static final int SCRIM_COLOR = Color.argb(122, 0, 0, 0);

    public enum GestureType {
        UNKNOWN, TAP, DRAG, PINCH, TAP_N_DRAG, TAP_N_PINCH, DRAG_N_PINCH;
    }

    public GestureHintView(Context context, AttributeSet attributeSet, int styleResId, int nulls) {
        // The layout is built with a null attribute set, and bit 4 of nulls replaces styleResId
        // with a zero default style.
        super(context, null, (nulls & 4) != 0 ? 0 : styleResId);
        View view = new View(context);
        view.setBackgroundColor(SCRIM_COLOR);
        view.setAlpha(0.0f);
        // A 0 by 0 size with all four edges constrained to the parent (id 0) stretches the scrim
        // over the whole layout. It is added first, so it is drawn beneath the animation.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        layoutParams.startToStart = 0;
        layoutParams.endToEnd = 0;
        addView(view, layoutParams);
        this.scrimView = view;
        LottieAnimationView lottieAnimationView2 = new LottieAnimationView(context);
        // Repeat mode 1 restarts each loop and count -1 repeats forever, matching ValueAnimator's
        // RESTART and INFINITE.
        lottieAnimationView2.setRepeatMode(1);
        lottieAnimationView2.setRepeatCount(-1);
        lottieAnimationView2.setAlpha(0.0f);
        int i = lottieAnimationView2.getResources().getDimensionPixelSize(R.dimen.grid_10);
        ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(i, i);
        layoutParams2.topToTop = 0;
        layoutParams2.bottomToBottom = 0;
        layoutParams2.startToStart = 0;
        layoutParams2.endToEnd = 0;
        addView(lottieAnimationView2, layoutParams2);
        this.lottieView = lottieAnimationView2;
    }
}
