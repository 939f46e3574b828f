package app.filter2;

import lp.Unit;

import sq.d_2;

import vp.Function1;

import wp.Lambda;

/**
 * Holds no state, so the one shared instance serves every caller.
 */
public final class MarkDirtyAction extends Lambda implements Function1 {
    public static final MarkDirtyAction INSTANCE = new MarkDirtyAction();

    public MarkDirtyAction() {
        super(1);
    }

    @Override
    public Object invoke(Object edit) {
        // Only a d_2 may be passed; both flags are set here and never cleared.
        d_2 editState = (d_2) edit;
        editState.c = true;
        editState.h = true;
        return Unit.INSTANCE;
    }
}
