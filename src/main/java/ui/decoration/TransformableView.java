/*
 * A Lottie drawable that draws itself shifted by the translate offsets and then scaled about the
 * shifted origin, so the offsets are in unscaled units. Saving the canvas before drawing and
 * restoring it in the finally block keeps the transform from affecting later drawing, even if
 * drawing throws.
 */
package ui.decoration;

import android.graphics.Canvas;

import com.airbnb.lottie.LottieDrawable;

public final class TransformableView extends LottieDrawable {
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float translateX;
    public float translateY;

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        try {
            canvas.translate(this.translateX, this.translateY);
            canvas.scale(this.scaleX, this.scaleY);
            super.draw(canvas);
        } finally {
            canvas.restoreToCount(save);
        }
    }
}
