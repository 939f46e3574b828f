/*
 * Custom view that previews a round brush: touches draw a translucent stroke as wide as the brush
 * and a filled, outlined circle at the latest touch point. The brush size is held as a radius in
 * pixels, clamped to a range built from 8 to 90 dp halved, and the stroke width is kept at twice
 * that radius. Touch handling, setBrushSize and setDrawBrushSize change the shared path, center
 * and size, then invalidate so that onDraw repaints from that state. All three paints use the
 * accent color with SRC_ATOP compositing.
 */
package app.editor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import com.velbero.app.R;

import app.gl2.GlUtilsKt;
import app.logger.Logger2;

import androidx.core.content.ContextCompat;

import java.util.Objects;
import ranges.ValueRange;

public final class BrushPreviewView extends View {

    public static final Logger2 defaults = Logger2.Companion.get(Logger2.Companion, null, 1);
    public final Path strokePath;
    public final Paint strokePaint;
    public final Paint fillPaint;
    public final Paint outlinePaint;
    /**
     * Center of the circle: the latest touch point, or the view's middle when the size preview is
     * on. A null value hides the circle.
     */
    public PointF center;
    public boolean drawBrushSize;
    /**
     * This is a radius in pixels, not a diameter, so the default of 60 dp converted and halved
     * gives a 30 dp radius.
     */
    public float brushSize;
    public final ClosedFloatingPointRange<Float> brushSizeRange;
    /**
     * These bounds are diameters in dp. The constructor converts each end to pixels and halves it
     * into brushSizeRange, giving radii of 4 to 45 dp.
     */
    public static final IntRange sizeRangeDefault = new IntRange(8, 90);

    // Bits 4 and 8 of defaultMask select the default style attribute and style resource.
    public BrushPreviewView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes,
            int defaultMask
    ) {
        // A set mask bit passes 0 instead of the given value, so for example a mask of 12 drops
        // both the style attribute and the style resource.
        super(context, attrs, (defaultMask & 4) != 0 ? 0 : defStyleAttr, (defaultMask & 8) != 0 ? 0 : defStyleRes);
        int accentColor = ContextCompat.getColor(context, R.color.white);
        strokePath = new Path();
        brushSize = (float) GlUtilsKt.dpToPx(60, context) / 2f;
        brushSizeRange = RangesKt.rangeTo((float) GlUtilsKt.dpToPx(sizeRangeDefault.getFirst(), context) / 2f, (float) GlUtilsKt.dpToPx(sizeRangeDefault.getLast(), context) / 2f);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(brushSize * 2f);
        // The accent color is split into RGB channels so that both translucent paints can reuse it
        // with alpha 99 of 255, about 39 percent opacity.
        int red = accentColor >> 16 & 0xff;
        int green = accentColor >> 8 & 0xff;
        int blue = accentColor & 0xff;
        strokePaint.setColor(Color.argb(99, red, green, blue));
        // SRC_ATOP draws the source only where the destination already has coverage.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.argb(99, red, green, blue));
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // The display density is pixels per dp, so the outline is one dp wide on any screen.
        outlinePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        outlinePaint.setColor(accentColor);
        outlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(final MotionEvent event) {
        Objects.requireNonNull(defaults);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        // A disabled view falls back to the default handling and leaves the stroke and circle as
        // they are.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        // A null event gives a null action, which fails every match below and reaches the default
        // handler.
        Integer action = event != null ? event.getAction() : null;
        if (action == null || action != MotionEvent.ACTION_DOWN) {
            if (action == null || action != MotionEvent.ACTION_MOVE) {
                boolean notUp = action == null || action != MotionEvent.ACTION_UP;
                boolean notCancel = action == null || action != MotionEvent.ACTION_CANCEL;

                // Only UP and CANCEL go on to the reset. Any other action, such as a second
                // pointer going down, is handed to the default handler.
                if (notUp && notCancel) {
                    return super.onTouchEvent(event);
                }
                // Lifting or cancelling the touch clears both the stroke and the circle.
                strokePath.reset();
                this.center = null;
            } else {
                // MOVE extends the stroke from its last point and moves the circle under the
                // finger.
                strokePath.lineTo(event.getX(), event.getY());
                this.center = new PointF(event.getX(), event.getY());
            }
        } else {
            // DOWN starts a fresh stroke at the touch point and drops any earlier one.
            strokePath.reset();
            strokePath.moveTo(event.getX(), event.getY());
            this.center = new PointF(event.getX(), event.getY());
        }
        // Each handled action consumes the event, so the view keeps receiving the MOVE and UP
        // events that follow DOWN.
        invalidate();
        return true;
    }

    public final void setBrushSize(final float brushSize) {
        Objects.requireNonNull(defaults);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        float f = (float) brushSize;
        // The requested radius is clamped into brushSizeRange, so a value below the lower bound
        // becomes that bound. The stroke width is then set to the new radius doubled.
        this.brushSize = ((Number) GlUtilsKt.coerceInComparable(f, brushSizeRange)).floatValue();
        strokePaint.setStrokeWidth(this.brushSize * 2f);
        invalidate();
    }

    public final float getBrushSize() {
        return brushSize;
    }

    public final ClosedFloatingPointRange<Float> getBrushSizeRange() {
        return brushSizeRange;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }

        // The stroke is drawn first so that the circle paints over it.
        if (!strokePath.isEmpty()) {
            canvas.drawPath(strokePath, strokePaint);
        }
        PointF point = this.center;
        if (point == null) {
            return;
        }
        // The circle shows while a stroke is in progress or while the size preview is on. Its
        // radius equals half the stroke width.
        if (drawBrushSize || !strokePath.isEmpty()) {
            canvas.drawCircle(point.x, point.y, brushSize, fillPaint);
            canvas.drawCircle(point.x, point.y, brushSize, outlinePaint);
        }
    }

    public final void setDrawBrushSize(boolean value) {
        Objects.requireNonNull(defaults);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.level;
        drawBrushSize = value;
        // Turning this on puts the circle at the midpoint of the view's width and height;
        // turning it off clears the center and hides the circle.
        this.center = value ? new PointF(new Point(this.getWidth() / 2, this.getHeight() / 2)) : null;
        invalidate();
    }
}
