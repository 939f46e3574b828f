/*
 * An image view that draws its image as usual and then erases the pixels inside cutPath with a
 * CLEAR-mode paint, leaving that region transparent. With a null path, only the image is drawn.
 */
package com.velbero.app.feature.start.ui.welcome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.logger.Logger2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GuillotineImageView extends AppCompatImageView {
    public static final Companion Companion = new Companion(null);
    public final Paint clearPaint = new Paint();
    /**
     * Assigning this field does not redraw the view by itself; onDraw uses it on the next draw.
     */
    public Path cutPath;

    static {
        Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public GuillotineImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Paint paint = this.clearPaint;
        // Antialiasing is off, so edge pixels are cleared fully rather than partly. Because CLEAR
        // mode ignores the source color, the color set next does not change the result.
        paint.setAntiAlias(false);
        paint.setColor(-65281);
        // Clears the pixels under the drawn path.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = this.cutPath;
        if (path != null) {
            // The path is drawn after super.onDraw, so the clearing applies on top of the image
            // that was just drawn.
            canvas.drawPath(path, this.clearPaint);
        }
    }
}
