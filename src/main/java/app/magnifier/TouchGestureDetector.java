package app.magnifier;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.logger.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * Gesture state that StopFrameImageView drives from its onTouchEvent: the pointers that are down,
 * the first DOWN event, whether the gesture is a tap, a drag or a pinch, and the centroid of the
 * previous event. The scale detector gives the pinch factor.
 */
public final class TouchGestureDetector {
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

    public enum GestureState {
        NONE, TAP, DRAG, PINCH
    }

    public interface GestureListener {
        void onDown(float x, float y);

        void onDrag(float dx, float dy, PointF prev, PointF cur);

        void onGestureEnd();

        void onPinch(float dx, float dy, PointF prev, PointF cur, float scale);

        void onTap(float x, float y);
    }

    public final ScaleGestureDetector scaleDetector;
    public final Map<Integer, MotionEvent> pointerDownEvents = new HashMap<>();
    public MotionEvent downEvent;
    public GestureState state = GestureState.NONE;
    public boolean moved;
    public PointF lastPoint = new PointF();
    public GestureListener listener;

    public TouchGestureDetector(Context context) {
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener());
    }

    /**
     * Ends the gesture: the stored events are recycled and the state goes back to NONE.
     */
    public final void reset() {
        for (MotionEvent event : pointerDownEvents.values()) {
            event.recycle();
        }
        pointerDownEvents.clear();
        if (downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
        state = GestureState.NONE;
        moved = false;
    }
}
