/*
 * Shows a stop-frame image and turns touches into either segmentation strokes or mask-drawing
 * input, depending on the current mode. In SEGMENTATION mode each event goes to a PathTracker; its
 * callbacks are converted here from view to image coordinates through viewToImageMatrix and passed
 * to the SegmentationListener. In MASK_DRAWING mode the MagnifierController's touchMode decides
 * from timing and pointer count whether a gesture draws or zooms. Early events are buffered in
 * pendingEvents and replayed once that choice is made. The mode lives in a delegated property
 * whose ModeObserver enables zoom only for MASK_DRAWING, and setScale changes the zoom from code.
 */
package app.magnifier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.editor.widget.BrushPreviewView;
import app.logger.Logger2;

import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class StopFrameEditorView extends AppCompatImageView {
    public static final Logger2 logger;
    /**
     * Holds the KProperty for mode, which is passed to modeDelegate on every get and set.
     */
    public static final KProperty<Object>[] delegatedProperties;
    public MagnifierController magnifierController;
    /**
     * Stores the current StopFrameView.Mode behind a ModeObserver; reads and writes go through
     * getMode and setMode.
     */
    public final ReadWriteProperty modeDelegate;
    /**
     * Maps view coordinates, including scroll, to drawable coordinates. It is recomputed on layout
     * changes and at the start of each segmentation stroke, not on every image matrix change.
     */
    public Matrix viewToImageMatrix = computeViewToImageMatrix();
    public final PathTracker pathTracker;
    public SegmentationListener segmentationListener;
    public ZoomListener zoomListener;

    public interface ZoomListener {

        void onZoomChanged(RectF displayRect, float zoomScale, boolean fromUser);
    }

    public interface SegmentationListener {

        void onSegmentEnd(float[] fArr);

        void onSegmentMove(float pointX, float pointY);

        void onSegmentStart(float pointX, float pointY);
    }

    public StopFrameEditorView(Context context, BrushPreviewView brushPreviewView, ImageView imageView, ViewGroup viewGroup) {
        super(context, null, 0);
        // Wires the PathTracker's callbacks to image-space segmentation events before the
        // MagnifierController is created with the same tracker.
        PathTracker.PathListener pathListener = new PathTracker.PathListener() {
            @Override
            public void onPathStart(float viewX, float viewY) {
                // Refreshing the matrix at stroke start makes every point of the stroke, including
                // the batch in onPathEnd, use the same mapping.
                StopFrameEditorView.this.updateMatrix();
                PointF imagePoint = StopFrameEditorView.this.mapToImage(viewX, viewY);
                float imageX = imagePoint.x;
                float imageY = imagePoint.y;
                Objects.requireNonNull(StopFrameEditorView.logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.logLevel;
                SegmentationListener segmentationListener = StopFrameEditorView.this.getSegmentationListener();
                if (segmentationListener != null) {
                    segmentationListener.onSegmentStart(imageX, imageY);
                }
            }

            @Override
            public void onPathEnd(float[] floats) {
                Objects.requireNonNull(StopFrameEditorView.logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.logLevel;
                // Maps the whole stroke in place. mapPoints reads the array as x, y pairs, so the
                // listener receives image coordinates in the same array PathTracker built.
                StopFrameEditorView.this.viewToImageMatrix.mapPoints(floats);
                int level2 = Logger2.logLevel;
                SegmentationListener segmentationListener = StopFrameEditorView.this.getSegmentationListener();
                if (segmentationListener != null) {
                    segmentationListener.onSegmentEnd(floats);
                }
            }

            @Override
            public void onPathMove(float viewX, float viewY) {
                // Uses the matrix captured at onPathStart without recomputing it.
                PointF imagePoint = StopFrameEditorView.this.mapToImage(viewX, viewY);
                float imageX = imagePoint.x;
                float imageY = imagePoint.y;
                Objects.requireNonNull(StopFrameEditorView.logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.logLevel;
                SegmentationListener segmentationListener = StopFrameEditorView.this.getSegmentationListener();
                if (segmentationListener != null) {
                    segmentationListener.onSegmentMove(imageX, imageY);
                }
            }
        };
        PathTracker pathTracker = new PathTracker();
        pathTracker.listener = pathListener;
        this.pathTracker = pathTracker;
        this.magnifierController = new MagnifierController(this, this.pathTracker, brushPreviewView, imageView, viewGroup);
        StopFrameView.Mode mode = StopFrameView.Mode.SEGMENTATION;
        // Stores the initial value without calling afterChange, so ModeObserver first sets the
        // zoom flags on the first setMode call.
        this.modeDelegate = new ModeObserver(mode, this);
    }

    public final Matrix computeViewToImageMatrix() {
        // Inverts the image matrix, which maps drawable to view, and pre-translates by the scroll
        // offset, so a point is shifted by scroll and then mapped back into the drawable. For
        // example, with an image matrix scaling by 2 and no scroll, view point (100, 60) maps to
        // (50, 30).
        Matrix matrix = new Matrix();
        // If the image matrix is not invertible, invert returns false and leaves matrix as the
        // identity.
        getImageMatrix().invert(matrix);
        matrix.preTranslate(getScrollX(), getScrollY());
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.logLevel;
        return matrix;
    }

    public final void updateMatrix() {
        this.viewToImageMatrix = computeViewToImageMatrix();
    }

    public final PointF mapToImage(float viewX, float viewY) {
        float[] coords = {viewX, viewY};
        this.viewToImageMatrix.mapPoints(coords);
        return new PointF(coords[0], coords[1]);
    }

    public final SegmentationListener getSegmentationListener() {
        return this.segmentationListener;
    }

    public final float getSegmentationScale() {
        // Returns element 0 of the 3x3 values, which is the x scale of the view-to-image mapping
        // when there is no rotation or skew. For example, an image drawn at 2x gives 0.5.
        float[] fArr = new float[9];
        this.viewToImageMatrix.getValues(fArr);
        return fArr[0];
    }

    public final StopFrameView.Mode getMode() {
        return (StopFrameView.Mode) this.modeDelegate.getValue(this, delegatedProperties[0]);
    }

    public final float getScale() {
        // Falls back to 1 when no MagnifierController exists.
        MagnifierController magnifierController = this.magnifierController;
        if (magnifierController == null) {
            return 1.0f;
        }
        return magnifierController.zoomController.scale;
    }

    public final ZoomListener getZoomListener() {
        return this.zoomListener;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed layout refreshes the matrix. A scale or scroll change without relayout
        // leaves it as it is until the next stroke starts.
        if (changed) {
            updateMatrix();
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returns true, consuming every event, in the two editing modes, and defers to the base
        // view for all other modes.
        StopFrameView.Mode mode = getMode();
        boolean handled = true;
        switch (mode) {
            case SEGMENTATION:
                this.pathTracker.handleTouch(motionEvent);
                break;
            case MASK_DRAWING: {
                MagnifierController magnifierController = this.magnifierController;
                if (magnifierController != null) {
                    switch (motionEvent.getActionMasked()) {
                        case 0: {
                            // A new gesture drops the earlier buffered events and keeps a copy of
                            // this down event, since the gesture's type is not known yet.
                            List<MotionEvent> list = magnifierController.pendingEvents;
                            list.clear();
                            list.add(MotionEvent.obtain(motionEvent));
                            break;
                        }
                        case 1:
                        case 3:
                            // On release the gesture ends in its decided mode. If it is still
                            // UNDEFINED, the buffered events are replayed through
                            // MagnifierTouchHandler and this release is drawn, so a short tap
                            // still draws.
                            switch (magnifierController.touchMode) {
                                case DRAW:
                                    magnifierController.dispatchDrawEvent(motionEvent);
                                    break;
                                case ZOOM:
                                    magnifierController.zoomController.onTouch(motionEvent);
                                    break;
                                default:
                                    magnifierController.replayPendingEvents(new MagnifierTouchHandler(magnifierController));
                                    magnifierController.dispatchDrawEvent(motionEvent);
                                    break;
                            }
                            // Resetting to UNDEFINED lets the next down start a fresh decision.
                            magnifierController.touchMode = MagnifierController.MagnifierMode.UNDEFINED;
                            break;
                        case 2:
                            // Once the type is decided, each move goes straight to the drawing or
                            // zoom path.
                            switch (magnifierController.touchMode) {
                                case DRAW:
                                    magnifierController.dispatchDrawEvent(motionEvent);
                                    break;
                                case ZOOM:
                                    magnifierController.zoomController.onTouch(motionEvent);
                                    break;
                                case UNDEFINED: {
                                    // A single pointer held longer than 75 ms starts drawing.
                                    if (motionEvent.getEventTime() - motionEvent.getDownTime() > 75L) {
                                        Objects.requireNonNull(MagnifierController.logger);
                                        Logger2.Companion companion = Logger2.Companion;
                                        int level = Logger2.logLevel;
                                        // Switches to DRAW first and then replays the buffered
                                        // down and early moves, so the stroke starts at the real
                                        // touch-down point.
                                        magnifierController.touchMode = MagnifierController.MagnifierMode.DRAW;
                                        magnifierController.replayPendingEvents(new MagnifierTouchAdapter(magnifierController));
                                        magnifierController.dispatchDrawEvent(motionEvent);
                                        break;
                                    }
                                    // Within the first 75 ms, moves are buffered as copies so they
                                    // can be replayed once the type is known. For example, a move
                                    // at 50 ms is buffered, and one at 80 ms switches to DRAW.
                                    magnifierController.pendingEvents.add(MotionEvent.obtain(motionEvent));
                                    break;
                                }
                                default:
                                    break;
                            }
                            break;
                        case 5:
                            // A second pointer within 75 ms of the first one starts zooming.
                            if (magnifierController.touchMode == MagnifierController.MagnifierMode.UNDEFINED && motionEvent.getPointerCount() == 2 && motionEvent.getEventTime() - motionEvent.getDownTime() <= 75L) {
                                Objects.requireNonNull(MagnifierController.logger);
                                Logger2.Companion companion = Logger2.Companion;
                                int level = Logger2.logLevel;
                                magnifierController.touchMode = MagnifierController.MagnifierMode.ZOOM;
                                // Replaying through TouchEventForwarder gives the zoom controller
                                // the buffered down and early moves before this pointer-down, so
                                // it sees the whole gesture.
                                magnifierController.replayPendingEvents(new TouchEventForwarder(magnifierController.zoomController));
                                magnifierController.zoomController.onTouch(motionEvent);
                            }
                            // A pointer added after 75 ms, or after touchMode is set, is ignored
                            // here, so a started stroke is not turned into a zoom.
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            default:
                handled = super.onTouchEvent(motionEvent);
                break;
        }
        return handled;
    }

    public final void setMode(StopFrameView.Mode mode) {
        // Goes through the delegate so that ModeObserver updates the zoom flags after the change.
        this.modeDelegate.setValue(this, delegatedProperties[0], mode);
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        // While disabled, the tracker still records points but stops calling its listener.
        this.pathTracker.enabled = z;
    }

    public final void setScale(float newScale) {
        MagnifierController magnifierController = this.magnifierController;
        if (magnifierController != null) {
            ZoomController zoomController = magnifierController.zoomController;
            // Ignored while zoom is off, which ModeObserver arranges outside MASK_DRAWING, or when
            // newScale already equals the current scale.
            if (!zoomController.zoomEnabled || newScale == zoomController.scale) {
                return;
            }
            Objects.requireNonNull(ZoomController.logger);
            Logger2.Companion companion = Logger2.Companion;
            int level = Logger2.logLevel;
            // Removing the callback here and reposting it at the end keeps at most one scheduled
            // run of pendingRunnable, 200 ms after the latest call.
            zoomController.handler.removeCallbacks(zoomController.pendingRunnable);
            // Scaling needs the MATRIX scale type. Switching to it clears baseBounds so they are
            // rebuilt just below.
            if (zoomController.imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
                zoomController.imageView.setScaleType(ImageView.ScaleType.MATRIX);
                zoomController.baseBounds = null;
            }
            if (zoomController.baseBounds == null) {
                zoomController.initBaseBounds();
            }
            zoomController.checkMatrixBounds();
            float centerX = zoomController.imageView.getWidth() / 2.0f;
            float centerY = zoomController.imageView.getHeight() / 2.0f;
            // drawMatrix is scaled by the ratio to the current scale, not by newScale. For
            // example, going from 2 to 3 posts a factor of 1.5 about the view center.
            float step = newScale / zoomController.scale;
            zoomController.scaleStep = step;
            zoomController.drawMatrix.postScale(step, step, centerX, centerY);
            zoomController.scale = newScale;
            zoomController.imageView.setImageMatrix(zoomController.drawMatrix);
            zoomController.focusPoint.set(centerX, centerY);
            // isScaling is cleared and scaleStep returns to 1 once the single step has been
            // applied.
            zoomController.isScaling = false;
            zoomController.scaleStep = 1.0f;
            // Bounds are checked again because the scale around the center may have moved the
            // image.
            zoomController.checkMatrixBounds();
            zoomController.notifyZoomChanged(false, newScale);
            zoomController.handler.postDelayed(zoomController.pendingRunnable, 200L);
        }
    }

    public final void setSegmentationListener(SegmentationListener segmentationListener) {
        this.segmentationListener = segmentationListener;
    }

    public final void setZoomListener(ZoomListener zoomListener) {
        this.zoomListener = zoomListener;
    }

    static {
        // Builds the single KProperty for mode; index 0 is the one that getMode and setMode pass
        // to modeDelegate.
        KProperty[] props = new KProperty[1];
        MutablePropertyReference1Impl modeProperty = new MutablePropertyReference1Impl(StopFrameEditorView.class, "mode",
                "getMode()Lcom/velbero/app/feature/editor/ui/widget/stopframe/StopFrameView$Mode;", 0);
        Reflection.mutableProperty1(modeProperty);
        props[0] = modeProperty;
        delegatedProperties = props;
        logger = Logger2.Companion.createDefault(Logger2.Companion, null, 1);
    }
}
