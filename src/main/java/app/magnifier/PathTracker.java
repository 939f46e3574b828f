/*
 * Collects one touch stroke as a flat list of alternating x and y view coordinates. It reports the
 * stroke's start, each new point and the finished stroke to a PathListener. A down event starts
 * recording, and a move adds a point only when it differs from the last one. An up or cancel event
 * appends the final point, hands the whole list over as a float array and then clears it. The
 * enabled flag silences the listener without stopping the recording.
 */
package app.magnifier;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import app.logger.Logger2;

public final class PathTracker {
    public static final Logger2 logger;
    /**
     * Holds flat x, y pairs: index 2k is an x and 2k+1 its y. Both coordinates are always added
     * together here, so each point takes two slots.
     */
    public List<Float> points = new ArrayList<>();
    /**
     * When false, points are still recorded and cleared, but no listener method is called.
     */
    public boolean enabled = true;
    public PathListener listener;

    public interface PathListener {
        void onPathEnd(float[] path);

        void onPathMove(float viewX, float viewY);

        void onPathStart(float viewX, float viewY);
    }

    public final void handleTouch(MotionEvent motionEvent) {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.logLevel;
        // Uses the raw action code, where 0 is DOWN, 1 UP, 2 MOVE and 3 CANCEL. Any other value,
        // including pointer-down and pointer-up codes, falls through every branch and is ignored.
        int action = motionEvent.getAction();
        if (action == 0) {
            this.points.add(Float.valueOf(motionEvent.getX()));
            this.points.add(Float.valueOf(motionEvent.getY()));
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            if (this.enabled) {
                int level1 = Logger2.logLevel;
                PathListener pathListener = this.listener;
                if (pathListener != null) {
                    pathListener.onPathStart(x, y);
                }
            }
        } else if (action == 1 || action == 3) {
            // Adds the release point only if it differs from the last recorded one, so a stroke
            // that ends where the last move was does not repeat that point.
            if (isDistinctPoint(motionEvent.getX(), motionEvent.getY())) {
                this.points.add(Float.valueOf(motionEvent.getX()));
                this.points.add(Float.valueOf(motionEvent.getY()));
            }
            if (this.enabled && !this.points.isEmpty()) {
                PathListener pathListener2 = this.listener;
                if (pathListener2 != null) {
                    // toFloatArray builds a new array from the boxed list, so the listener may
                    // change it without touching points.
                    pathListener2.onPathEnd(CollectionsKt.toFloatArray(this.points));
                }
            }
            // Clears the list whether or not a listener was called, so the next down starts a
            // fresh stroke.
            this.points.clear();
        } else if (action == 2 && isDistinctPoint(motionEvent.getX(), motionEvent.getY())) {
            this.points.add(Float.valueOf(motionEvent.getX()));
            this.points.add(Float.valueOf(motionEvent.getY()));
            float x2 = motionEvent.getX();
            float y2 = motionEvent.getY();
            if (this.enabled) {
                int level1 = Logger2.logLevel;
                PathListener pathListener3 = this.listener;
                if (pathListener3 != null) {
                    pathListener3.onPathMove(x2, y2);
                }
            }
        }
    }

    /** True when (pointX, pointY) differs from the last recorded point or fewer than one point is recorded. */
    public final boolean isDistinctPoint(float pointX, float pointY) {
        int size = this.points.size();
        // Checks y first and then x. For example, with points [10, 20], (10, 20) gives false,
        // while (10, 21) or (11, 20) gives true.
        if (size < 2 || this.points.get(size - 1).floatValue() != pointY) {
            return true;
        }
        return this.points.get(size - 2).floatValue() != pointX;
    }

    static {
        logger = Logger2.Companion.createDefault(Logger2.Companion, null, 1);
    }
}
