/*
 * Animator update callback that turns the animated fraction into the alpha of a new magenta
 * highlight paint on the trimmer and then redraws it. Example: fraction 0.4 gives alpha 102, the
 * highest value animateHighlight produces.
 */
package mj;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;

public final class TrimmerPaintUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TrimmerView trimmerView;

    public TrimmerPaintUpdater(TrimmerView trimmerView) {
        this.trimmerView = trimmerView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        TrimmerView view = this.trimmerView;
        int alpha = (int) (((float) 255) * ((Float) valueAnimator.getAnimatedValue()).floatValue());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.argb(alpha, 255, 0, 255));
        view.highlightPaint = paint;
        view.invalidate();
    }
}
