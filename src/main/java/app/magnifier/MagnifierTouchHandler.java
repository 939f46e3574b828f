package app.magnifier;

import android.view.MotionEvent;

import lp.u_2;

import vp.l_2;

import wp.h_2;

public final class MagnifierTouchHandler extends h_2 implements l_2 {

    public MagnifierTouchHandler(Object receiver) {
        // The receiver must be a MagnifierController. Calls go to handleTouch, whatever the
        // descriptor string names.
        super(1, receiver, MagnifierController.class, "onTouchEventInternal", "onTouchEventInternal(Landroid/view/MotionEvent;)V", 0);
    }

    @Override
    public Object c(Object object) {
        MotionEvent event = (MotionEvent) object;
        ((MagnifierController) b).handleTouch(event);
        return u_2.a;
    }
}
