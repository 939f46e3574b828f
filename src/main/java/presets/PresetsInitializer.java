package presets;

import app.logger.Logger2;

public final class PresetsInitializer {
    // Called for its side effect when the class is loaded; 1 marks the first argument as defaulted
    static {
        Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    }
}
