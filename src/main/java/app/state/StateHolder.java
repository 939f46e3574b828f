package app.state;

import app.logger.Logger2;
import app.ui.binding.EditorBinding;

/**
 * Wraps one EditorBinding. logger is shared by every instance.
 */
public final class StateHolder {
    /** The Kotlin-style companion the editor screen touches before building this controller. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }


    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.companion, null, 1);

    public final EditorBinding binding;

    public StateHolder(EditorBinding binding) {
        this.binding = binding;
    }
}
