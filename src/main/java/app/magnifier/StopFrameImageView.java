/*
 * Turns one- and multi-finger touches on a displayed image into taps, drags and pinches in
 * INTERACTIVE_SETTINGS mode, and leaves other modes to the base ImageView. onTouchEvent tracks the
 * centroid of the pointers that are down and drives the TouchGestureDetector's state. That state
 * starts as TAP on down, becomes PINCH when another pointer lands, and becomes DRAG once a pointer
 * or the centroid has moved far enough. The detector's callbacks map view points into drawable
 * coordinates through viewToImageMatrix. Drags and pinches become steps normalized by the
 * drawable's intrinsic size before reaching the InteractionListener.
 */
package app.magnifier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import app.gl2.GlUtilsKt;
import app.logger.Logger2;

import com.velbero.app.feature.editor.ui.widget.stopframe.StopFrameView;

import java.util.Objects;

public final class StopFrameImageView extends AppCompatImageView {
    public static final Logger2 logger;
    /**
     * Holds the gesture state; onTouchEvent reads and writes its fields directly.
     */
    public final TouchGestureDetector gestureDetector;
    public StopFrameView.Mode mode;
    public InteractionListener interactionListener;
    /**
     * Maps view coordinates, with scroll, to drawable coordinates. It is refreshed on layout
     * changes and at each gesture's down event.
     */
    public Matrix viewToImageMatrix = computeViewToImageMatrix();

    /**
     * Receives image-space points for down and tap. Drag and pinch steps arrive as fractions of
     * the drawable's size, with y pointing up.
     */
    public interface InteractionListener {
        void onDown(float x, float y);

        void onDrag(float dx, float dy);

        void onGestureEnd();

        void onPinch(float dx, float dy, float scale);

        void onTap(float x, float y);
    }

    public StopFrameImageView(Context context) {
        super(context, null, 0);
        TouchGestureDetector.GestureListener glistener = new TouchGestureDetector.GestureListener() {
            @Override
            public void onDown(float x, float y) {
                StopFrameImageView stopFrameImageView = StopFrameImageView.this;
                // Recomputing at the down event keeps every callback of this gesture on the matrix
                // in effect when the gesture began.
                stopFrameImageView.viewToImageMatrix = stopFrameImageView.computeViewToImageMatrix();
                PointF imagePoint = StopFrameImageView.this.mapToImage(x, y);
                float imageX = imagePoint.x;
                float imageY = imagePoint.y;
                Objects.requireNonNull(StopFrameImageView.logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.logLevel;
                InteractionListener interactionListener = StopFrameImageView.this.getInteractionListener();
                if (interactionListener == null) {
                    return;
                }
                interactionListener.onDown(imageX, imageY);
            }

            @Override
            public void onDrag(float dx, float dy, PointF prev, PointF cur) {
                // Maps both centroids to image space and clamps them to the drawable before
                // subtracting, so movement outside the image adds nothing. For example, with width
                // 1000, x moving from 990 to 1040 gives a step of 10.
                float intrinsicWidth = StopFrameImageView.this.getDrawable().getIntrinsicWidth();
                float intrinsicHeight = StopFrameImageView.this.getDrawable().getIntrinsicHeight();
                PointF prevPoint = StopFrameImageView.this.mapToImage(prev.x, prev.y);
                float prevX = prevPoint.x;
                float prevY = prevPoint.y;
                PointF curPoint = StopFrameImageView.this.mapToImage(cur.x, cur.y);
                float curX = curPoint.x;
                float curY = curPoint.y;
                float deltaX = GlUtilsKt.coerceInFloat(curX, 0.0f, intrinsicWidth) - GlUtilsKt.coerceInFloat(prevX, 0.0f, intrinsicWidth);
                float deltaY = GlUtilsKt.coerceInFloat(curY, 0.0f, intrinsicHeight) - GlUtilsKt.coerceInFloat(prevY, 0.0f, intrinsicHeight);
                Objects.requireNonNull(StopFrameImageView.logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.logLevel;
                // getIntrinsicWidth and getIntrinsicHeight return -1 for a drawable without an
                // intrinsic size. This guard therefore also keeps the divisions below away from
                // zero or negative sizes.
                if (intrinsicWidth <= 0.0f || intrinsicHeight <= 0.0f) {
                    return;
                }
                InteractionListener interactionListener = StopFrameImageView.this.getInteractionListener();
                if (interactionListener == null) {
                    return;
                }
                // Turns steps into fractions of the image size, with y negated so that moving up
                // on screen is positive. For example, with width 1000 and height 800, a step of
                // (50, 60) becomes (0.05, -0.075).
                interactionListener.onDrag(deltaX / intrinsicWidth, (-deltaY) / intrinsicHeight);
            }

            @Override
            public void onGestureEnd() {
                Objects.requireNonNull(StopFrameImageView.logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.logLevel;
                InteractionListener interactionListener = StopFrameImageView.this.getInteractionListener();
                if (interactionListener == null) {
                    return;
                }
                interactionListener.onGestureEnd();
            }

            @Override
            public void onPinch(float dx, float dy, PointF prev, PointF cur, float scale) {
                // Uses the same clamping and normalization as onDrag; the detector's scale factor
                // is passed through unchanged.
                float intrinsicWidth = StopFrameImageView.this.getDrawable().getIntrinsicWidth();
                float intrinsicHeight = StopFrameImageView.this.getDrawable().getIntrinsicHeight();
                PointF prevPoint = StopFrameImageView.this.mapToImage(prev.x, prev.y);
                float prevX = prevPoint.x;
                float prevY = prevPoint.y;
                PointF curPoint = StopFrameImageView.this.mapToImage(cur.x, cur.y);
                float curX = curPoint.x;
                float curY = curPoint.y;
                float deltaX = GlUtilsKt.coerceInFloat(curX, 0.0f, intrinsicWidth) - GlUtilsKt.coerceInFloat(prevX, 0.0f, intrinsicWidth);
                float deltaY = GlUtilsKt.coerceInFloat(curY, 0.0f, intrinsicHeight) - GlUtilsKt.coerceInFloat(prevY, 0.0f, intrinsicHeight);
                Objects.requireNonNull(StopFrameImageView.logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.logLevel;
                if (intrinsicWidth <= 0.0f || intrinsicHeight <= 0.0f) {
                    return;
                }
                InteractionListener interactionListener = StopFrameImageView.this.getInteractionListener();
                if (interactionListener == null) {
                    return;
                }
                interactionListener.onPinch(deltaX / intrinsicWidth, (-deltaY) / intrinsicHeight, scale);
            }

            @Override
            public void onTap(float x, float y) {
                // Uses the matrix computed at this gesture's down event. The tap point given here
                // is the down position, not the release position.
                PointF imagePoint = StopFrameImageView.this.mapToImage(x, y);
                float imageX = imagePoint.x;
                float imageY = imagePoint.y;
                Objects.requireNonNull(StopFrameImageView.logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.logLevel;
                InteractionListener interactionListener = StopFrameImageView.this.getInteractionListener();
                if (interactionListener == null) {
                    return;
                }
                interactionListener.onTap(imageX, imageY);
            }
        };
        TouchGestureDetector touchGestureDetector = new TouchGestureDetector(context);
        touchGestureDetector.listener = glistener;
        this.gestureDetector = touchGestureDetector;
        // Starts in INTERACTIVE_SETTINGS, the only mode in which onTouchEvent uses the detector.
        this.mode = StopFrameView.Mode.INTERACTIVE_SETTINGS;
    }

    public final Matrix computeViewToImageMatrix() {
        Matrix matrix = new Matrix();
        getImageMatrix().invert(matrix);
        matrix.preTranslate(getScrollX(), getScrollY());
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.logLevel;
        return matrix;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed layout recomputes the matrix here; otherwise the next down event does it.
        if (changed) {
            this.viewToImageMatrix = computeViewToImageMatrix();
        }
    }

    public final PointF mapToImage(float viewX, float viewY) {
        float[] coords = {viewX, viewY};
        this.viewToImageMatrix.mapPoints(coords);
        return new PointF(coords[0], coords[1]);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.mode != StopFrameView.Mode.INTERACTIVE_SETTINGS) {
            return super.onTouchEvent(motionEvent);
        }
        TouchGestureDetector touchGestureDetector = this.gestureDetector;
        Objects.requireNonNull(touchGestureDetector);
        int liftedIndex = -1;

        // Centroid of the pointers that stay down; a lifted pointer is left out.
        int actionMasked = motionEvent.getActionMasked();
        // Action 6 is ACTION_POINTER_UP. The lifting pointer is still in the event, so its index
        // is skipped and the count reduced. For example, pointers at x 0, 30 and 60 with index 2
        // lifting give 15, not 30.
        boolean pointerUp = 6 == actionMasked;
        if (pointerUp) {
            liftedIndex = motionEvent.getActionIndex();
        }
        int pointerCount = motionEvent.getPointerCount();
        float sumX = 0.0f;
        float sumY = 0.0f;
        for (int pointerIndex = 0; pointerIndex < pointerCount; pointerIndex++) {
            if (liftedIndex != pointerIndex) {
                sumX += motionEvent.getX(pointerIndex);
                sumY += motionEvent.getY(pointerIndex);
            }
        }
        // On ACTION_UP the count is not reduced, so the centroid is the last pointer's position
        // and there is no division by zero.
        if (pointerUp) {
            pointerCount--;
        }
        PointF pointF = new PointF(sumX / pointerCount, sumY / pointerCount);
        float centroidX = pointF.x;
        float centroidY = pointF.y;
        // The scale detector sees every event first, so getScaleFactor in the move branch reflects
        // this event.
        touchGestureDetector.scaleDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getActionMasked()) {
            case 0: {
                Objects.requireNonNull(TouchGestureDetector.logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.logLevel;
                // Keeps a copy of each pointer's down event by pointer id. The move branch
                // measures distance from it, and the up branches recycle it.
                touchGestureDetector.pointerDownEvents.put(motionEvent.getPointerId(motionEvent.getActionIndex()), MotionEvent.obtain(motionEvent));
                // The separate downEvent copy supplies the position reported if the gesture ends
                // as a tap.
                touchGestureDetector.downEvent = MotionEvent.obtain(motionEvent);
                touchGestureDetector.state = TouchGestureDetector.GestureState.TAP;
                TouchGestureDetector.GestureListener gestureListener = touchGestureDetector.listener;
                if (gestureListener != null) {
                    // Passes raw view coordinates; the listener maps them into image space.
                    gestureListener.onDown(motionEvent.getX(), motionEvent.getY());
                }
                break;
            }
            case 1: {
                Objects.requireNonNull(TouchGestureDetector.logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.logLevel;
                // Removes and recycles the last pointer's stored down copy before the state is
                // checked.
                MotionEvent remove = touchGestureDetector.pointerDownEvents.remove(Integer.valueOf(motionEvent.getPointerId(motionEvent.getActionIndex())));
                if (remove != null) {
                    remove.recycle();
                }
                switch (touchGestureDetector.state) {
                    // A gesture that never left TAP reports a tap at the original down position
                    // before the gesture ends.
                    case TAP: {
                        MotionEvent motionEvent2 = touchGestureDetector.downEvent;
                        if (motionEvent2 == null) {
                            throw new IllegalStateException("TAP recognized, but there's no respective motion DOWN event");
                        }
                        TouchGestureDetector.GestureListener gestureListener2 = touchGestureDetector.listener;
                        if (gestureListener2 != null) {
                            gestureListener2.onTap(motionEvent2.getX(), motionEvent2.getY());
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Runs reset before onGestureEnd, so the detector is already cleared when the
                // listener hears the end.
                touchGestureDetector.reset();
                TouchGestureDetector.GestureListener gestureListener3 = touchGestureDetector.listener;
                if (gestureListener3 != null) {
                    gestureListener3.onGestureEnd();
                }
                break;
            }
            case 2: {
                PointF lastPoint = touchGestureDetector.lastPoint;
                float lastX = lastPoint.x;
                float lastY = lastPoint.y;
                // The step runs from the centroid stored after the previous event to the current
                // centroid.
                float stepX = centroidX - lastX;
                float stepY = centroidY - lastY;
                PointF lastCentroid = new PointF(lastX, lastY);
                PointF centroid = new PointF(centroidX, centroidY);
                switch (touchGestureDetector.state) {
                    case DRAG: {
                        TouchGestureDetector.GestureListener gestureListener6 = touchGestureDetector.listener;
                        if (gestureListener6 != null) {
                            gestureListener6.onDrag(stepX, stepY, lastCentroid, centroid);
                        }
                        break;
                    }
                    case PINCH: {
                        // moved becomes true once this event's pinch scale factor exceeds 1.1, or
                        // once the centroid jumps by a squared distance over 3000, about 55 px, in
                        // one event. Pinching inward without moving the centroid does not set it.
                        if (touchGestureDetector.scaleDetector.getScaleFactor() > 1.1f) {
                            touchGestureDetector.moved = true;
                        } else if (!touchGestureDetector.moved) {
                            float dx = lastCentroid.x - centroid.x;
                            float dy = lastCentroid.y - centroid.y;
                            touchGestureDetector.moved = (int) (dy * dy + dx * dx) > 3000;
                        }
                        TouchGestureDetector.GestureListener gestureListener5 = touchGestureDetector.listener;
                        if (gestureListener5 != null) {
                            gestureListener5.onPinch(stepX, stepY, lastCentroid, centroid, touchGestureDetector.scaleDetector.getScaleFactor());
                        }
                        break;
                    }
                    default: {
                        // In TAP state, the pointer at the action index (0 for a move) is compared
                        // with its own down copy. For example, a move of (40, 40) gives 3200 and
                        // starts a drag, while (30, 40) gives 2500 and stays a tap.
                        MotionEvent motionEvent3 = touchGestureDetector.pointerDownEvents.get(Integer.valueOf(motionEvent.getPointerId(motionEvent.getActionIndex())));
                        if (motionEvent3 != null) {
                            float dx = motionEvent.getX(motionEvent.getActionIndex()) - motionEvent3.getX(motionEvent3.getActionIndex());
                            float dy = motionEvent.getY(motionEvent.getActionIndex()) - motionEvent3.getY(motionEvent3.getActionIndex());
                            if ((int) (dy * dy + dx * dx) > 3000) {
                                // Sends the first drag step in the same event that crosses the
                                // threshold.
                                touchGestureDetector.state = TouchGestureDetector.GestureState.DRAG;
                                touchGestureDetector.moved = true;
                                TouchGestureDetector.GestureListener gestureListener4 = touchGestureDetector.listener;
                                if (gestureListener4 != null) {
                                    gestureListener4.onDrag(stepX, stepY, lastCentroid, centroid);
                                }
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 3: {
                // Cancel ends the gesture like a release but never reports a tap.
                touchGestureDetector.reset();
                TouchGestureDetector.GestureListener gestureListener7 = touchGestureDetector.listener;
                if (gestureListener7 != null) {
                    gestureListener7.onGestureEnd();
                }
                break;
            }
            case 5: {
                Objects.requireNonNull(TouchGestureDetector.logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.logLevel;
                touchGestureDetector.pointerDownEvents.put(motionEvent.getPointerId(motionEvent.getActionIndex()), MotionEvent.obtain(motionEvent));
                // Any added pointer turns the gesture into a pinch, even from DRAG.
                if (touchGestureDetector.state != TouchGestureDetector.GestureState.PINCH) {
                    touchGestureDetector.state = TouchGestureDetector.GestureState.PINCH;
                }
                break;
            }
            case 6: {
                Objects.requireNonNull(TouchGestureDetector.logger);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.logLevel;
                MotionEvent remove2 = touchGestureDetector.pointerDownEvents.remove(Integer.valueOf(motionEvent.getPointerId(motionEvent.getActionIndex())));
                if (remove2 != null) {
                    remove2.recycle();
                }
                // When a pinch drops to one pointer, it continues as a drag if it moved and as a
                // tap otherwise. A still two-finger touch can therefore end in a tap at the first
                // down position. With three pointers down, lifting one keeps the pinch.
                if (touchGestureDetector.state == TouchGestureDetector.GestureState.PINCH && motionEvent.getPointerCount() - 1 == 1) {
                    touchGestureDetector.state = touchGestureDetector.moved ? TouchGestureDetector.GestureState.DRAG : TouchGestureDetector.GestureState.TAP;
                }
                break;
            }
            default:
                break;
        }
        // The centroid stored here is the base for the next move's step. On pointer-up it leaves
        // out the lifted pointer, so the remaining finger's next step has no jump.
        touchGestureDetector.lastPoint = pointF;
        return true;
    }

    public final StopFrameView.Mode getMode() {
        return this.mode;
    }

    public final InteractionListener getInteractionListener() {
        return this.interactionListener;
    }

    public final void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public final void setMode(StopFrameView.Mode mode) {
        // A plain field write: no observer runs, and the change takes effect on the next touch
        // event.
        this.mode = mode;
    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        TouchGestureDetector touchGestureDetector = this.gestureDetector;
        Objects.requireNonNull(touchGestureDetector);
    }

    static {
        logger = Logger2.Companion.createDefault(Logger2.Companion, null, 1);
    }
}
