/*
 * Wraps ZoomController.onTouchEvent as a Kotlin Function1 that takes a MotionEvent.
 */
package app.magnifier;

import android.view.MotionEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.AdaptedFunctionReference;

public final class TouchEventForwarder extends AdaptedFunctionReference implements Function1 {

    public TouchEventForwarder(Object receiver) {
        super(1, receiver, ZoomController.class, "onTouchEvent", "onTouchEvent(Landroid/view/MotionEvent;)Z", 8);
    }

    @Override
    public Object invoke(Object object) {
        // The boolean returned by onTouchEvent is dropped, and callers always receive Unit.
        MotionEvent event = (MotionEvent) object;
        ((ZoomController) receiver).onTouchEvent(event);
        return Unit.INSTANCE;
    }
}
