/*
 * Builds a log message lazily by appending the stored invalidEffects text to a fixed prefix. No
 * string is built until invoke is called.
 */
package effects.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvalidEffectsMessage extends Lambda implements Function0 {
    public final String invalidEffects;

    public InvalidEffectsMessage(String invalidEffects) {
        super(0);
        this.invalidEffects = invalidEffects;
    }

    @Override
    public Object invoke() {
        return "Found invalid effects: " + invalidEffects;
    }
}
