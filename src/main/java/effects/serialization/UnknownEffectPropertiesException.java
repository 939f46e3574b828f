/*
 * Builds a log message naming an effect id that has properties but no matching effect; invoke()
 * creates that text anew on each call.
 */
package effects.serialization;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class UnknownEffectPropertiesException extends Lambda implements Function0 {
    public final String effectId;

    @Override
    public Object invoke() {
        return new StringBuilder("Found properties for unknown effect with id=").append(this.effectId).toString();
    }

    public UnknownEffectPropertiesException(String id) {
        super(0);
        this.effectId = id;
    }
}
