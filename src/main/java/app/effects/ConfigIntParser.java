/*
 * Turns the text that VideoEffects returns for a key into an int, so the lookup can be used as a
 * ToIntFunction.
 */
package app.effects;

import kotlin.text.StringsKt;

import java.util.function.ToIntFunction;

public final class ConfigIntParser implements ToIntFunction {
    public final VideoEffects configStore;

    public ConfigIntParser(VideoEffects configStore) {
        this.configStore = configStore;
    }

    // Falls back to 0 when the value is missing or not a number
    @Override
    public final int applyAsInt(Object key) {
        // The key is cast to String, so any other key type throws ClassCastException; parsing is
        // strict, e.g. "12" gives 12 but "12.5" or "" gives 0.
        String value = this.configStore.extractEffectName((String)key);
        if (value != null) {
            Integer parsed = StringsKt.toIntOrNull(value);
            if (parsed != null) {
                return parsed;
            }
        }
        return 0;
    }
}
