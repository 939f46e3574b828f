/*
 * Closed set of stateless mask UI states, each a singleton reached through INSTANCE. None
 * overrides equals, so comparisons work by identity, and code should use INSTANCE rather than
 * creating new objects. MaskSettingsObserver sets Loading when the mask button starts mask
 * editing.
 */
package app.mask;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class MaskUiState {
    public MaskUiState(DefaultConstructorMarker marker) {}

    public MaskUiState() {}

    public static final class Loading extends MaskUiState {
        public static final Loading INSTANCE = new Loading();
        public Loading() {
            super(null);
        }
    }

    public static final class Empty extends MaskUiState {
        public static final Empty INSTANCE = new Empty();
        public Empty() {
            super(null);
        }
    }

    public static final class Success extends MaskUiState {
        public static final Success INSTANCE = new Success();
        public Success() {
            super(null);
        }
    }

    public static final class Error extends MaskUiState {
        public static final Error INSTANCE = new Error();
        public Error() {
            super(null);
        }
    }

    public static final class Idle extends MaskUiState {
        public static final Idle INSTANCE = new Idle();
        public Idle() {
            super(null);
        }
    }

    public static final class Saving extends MaskUiState {
        public static final Saving INSTANCE = new Saving();
        public Saving() {
            super(null);
        }
    }

    public static final class Ready extends MaskUiState {
        public static final Ready INSTANCE = new Ready();
        public Ready() {
            super(null);
        }
    }
}
