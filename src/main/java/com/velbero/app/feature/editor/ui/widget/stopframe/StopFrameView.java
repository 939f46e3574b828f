/*
 * Stacks a segmentation editor, a preview image, a brush preview and a small rounded image in one
 * frame, and turns the callbacks of its children into calls on two optional listeners.
 * Segmentation events (segment start, move and end, plus user zoom) go to StopFrameListener, and
 * the remaining touch callbacks go to GestureListener. While a listener is unset, its events are
 * dropped. The current Mode lives in a property delegate created in the constructor, and getMode
 * and setMode both pass through it with the single property reference held in modeDelegates.
 */
package com.velbero.app.feature.editor.ui.widget.stopframe;

import ranges.ValueRange;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ScaleGestureDetectorCompat;

import kotlin.ranges.ClosedFloatingPointRange;

import app.editor.widget.BrushPreviewView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.velbero.app.R;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import app.logger.Logger2;

import app.magnifier.ModeSyncObserver;
import app.magnifier.StopFrameEditorView;
import app.magnifier.StopFrameImageView;
import app.magnifier.MagnifierController;
import app.magnifier.ZoomController;

import app.gl2.GlUtilsKt;

public final class StopFrameView extends FrameLayout
        implements StopFrameEditorView.SegmentationListener, StopFrameEditorView.ZoomListener,
        StopFrameImageView.InteractionListener {

    /**
     * Holds the one property reference for mode, passed as the KProperty argument on every
     * delegate read and write, always at index 0.
     */
    public static final KProperty<Object>[] modeDelegates = new KProperty[]{new MutablePropertyReference1Impl(StopFrameView.class, "mode",
            "getMode()Lcom/velbero/app/feature/editor/ui/widget/stopframe/StopFrameView$Mode;", 0)};

    public static final Logger2 logger;
    /**
     * Shared with the segmentation view, which receives it in the constructor; reset and the mask
     * brush accessors act on it directly.
     */
    public final BrushPreviewView brushView;
    public GestureListener gestureListener;
    /**
     * Starts at Mode.SEGMENTATION with this view as owner, so mode reads and writes go through
     * ModeSyncObserver and not a plain field.
     */
    public final ReadWriteProperty modeDelegate;
    /**
     * Receives the brush preview and the rounded image, and reports back through the segmentation
     * and zoom listener callbacks below.
     */
    public final StopFrameEditorView segmentationView;
    public final StopFrameImageView previewView;
    /**
     * Null until set from outside; every relay checks it and drops the event while it is null.
     */
    public StopFrameListener stopFrameListener;

    public enum Mode {
        SEGMENTATION, MASK_DRAWING, INTERACTIVE_SETTINGS
    }

    /**
     * Reached from the segmentation callbacks: onSegmentStart becomes onTap, onSegmentMove becomes
     * onBrushStroke, onSegmentEnd becomes onMaskChanged, and user zoom becomes onScaleChanged.
     */
    public interface StopFrameListener {

        void onBrushStroke(float cx, float cy, float radius, float factor);

        void onMaskChanged(float[] mask);

        void onScaleChanged(float scale);

        void onTap(float cx, float cy);
    }

    /**
     * Reached from the other overrides: onDown becomes onDragStart, onDrag stays onDrag, onPinch
     * becomes onScale, onTap becomes onPinchStart, and onGestureEnd becomes onDragEnd.
     */
    public interface GestureListener {
        void onDrag(float dx, float dy);

        void onScale(float cx, float cy, float factor);

        void onDragStart(float cx, float cy);

        void onPinchStart(float cx, float cy);

        void onDragEnd();
    }

    /** The player screen's name for the gesture listener. */
    public interface StopFrameGestureListener extends GestureListener {
    }

    static {
        logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);
    }

    /**
     * Children are added in the order brush, rounded image, segmentation, preview, and each pair
     * of bringToFront calls moves the brush and then the rounded image to the top. From bottom to
     * top, the drawing order ends as segmentation, preview, brush, rounded image. The second pair
     * is needed because adding the preview would otherwise cover both overlays. A width or height
     * of -1 is MATCH_PARENT.
     */
    public StopFrameView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        BrushPreviewView brushPreviewView = new BrushPreviewView(context, null, 0, 0, 14);
        addView(brushPreviewView, new FrameLayout.LayoutParams(-1, -1));
        // Disabled here, and setEnabled below never re-enables it.
        brushPreviewView.setEnabled(false);
        this.brushView = brushPreviewView;
        ShapeableImageView shapeableImageView = new ShapeableImageView(context, null, 0);
        // Starts invisible and is handed to the segmentation view together with the brush preview.
        shapeableImageView.setVisibility(View.INVISIBLE);
        shapeableImageView.setStrokeWidth(shapeableImageView.getResources().getDimension(R.dimen.grid_0_25));
        int dimensionPixelOffset = shapeableImageView.getResources().getDimensionPixelOffset(R.dimen.grid_0_25);
        // Padding comes from the same grid_0_25 dimension as the stroke width, rounded to whole
        // pixels.
        shapeableImageView.setPadding(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset,
                dimensionPixelOffset);
        shapeableImageView.setStrokeColor(ContextCompat.getColorStateList(context, R.color.black));
        ShapeAppearanceModel shapeAppearanceModel = shapeableImageView.getShapeAppearanceModel();
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
        builder.setAllCornerSizes(shapeableImageView.getResources().getDimension(R.dimen.grid_2_5));
        shapeableImageView.setShapeAppearanceModel(builder.build());
        // A square of grid_16 per side with grid_2 margins all round; with no gravity set,
        // FrameLayout places it in the top start corner.
        LayoutParams layoutParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.grid_16), getResources().getDimensionPixelSize(R.dimen.grid_16));
        int dimensionPixelOffset2 = getResources().getDimensionPixelOffset(R.dimen.grid_2);
        layoutParams.setMargins(dimensionPixelOffset2, dimensionPixelOffset2, dimensionPixelOffset2,
                dimensionPixelOffset2);
        addView(shapeableImageView, layoutParams);
        StopFrameEditorView segmentationView = new StopFrameEditorView(context, brushPreviewView, shapeableImageView, this);
        segmentationView.setSegmentationListener(this);
        segmentationView.setZoomListener(this);
        addView(segmentationView, new FrameLayout.LayoutParams(-1, -1));
        brushPreviewView.bringToFront();
        shapeableImageView.bringToFront();
        this.segmentationView = segmentationView;
        StopFrameImageView previewView = new StopFrameImageView(context);
        previewView.setInteractionListener(this);
        addView(previewView, new FrameLayout.LayoutParams(-1, -1));
        brushPreviewView.bringToFront();
        shapeableImageView.bringToFront();
        this.previewView = previewView;
        // Created last, after every child exists, with this view as its owner.
        this.modeDelegate = new ModeSyncObserver(Mode.SEGMENTATION, this);
    }

    // Restores the zoom state of the segmentation image and the default brush size.
    public final void reset() {
        // The zoom reset is skipped when the segmentation view has no magnifier controller; the
        // brush reset below still runs.
        MagnifierController zoomImageView = this.segmentationView.magnifierController;
        if (zoomImageView != null) {
            ZoomController attacher = zoomImageView.zoomController;
            attacher.scaling = false;
            attacher.dragging = false;
            attacher.cancelFling();
            // Scale 1, a zero offset and lastScale 1 return the image to its unzoomed position;
            // updateMatrix applies them before the scale type is restored.
            attacher.scale = 1.0f;
            attacher.offset.set(0.0f, 0.0f);
            attacher.lastScale = 1.0f;
            attacher.touchMode = 0;
            attacher.initialized = false;
            attacher.updateMatrix(false);
            attacher.imageView.setScaleType(attacher.scaleType);
            attacher.displayRect = null;
            // Both detectors are replaced with new instances, which drops any gesture state they
            // held, and quick scale stays off on the new scale detector.
            attacher.scaleDetector = new ScaleGestureDetector(attacher.imageView.getContext(), attacher.scaleListener);
            attacher.gestureDetector = new GestureDetector(attacher.imageView.getContext(), attacher.gestureListener);
            ScaleGestureDetectorCompat.setQuickScaleEnabled(attacher.scaleDetector, false);
        }
        BrushPreviewView brushPreviewView = this.brushView;
        // Half of dpToPx(60) is the default radius: if that call returns 120, the radius is 60 and
        // the stroke width below is 120.
        float radius = GlUtilsKt.dpToPx(60, brushPreviewView.getContext()) / 2.0f;
        // coerceIn keeps brushSize inside brushSizeRange, while the stroke width on the next line
        // uses the radius before clamping.
        brushPreviewView.brushSize = ((Number) GlUtilsKt.coerceIn(radius, brushPreviewView.brushSizeRange)).floatValue();
        brushPreviewView.strokePaint.setStrokeWidth(radius * 2.0f);
    }

    @Override
    public void onDown(float x, float y) {
        GestureListener gestureListener = this.gestureListener;
        if (gestureListener != null) {
            gestureListener.onDragStart(x, y);
        }
    }

    @Override
    public void onDrag(float dx, float dy) {
        GestureListener gestureListener = this.gestureListener;
        if (gestureListener != null) {
            gestureListener.onDrag(dx, dy);
        }
    }

    @Override
    public void onGestureEnd() {
        GestureListener gestureListener = this.gestureListener;
        if (gestureListener != null) {
            gestureListener.onDragEnd();
        }
    }

    public final GestureListener getGestureListener() {
        return this.gestureListener;
    }

    public final float getMaskBrushSize() {
        return this.brushView.getBrushSize();
    }

    /**
     * Wraps the brush view's range in a new ValueRange on every call.
     */
    public final ValueRange getMaskBrushSizeRange() {
        return new ValueRange(brushSizeRange());
    }

    private ClosedFloatingPointRange<Float> brushSizeRange() {
        return this.brushView.getBrushSizeRange();
    }

    public final Mode getMode() {
        return (Mode) this.modeDelegate.getValue(this, modeDelegates[0]);
    }

    public final float getScale() {
        return this.segmentationView.getScale();
    }

    public final StopFrameListener getStopFrameListener() {
        return this.stopFrameListener;
    }

    @Override
    public void onPinch(float dx, float dy, float scale) {
        GestureListener gestureListener = this.gestureListener;
        if (gestureListener != null) {
            gestureListener.onScale(dx, dy, scale);
        }
    }

    @Override
    public View keyboardNavigationClusterSearch(View currentCluster, int direction) {
        return super.keyboardNavigationClusterSearch(currentCluster, direction);
    }

    @Override
    public void onSegmentEnd(float[] mask) {
        StopFrameListener stopFrameListener = this.stopFrameListener;
        if (stopFrameListener != null) {
            stopFrameListener.onMaskChanged(mask);
        }
    }

    @Override
    public void onSegmentMove(float pointX, float pointY) {
        StopFrameListener stopFrameListener = this.stopFrameListener;
        if (stopFrameListener != null) {
            // Sends the brush size and the inverse of the segmentation scale as the last argument;
            // for example, a scale of 2 gives 0.5.
            stopFrameListener.onBrushStroke(pointX, pointY, this.brushView.getBrushSize(), 1 / this.segmentationView.getSegmentationScale());
        }
    }

    @Override
    public void onSegmentStart(float pointX, float pointY) {
        StopFrameListener stopFrameListener = this.stopFrameListener;
        if (stopFrameListener != null) {
            stopFrameListener.onTap(pointX, pointY);
        }
    }

    @Override
    public void onTap(float x, float y) {
        GestureListener gestureListener = this.gestureListener;
        if (gestureListener != null) {
            gestureListener.onPinchStart(x, y);
        }
    }

    @Override
    public void onZoomChanged(RectF displayRect, float zoomScale, boolean fromUser) {
        // Only user-driven zoom reaches onScaleChanged; calls with fromUser false are ignored, and
        // the display rect is not used.
        if (fromUser) {
            StopFrameListener stopFrameListener = this.stopFrameListener;
            if (stopFrameListener != null) {
                stopFrameListener.onScaleChanged(zoomScale);
            }
        }
    }

    public final void setDrawMaskBrushSize(boolean draw) {
        this.brushView.setDrawBrushSize(draw);
    }

    /**
     * Passes the state to the segmentation and preview views only; the brush preview and the
     * rounded image keep their own state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.segmentationView.setEnabled(enabled);
        this.previewView.setEnabled(enabled);
    }

    public final void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public final void setImageBitmap(Bitmap bitmap) {
        this.segmentationView.setImageBitmap(bitmap);
    }

    public final void setMaskBrushSize(float brushSize) {
        this.brushView.setBrushSize(brushSize);
    }

    /**
     * The write goes through ModeSyncObserver with the stored property reference.
     */
    public final void setMode(Mode mode) {
        this.modeDelegate.setValue(this, modeDelegates[0], mode);
    }

    public final void setPreviewImageBitmap(Bitmap bitmap) {
        this.previewView.setImageBitmap(bitmap);
    }

    public final void setPreviewImageViewVisible(boolean visible) {
        // 0 is VISIBLE and 8 is GONE, so a hidden preview also takes no layout space.
        this.previewView.setVisibility(visible ? 0 : 8);
    }

    public final void setScale(float scale) {
        this.segmentationView.setScale(scale);
    }

    public final void setStopFrameListener(StopFrameListener stopFrameListener) {
        this.stopFrameListener = stopFrameListener;
    }
}
