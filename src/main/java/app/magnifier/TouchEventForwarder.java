package app.magnifier;

import android.view.MotionEvent;

import lp.u_2;

import vp.l_2;

import wp.a_2;

public final class TouchEventForwarder extends a_2 implements l_2 {

    public TouchEventForwarder(Object receiver) {
        // The receiver must be a ZoomController. The boolean that onTouchEvent returns is
        // discarded.
        super(1, receiver, ZoomController.class, "onTouchEvent", "onTouchEvent(Landroid/view/MotionEvent;)Z", 8);
    }

    @Override
    public Object c(Object object) {
        MotionEvent event = (MotionEvent) object;
        ((ZoomController) a).onTouchEvent(event);
        return u_2.a;
    }
}
