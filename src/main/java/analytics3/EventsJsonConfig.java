package analytics3;

import lp.u_2;
import sq.d_2;
import vp.l_2;
import wp.j_2;

/**
 * Stateless singleton passed in when VideoEditorEvents builds its shared serializers module.
 */
public final class EventsJsonConfig extends j_2 implements l_2 {
    public static final EventsJsonConfig INSTANCE = new EventsJsonConfig();

    public EventsJsonConfig() {
        super(1);
    }

    @Override
    public Object c(Object object) {
        ((d_2) object).c = true;
        return u_2.a;
    }
}
