/*
 * Builds a StopFrameView in setUp and records every callback from its two listeners as a labelled
 * string in calls, so each test asserts the exact order of events. Touches are sent straight to
 * segmentationView or previewView, and the mode decides which of them reacts. The drag test traces
 * its numbers against a 100 by 200 bitmap shown unscaled. Other tests cover the brush-size limits,
 * programmatic zoom and the placement of the magnifier's source rectangle.
 */
package com.velbero.app.feature.editor.ui.widget.stopframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The stop-frame view routes touches by mode: segmentation strokes become tap, brush-stroke and
 * mask callbacks, interactive-settings gestures become drags normalised to the image size, and the
 * brush radius stays inside its range.
 */
@RunWith(RobolectricTestRunner.class)
public class StopFrameViewTest {

    private Activity activity;
    private StopFrameView view;
    /**
     * JUnit creates a new test instance for each test, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new StopFrameView(activity, null);
        view.setStopFrameListener(new StopFrameView.StopFrameListener() {
            @Override
            public void onBrushStroke(float cx, float cy, float radius, float factor) {
                calls.add("stroke " + cx + "," + cy + " factor " + factor);
            }

            @Override
            public void onMaskChanged(float[] mask) {
                calls.add("mask " + mask.length);
            }

            @Override
            public void onScaleChanged(float scale) {
                calls.add("scale " + scale);
            }

            @Override
            public void onTap(float cx, float cy) {
                calls.add("tap " + cx + "," + cy);
            }
        });
        // The labels below are the strings the tests match on: onDragStart records "down" and
        // onPinchStart records "click".
        view.setGestureListener(new StopFrameView.GestureListener() {
            @Override
            public void onDrag(float dx, float dy) {
                calls.add("drag " + dx + "," + dy);
            }

            @Override
            public void onScale(float cx, float cy, float factor) {
                calls.add("pinch " + factor);
            }

            @Override
            public void onDragStart(float cx, float cy) {
                calls.add("down " + cx + "," + cy);
            }

            @Override
            public void onPinchStart(float cx, float cy) {
                calls.add("click " + cx + "," + cy);
            }

            @Override
            public void onDragEnd() {
                calls.add("end");
            }
        });
    }

    /**
     * All events share downTime 0 and meta state 0, so one test's events form a single gesture.
     */
    private static MotionEvent event(long downTime, long time, int action, float x, float y) {
        return MotionEvent.obtain(downTime, time, action, x, y, 0);
    }

    @Test
    public void modeReachesBothImageViewsAndZoomIsOnOnlyWhileDrawingTheMask() {
        view.setMode(StopFrameView.Mode.MASK_DRAWING);
        assertEquals(StopFrameView.Mode.MASK_DRAWING, view.segmentationView.getMode());
        assertEquals(StopFrameView.Mode.MASK_DRAWING, view.previewView.getMode());
        // Zoom is enabled on the segmentation view in MASK_DRAWING and disabled again after
        // switching to SEGMENTATION.
        assertTrue(view.segmentationView.magnifierController.zoomController.zoomEnabled);

        view.setMode(StopFrameView.Mode.SEGMENTATION);
        assertEquals(StopFrameView.Mode.SEGMENTATION, view.previewView.getMode());
        assertFalse(view.segmentationView.magnifierController.zoomController.zoomEnabled);
    }

    @Test
    public void segmentationStrokeReportsTapStrokeAndMaskOnce() {
        view.setMode(StopFrameView.Mode.SEGMENTATION);
        // DOWN reports a tap at (10, 20); the move to (30, 40) and the UP then yield one stroke
        // there with factor 1.0 and a single mask callback whose array has length 4.
        view.segmentationView.onTouchEvent(event(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f));
        view.segmentationView.onTouchEvent(event(0, 10, MotionEvent.ACTION_MOVE, 30f, 40f));
        // The same point again adds nothing to the path.
        view.segmentationView.onTouchEvent(event(0, 20, MotionEvent.ACTION_MOVE, 30f, 40f));
        view.segmentationView.onTouchEvent(event(0, 30, MotionEvent.ACTION_UP, 30f, 40f));

        assertEquals(List.of("tap 10.0,20.0", "stroke 30.0,40.0 factor 1.0", "mask 4"), calls);
    }

    @Test
    public void disabledViewDrawsNoStroke() {
        view.setMode(StopFrameView.Mode.SEGMENTATION);
        // Disabling the outer view is enough: the segmentation child then reports nothing for a
        // full down, move and up.
        view.setEnabled(false);
        view.segmentationView.onTouchEvent(event(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f));
        view.segmentationView.onTouchEvent(event(0, 10, MotionEvent.ACTION_MOVE, 30f, 40f));
        view.segmentationView.onTouchEvent(event(0, 20, MotionEvent.ACTION_UP, 30f, 40f));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void settingsDragIsAFractionOfTheImageWithUpwardsPositive() {
        view.setMode(StopFrameView.Mode.INTERACTIVE_SETTINGS);
        view.setPreviewImageBitmap(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
        // With MATRIX and the default identity matrix the bitmap is drawn at the view origin
        // without scaling, so touch coordinates equal image pixels.
        view.previewView.setScaleType(ImageView.ScaleType.MATRIX);

        view.previewView.onTouchEvent(event(0, 0, MotionEvent.ACTION_DOWN, 0f, 100f));
        // 60 px up is past the drag threshold (squared distance 3600 > 3000).
        view.previewView.onTouchEvent(event(0, 10, MotionEvent.ACTION_MOVE, 0f, 40f));
        // Movement beyond the image's right edge is clamped to it: x 90 -> 150 counts as 10.
        view.previewView.onTouchEvent(event(0, 20, MotionEvent.ACTION_MOVE, 90f, 40f));
        // Trace against the 100 by 200 bitmap: down at (0, 100); the move to y 40 is 60 px up,
        // giving dy 60/200 = 0.3 with up as positive; x 0 to 90 gives 90/100 = 0.9; x 90 to 150 is
        // clamped at 100, giving 10/100 = 0.1. A y change of zero prints as -0.0 after the sign
        // flip.
        view.previewView.onTouchEvent(event(0, 30, MotionEvent.ACTION_MOVE, 150f, 40f));
        view.previewView.onTouchEvent(event(0, 40, MotionEvent.ACTION_UP, 150f, 40f));

        assertEquals(List.of("down 0.0,100.0", "drag 0.0,0.3", "drag 0.9,-0.0", "drag 0.1,-0.0", "end"), calls);
    }

    @Test
    public void settingsTapWithoutMovingIsReportedAtTheDownPoint() {
        view.setMode(StopFrameView.Mode.INTERACTIVE_SETTINGS);
        view.setPreviewImageBitmap(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888));
        view.previewView.setScaleType(ImageView.ScaleType.MATRIX);

        view.previewView.onTouchEvent(event(0, 0, MotionEvent.ACTION_DOWN, 20f, 30f));
        // A 5 px move in each direction gives a squared distance of 50, well under the drag
        // threshold, so no drag starts and the UP reports a click at the down point.
        view.previewView.onTouchEvent(event(0, 10, MotionEvent.ACTION_MOVE, 25f, 35f));
        view.previewView.onTouchEvent(event(0, 20, MotionEvent.ACTION_UP, 25f, 35f));

        assertEquals(List.of("down 20.0,30.0", "click 20.0,30.0", "end"), calls);
    }

    @Test
    public void outsideSettingsModeThePreviewLeavesTouchesAlone() {
        view.setMode(StopFrameView.Mode.SEGMENTATION);
        // In SEGMENTATION mode the preview view reports no gesture callbacks.
        view.previewView.onTouchEvent(event(0, 0, MotionEvent.ACTION_DOWN, 20f, 30f));
        view.previewView.onTouchEvent(event(0, 10, MotionEvent.ACTION_UP, 20f, 30f));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void brushRadiusStaysInRangeAndResetRestoresTheDefault() {
        float density = view.getResources().getDisplayMetrics().density;
        // The radius is half of a whole-pixel size. At density 1.0, 10,000 is clamped to 90 / 2 =
        // 45, 0 is raised to 8 / 2 = 4, and reset returns 60 / 2 = 30.
        view.setMaskBrushSize(10_000f);
        assertEquals((int) (90 * density) / 2f, view.getMaskBrushSize(), 0.001f);
        view.setMaskBrushSize(0f);
        assertEquals((int) (8 * density) / 2f, view.getMaskBrushSize(), 0.001f);

        view.reset();
        assertEquals((int) (60 * density) / 2f, view.getMaskBrushSize(), 0.001f);
    }

    @Test
    public void programmaticZoomIsNotReportedAsAUserChange() {
        view.setMode(StopFrameView.Mode.MASK_DRAWING);
        // Setting the scale from code changes getScale but does not call onScaleChanged, which
        // fires only for user gestures; reset returns the scale to 1.
        view.setScale(2f);
        assertEquals(2f, view.getScale(), 0f);
        assertTrue(calls.isEmpty());

        view.reset();
        assertEquals(1f, view.getScale(), 0f);
    }

    @Test
    public void magnifierSourceRectIsShiftedBackInsideTheView() {
        activity.setContentView(view);
        // Setting the view as content and idling the looper runs a layout pass, so the window
        // location and the magnifier's width are real values.
        ShadowLooper.idleMainLooper();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int size = view.segmentationView.magnifierController.imageView.getWidth();
        assertTrue(size > 20);

        // Centred on (10, 10) the rect would stick out above and left of the view.
        Rect rect = view.segmentationView.magnifierController.computeOffsetRect(view, new PointF(10f, 10f));

        // With size 100, a rect centred on (10, 10) would span -40 to 60 on each axis. Shifted
        // back inside the view, it starts at the view's window location and keeps its full size.
        assertEquals(new Rect(location[0], location[1], location[0] + size, location[1] + size), rect);
    }
}
