package analytics3;

import kotlin.Unit;
import sq.d_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton passed in when VideoEditorEvents builds its shared serializers module.
 */
public final class EventsJsonConfig extends Lambda implements Function1 {
    public static final EventsJsonConfig INSTANCE = new EventsJsonConfig();

    public EventsJsonConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        ((d_2) object).c = true;
        return Unit.INSTANCE;
    }
}
