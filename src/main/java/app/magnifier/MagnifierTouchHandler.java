/*
 * Kotlin Function1 wrapper that feeds each MotionEvent to the receiving MagnifierController's
 * handleTouch and returns Unit.
 */
package app.magnifier;

import android.view.MotionEvent;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MagnifierTouchHandler extends FunctionReferenceImpl implements Function1 {

    public MagnifierTouchHandler(Object receiver) {
        super(1, receiver, MagnifierController.class, "onTouchEventInternal", "onTouchEventInternal(Landroid/view/MotionEvent;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        // An argument of any other type fails here with ClassCastException before the controller
        // is reached.
        MotionEvent event = (MotionEvent) object;
        ((MagnifierController) receiver).handleTouch(event);
        return Unit.INSTANCE;
    }
}
