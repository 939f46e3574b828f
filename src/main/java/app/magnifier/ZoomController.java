/*
 * Turns touches into pinch zoom, drag and fling of the image, each done by changing drawMatrix.
 * Translations are mirrored into offset so updateMatrix can rebuild the same view later.
 * onTouchEvent feeds the scale detector first and the gesture detector only when no pinch is in
 * progress. After every change checkMatrixBounds re-clamps the matrix, and the result goes to the
 * view and the listener. Flings are stepped on animation frames from an OverScroller, and the end
 * of each touch sequence restarts a 200 ms timer that makes the editor remap its touches.
 */
package app.magnifier;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.OverScroller;

import app.logger.Logger2;

/**
 * Pinch zoom and drag of the stop-frame image while a mask is drawn. The image is shown through
 * drawMatrix: the drawable fitted into the view (baseBounds), scaled by scale about the view centre
 * and moved by offset, and kept covering the view. Zoom changes go to the editor view's
 * ZoomListener.
 */
public final class ZoomController {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    /**
     * onScale keeps scale between 1 (the fitted size) and this value.
     */
    public static final float MAX_SCALE = 4.0f;

    public final StopFrameEditorView editorView;
    public final ImageView imageView;
    public final ImageView.ScaleType scaleType;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Matrix drawMatrix = new Matrix();
    public final PointF focusPoint = new PointF();
    public final PointF offset = new PointF();
    public final OverScroller scroller;
    /**
     * A null value means the bounds must be computed again. onTouchEvent clears it when it
     * switches the view to MATRIX.
     */
    public RectF baseBounds;
    /**
     * The image's on-screen rect after the last clamp; listeners get a copy of it.
     */
    public RectF displayRect;
    public float scale = 1.0f;
    public float lastScale = 1.0f;
    public float scaleStep = 1.0f;
    public boolean zoomEnabled;
    public boolean gesturesEnabled;
    public boolean isScaling;
    public boolean scaling;
    public boolean dragging;
    public boolean initialized;
    public int touchMode;
    public int flingX;
    public int flingY;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    /**
     * Runs 200 ms after the last zoom change: the editor maps its touches with the new image
     * matrix from then on.
     */
    public final Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            editorView.updateMatrix();
        }
    };

    public final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // When the scroller has finished, the frame loop stops. Otherwise the image moves by
            // the change since the last frame (currX 40 after 25 moves it 15) and the runnable
            // reposts itself.
            if (!scroller.computeScrollOffset()) {
                return;
            }
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            moveBy(x - flingX, y - flingY);
            flingX = x;
            flingY = y;
            imageView.postOnAnimation(this);
        }
    };

    public final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaling = true;
            lastScale = scale;
            // When this is false the detector does not report this pinch, but scaling stays set
            // until onTouchEvent clears it on UP or CANCEL.
            return gesturesEnabled;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The matrix is scaled by the clamped step, not the raw factor, so drawMatrix stays in
            // line with scale. For example, scale 3.5 with factor 1.5 gives 5.25, clamped to 4, so
            // scaleStep is about 1.143. At scale 1 a factor of 0.8 gives a step of 1 and nothing
            // changes.
            float newScale = Math.max(1.0f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
            scaleStep = newScale / scale;
            focusPoint.set(detector.getFocusX(), detector.getFocusY());
            drawMatrix.postScale(scaleStep, scaleStep, focusPoint.x, focusPoint.y);
            scale = newScale;
            isScaling = true;
            checkMatrixBounds();
            imageView.setImageMatrix(drawMatrix);
            notifyZoomChanged(true, scale);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            scaling = false;
            isScaling = false;
            scaleStep = 1.0f;
        }
    };

    public final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            cancelFling();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Drags are ignored during a pinch. The distances are the previous position minus the
            // current one, so they are negated to move the image with the finger.
            if (!gesturesEnabled || scaling) {
                return false;
            }
            dragging = true;
            moveBy(-distanceX, -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Flings only run when zoomed in. The scroller starts at 0,0 with no limits of its
            // own; moveBy's clamp keeps the image in bounds, and flingX and flingY track the last
            // reported position.
            if (!gesturesEnabled || scale <= 1.0f) {
                return false;
            }
            cancelFling();
            flingX = 0;
            flingY = 0;
            scroller.fling(0, 0, (int) velocityX, (int) velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            imageView.postOnAnimation(flingRunnable);
            return true;
        }
    };

    public ZoomController(StopFrameEditorView editorView) {
        this.editorView = editorView;
        this.imageView = editorView;
        this.scaleType = editorView.getScaleType();
        this.scroller = new OverScroller(editorView.getContext());
        this.scaleDetector = new ScaleGestureDetector(editorView.getContext(), scaleListener);
        this.gestureDetector = new GestureDetector(editorView.getContext(), gestureListener);
    }

    /**
     * Where the drawable sits when the view fits it in, centred (the view's own rect while there
     * is no drawable).
     */
    public final void initBaseBounds() {
        // ScaleToFit.CENTER keeps the aspect ratio, so a 1000 x 500 drawable in a 500 x 500 view
        // gets bounds 0, 125, 500, 375.
        RectF viewRect = new RectF(0.0f, 0.0f, imageView.getWidth(), imageView.getHeight());
        Drawable drawable = imageView.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            baseBounds = viewRect;
        } else {
            Matrix fit = new Matrix();
            fit.setRectToRect(new RectF(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()), viewRect, Matrix.ScaleToFit.CENTER);
            RectF bounds = new RectF(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            fit.mapRect(bounds);
            baseBounds = bounds;
        }
        // Passing false keeps this rebuild from notifying the zoom listener.
        updateMatrix(false);
    }

    /**
     * Rebuilds drawMatrix from baseBounds, scale and offset and shows it.
     */
    public final void updateMatrix(boolean notify) {
        // When the bounds are missing, initBaseBounds computes them and runs updateMatrix(false),
        // so this call's notify flag is dropped.
        if (baseBounds == null) {
            initBaseBounds();
            return;
        }
        drawMatrix.reset();
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // FILL maps the drawable exactly onto baseBounds. The user's scale about the view
            // centre and the stored offset are then added on top.
            drawMatrix.setRectToRect(new RectF(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()), baseBounds, Matrix.ScaleToFit.FILL);
        }
        drawMatrix.postScale(scale, scale, imageView.getWidth() / 2.0f, imageView.getHeight() / 2.0f);
        drawMatrix.postTranslate(offset.x, offset.y);
        checkMatrixBounds();
        imageView.setImageMatrix(drawMatrix);
        if (notify) {
            notifyZoomChanged(false, scale);
        }
    }

    /**
     * Keeps the zoomed image over the view: an image larger than the view may not leave a gap at
     * either edge, a smaller one is centred.
     */
    public final void checkMatrixBounds() {
        if (baseBounds == null) {
            return;
        }
        // Without a usable drawable, baseBounds itself is mapped. Otherwise the drawable's
        // intrinsic rect is mapped through the current matrix.
        RectF rect = new RectF(baseBounds);
        Matrix matrix = new Matrix(drawMatrix);
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            rect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        matrix.mapRect(rect);
        float width = imageView.getWidth();
        float height = imageView.getHeight();
        float dx = 0.0f;
        float dy = 0.0f;
        // For a 500 px wide view, an image spanning 20 to 1020 gets dx = -20 so its left edge
        // meets the view's. An image 400 wide at left 30 gets dx = 50 - 30 = 20, which centres it.
        if (rect.width() <= width) {
            dx = (width - rect.width()) / 2.0f - rect.left;
        } else if (rect.left > 0.0f) {
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2.0f - rect.top;
        } else if (rect.top > 0.0f) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        drawMatrix.postTranslate(dx, dy);
        // The correction is also added to offset, so a later updateMatrix reproduces the clamped
        // position.
        offset.offset(dx, dy);
        rect.offset(dx, dy);
        displayRect = rect;
    }

    public final void moveBy(float dx, float dy) {
        drawMatrix.postTranslate(dx, dy);
        offset.offset(dx, dy);
        checkMatrixBounds();
        imageView.setImageMatrix(drawMatrix);
        notifyZoomChanged(true, scale);
    }

    public final void cancelFling() {
        scroller.forceFinished(true);
        imageView.removeCallbacks(flingRunnable);
    }

    public final void notifyZoomChanged(boolean fromUser, float scale) {
        // The listener gets a copy of displayRect, or an empty rect before the first clamp.
        StopFrameEditorView.ZoomListener zoomListener = editorView.getZoomListener();
        if (zoomListener != null) {
            zoomListener.onZoomChanged(displayRect == null ? new RectF() : new RectF(displayRect), scale, fromUser);
        }
    }

    public final void onTouch(MotionEvent event) {
        onTouchEvent(event);
    }

    /**
     * Pinches and drags while zoom is on; each gesture's end schedules pendingRunnable.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return false;
        }
        // The first touch, or a scale type changed elsewhere, switches the view to MATRIX and
        // drops baseBounds so they are computed again for it.
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            baseBounds = null;
        }
        if (baseBounds == null) {
            initBaseBounds();
        }
        initialized = true;
        // touchMode holds the pointer count of the current event and goes back to 0 on UP or
        // CANCEL.
        touchMode = event.getPointerCount();
        scaleDetector.onTouchEvent(event);
        // Holding events back from the gesture detector during a pinch keeps scrolls and flings
        // from mixing with scaling.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            scaling = false;
            touchMode = 0;
            // Removing before posting means only the last touch end, 200 ms later, makes the
            // editor update its matrix.
            handler.removeCallbacks(pendingRunnable);
            handler.postDelayed(pendingRunnable, 200L);
        }
        // Every event is consumed while zoom is on, even when no gesture is recognised.
        return true;
    }
}
