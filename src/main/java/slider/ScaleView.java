/*
 * Draws a row of tick marks spaced evenly across the view, with one more tick than the division
 * count. The count lives in a ScaleDivisionsObserver delegate keyed by the scaleDivisionsCount
 * property reference. Each count change, like each size change, reruns updateDivisionRects, which
 * caches the rects that onDraw paints. scalePixelOffset has no such hook, so a new offset shows
 * only after the next size or count change.
 */
package slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.velbero.app.R;

import java.util.Objects;

import app.gl2.GlUtilsKt;
import app.logger.Logger2;
import androidx.core.content.ContextCompat;
import util.CoroutineScopes;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class ScaleView extends View {

    public static final Logger2 logger;

    public final int tickWidth;
    public final int tickHeight;
    public final Paint tickPaint;
    public final Paint clearPaint;
    public final ReadWriteProperty<Object, Object> divisionsProperty;
    /**
     * Distance from each side of the view to the outer edge of the first and last tick.
     */
    public int scalePixelOffset;

    public Rect[] divisionRects;

    static {
        KProperty[] properties = new KProperty[1];
        // Reference to scaleDivisionsCount, passed as the property key to the delegate's getValue
        // and setValue.
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(ScaleView.class, "scaleDivisionsCount", "getScaleDivisionsCount()I", 0);
        Reflection.mutableProperty1(reference);
        properties[0] = reference;
        scaleDivisionsProperties = properties;

        logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    }

    public static final KProperty<Object>[] scaleDivisionsProperties;

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultsMask) {
        super(context, null, (defaultsMask & 4) != 0 ? 0 : defStyleAttr, (defaultsMask & 8) != 0 ? 0 : defStyleRes);

        // Each tick is 2dp wide and 4dp tall, drawn from the top of the view.
        this.tickWidth = GlUtilsKt.dpToPx(2, context);
        this.tickHeight = GlUtilsKt.dpToPx(4, context);

        tickPaint = new Paint();
        tickPaint.setColor(ContextCompat.getColor(context, R.color.black));
        tickPaint.setAntiAlias(false);
        tickPaint.setStyle(Paint.Style.FILL);

        clearPaint = new Paint(tickPaint);
        // Same colour as the ticks, but CLEAR mode makes drawRect erase to transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Starts at one division, the smallest count the observer accepts.
        divisionsProperty = new ScaleDivisionsObserver(1, this);
    }

    public final int getScalePixelOffset() {
        return scalePixelOffset;
    }

    public final void setScalePixelOffset(int scalePixelOffset) {
        this.scalePixelOffset = scalePixelOffset;
    }

    public final int getScaleDivisionsCount() {
        return ((Number) divisionsProperty.getValue(this, scaleDivisionsProperties[0])).intValue();
    }

    public final void setScaleDivisionsCount(final int count) {
        this.divisionsProperty.setValue(this, scaleDivisionsProperties[0], count);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // THINK: Optimize drawing by grouping the adjacent rects into one?
        boolean boundsComputed = false;
        // Rects exist only once the view has a width. Until then, the rect from getContentRect is
        // cleared instead.
        if (divisionRects != null) {
            for (Rect rect : divisionRects) {
                canvas.drawRect(rect, tickPaint);
            }
            boundsComputed = true;
        }

        if (!boundsComputed) {
            canvas.drawRect(CoroutineScopes.getContentRect(this), clearPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateDivisionRects();
    }

    /**
     * Computes the rects of the scale divisions that will be drawn and invalidates the view.
     */
    public final void updateDivisionRects() {
        Rect[] rects = null;
        if (getWidth() != 0) {
            // Gap between ticks: the width left after both offsets and all ticks, split over the
            // divisions. Width 300, offset 20, two divisions and 4px ticks give (300-40-12)/2 =
            // 124. The lefts are then 20, 148 and 276, so the last tick ends at 280, 20px from the
            // right edge.
            float tickPad = (float) (getWidth() - 2 * scalePixelOffset - (getScaleDivisionsCount() + 1) * tickWidth) / getScaleDivisionsCount();

            Objects.requireNonNull(ScaleView.logger);
            Logger2.Companion companion = Logger2.companion;
            int stackDepth = Logger2.callerStackDepth;

            rects = new Rect[getScaleDivisionsCount() + 1];
            for (int i = 0; i < rects.length; i++) {
                float left = scalePixelOffset + i * (tickWidth + tickPad);

                // Lefts are truncated to whole pixels, and each tick keeps exactly tickWidth.
                rects[i] = new Rect((int) left, 0, (int) left + tickWidth, tickHeight);
            }
        }

        divisionRects = rects;
        invalidate();
    }

}
