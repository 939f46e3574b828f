/*
 * Field selection for EffectAppliedEvent's trackWithFields call: it selects all fields, then drops
 * "fps" from the selected names.
 */
package analytics3;

import config2.FieldScope;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveFpsAction extends Lambda implements Function1 {
    public static final RemoveFpsAction INSTANCE = new RemoveFpsAction();

    public RemoveFpsAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        FieldScope scope = (FieldScope) obj;
        scope.selectAll();
        Set<String> selectedNames = scope.fieldNames.keySet();
        String fpsKey = "fps";
        if (scope.config.properties.containsKey(fpsKey)) {
            selectedNames.remove(fpsKey);
            return Unit.INSTANCE;
        }
        // Reached only when the config has no 'fps' property, so any caller must add that property
        // before this action runs.
        throw new IllegalStateException("'fps' must be a property key");
    }
}
