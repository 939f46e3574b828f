/*
 * Draws a magenta block from the start edge, with a width set by setFillSize. When the block is
 * empty, onDraw instead erases the rect from getContentRect, using a copy of the paint in CLEAR
 * mode.
 */
package slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.LayoutDirection;

import com.velbero.app.R;

import androidx.core.content.ContextCompat;
import util.CoroutineScopes;

public final class FillRectView extends FillView {

    public final Paint fillPaint;
    public final Paint clearPaint;
    public final Rect fillRect;

    public FillRectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr, (defaultsMask & 8) != 0 ? 0 : defStyleRes);

        fillPaint = new Paint();
        fillPaint.setColor(ContextCompat.getColor(context, R.color.magenta));
        fillPaint.setAntiAlias(false);
        fillPaint.setStyle(Paint.Style.FILL);
        clearPaint = new Paint(fillPaint);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        fillRect = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!fillRect.isEmpty()) {
            canvas.drawRect(fillRect, fillPaint);
        } else {
            canvas.drawRect(CoroutineScopes.getContentRect(this), clearPaint);
        }
    }

    @Override
    public void setFillSize(int size) {
        // Under RTL the block hugs the right edge: width 300 and size 100 give 200..300. Otherwise
        // it spans paddingLeft..size, so a size not above paddingLeft leaves it empty and the next
        // draw clears.
        int l = getLayoutDirection() == LayoutDirection.RTL ? getWidth() - size : getPaddingLeft();
        int r = getLayoutDirection() == LayoutDirection.RTL ? getWidth() : size;
        fillRect.set(l, getPaddingTop(), r, getHeight() - getPaddingBottom());
        invalidate();
    }
}
