/*
 * Collects the touch points of one gesture on an image view and, when the gesture ends, reports
 * them to a listener after mapping them through a lazily built matrix. Down and move events append
 * the touch position to selectedPoints. Up or cancel appends the last position and, if the view is
 * enabled, strips consecutive repeats, flattens the points into x,y pairs, transforms them and
 * truncates them to ints before calling onPointsSelected. The list is cleared after each up or
 * cancel, so each gesture is reported on its own.
 */
package com.velbero.app.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import c.a.a.g1.f;
import core.app.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import w0.e;
import w0.x.c.j;

public final class TouchImageView extends AppCompatImageView {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the current gesture's points in the event's view coordinates and is emptied when the
     * gesture ends.
     */
    public List<Point> selectedPoints;
    public final e convertMatrixLazy;
    public PointsSelectListener pointsSelectListener;
    public static final Logger config;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Integer valueOf;
        if (event != null) valueOf = event.getAction(); else valueOf = null;
        // Action codes 0 and 2 are ACTION_DOWN and ACTION_MOVE, and every other action falls
        // through to the up or cancel check.
        if ((valueOf == null || valueOf != 0) && (valueOf == null || valueOf != 2)) {
            // Codes 1 and 3 are ACTION_UP and ACTION_CANCEL, so a cancelled gesture is reported
            // just like a finished one.
            if ((valueOf != null) && (valueOf == 1) || (valueOf != null && (valueOf == 3))) {
                selectedPoints.add(new Point((int) event.getX(), (int) event.getY()));
                if ((isEnabled()) && ((!selectedPoints.isEmpty()))) {
                    // Drop consecutive duplicate points
                    final List<Point> distinctList = new ArrayList<>();
                    Point recentPoint = null;
                    for (Point point : selectedPoints) {
                        if (!j.a(point, recentPoint)) distinctList.add(point);
                        recentPoint = point;
                    }
                    selectedPoints.clear();
                    selectedPoints.addAll(distinctList);
                    // Each point takes two slots, x at an even index and y after it, so points
                    // (10,20) and (30,40) give [10,20,30,40], the layout Matrix.mapPoints expects.
                    final float[] coords = new float[selectedPoints.size() << 1];
                    int index = 0;
                    for (Object point : selectedPoints) {
                        var n = index++;
                        if (n < 0) {
                            w0.s.f.B();
                            throw null;
                        }
                        coords[n << 1] = ((Point)point).x;
                        coords[(n << 1) + 1] = ((Point)point).y;
                    }
                    String sourceTag = config.tag;
                    Logger.Companion sourceCompanion = Logger.Companion;
                    int sourceLevel = Logger.level;
                    // mapPoints overwrites the array in place with the transformed coordinates.
                    getConvertMatrix().mapPoints(coords);
                    final int[] convertedPoints = new int[coords.length];
                    // The int cast truncates toward zero, so 12.7 becomes 12.
                    for (var i = 0; i < convertedPoints.length; i++) convertedPoints[i] = (int) coords[i];
                    String mappedTag = config.tag;
                    Logger.Companion mappedCompanion = Logger.Companion;
                    int mappedLevel = Logger.level;
                    if (pointsSelectListener != null) {
                        pointsSelectListener.onPointsSelected(convertedPoints);
                    }
                }
                // The list is cleared even when the view is disabled, so points never carry over
                // into the next gesture.
                selectedPoints.clear();
            }
        } else {
            selectedPoints.add(new Point((int) event.getX(), (int) event.getY()));
        }
        // Every event is still passed to the superclass, so normal ImageView touch handling is
        // kept.
        return super.onTouchEvent(event);
    }
    private Matrix getConvertMatrix() { return (Matrix) convertMatrixLazy.getValue(); }
    public final PointsSelectListener getPointsSelectListener() { return pointsSelectListener; }
    public final void setPointsSelectListener(PointsSelectListener listener) { pointsSelectListener = listener; }
    public interface PointsSelectListener { void onPointsSelected(int[] points); }
    public static final class Companion {
        public Companion(w0.x.c.f marker) {}
    }
    static { config = Logger.Companion.getInstance$default(Logger.Companion, null, 1); }
    public TouchImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        selectedPoints = new ArrayList<>();
        convertMatrixLazy = c.h.b.f.a.P1(new f(this));
    }
}
