/*
 * Callback that takes a frame index and a bitmap and shows that bitmap in the matching child
 * ImageView of the timeline view's frames container. Indexes at or past the container's child
 * count are skipped, as are null children, and the callback always returns Unit.
 */
package mj;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velbero.app.feature.editor.ui.widget.timeline2.TimelineView;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class FrameBitmapSetter extends Lambda implements Function2 {
    public final TimelineView timelineView;

    public FrameBitmapSetter(TimelineView timelineView) {
        super(2);
        this.timelineView = timelineView;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Bitmap bitmap = (Bitmap) obj2;
        TimelineView view = this.timelineView;
        TimelineMetrics metrics = view.metrics;
        LinearLayout container = view.framesContainer;
        Objects.requireNonNull(metrics);
        // Each child of the container is cast to ImageView, so every child is expected to be one.
        if (intValue < container.getChildCount()) {
            View childAt = container.getChildAt(intValue);
            if (childAt != null) {
                ((ImageView) childAt).setImageBitmap(bitmap);
            }
        }
        return Unit.INSTANCE;
    }
}
