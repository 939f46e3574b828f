package analytics3;

import config2.FieldScope;
import lp.u_2;
import vp.l_2;
import wp.j_2;

/**
 * Shared stateless callback that only calls fillFieldNames on the FieldScope it receives.
 */
public final class EmptyEvent extends j_2 implements l_2 {
    public static final EmptyEvent INSTANCE = new EmptyEvent();

    public EmptyEvent() {
        super(1);
    }

    @Override
    public Object c(Object object) {
        ((FieldScope) object).fillFieldNames();
        return u_2.a;
    }
}
