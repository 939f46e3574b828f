package app.ui.base;

import lp.u_2;

import vp.l_2;

public final class UnitLambda extends wp.j_2 implements l_2 {
    public static final UnitLambda INSTANCE = new UnitLambda();

    public UnitLambda() {
        super(1);
    }

    @Override
    public Object c(Object p1) {

        return u_2.a;
    }
}
