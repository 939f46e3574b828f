package app.tabs;

/**
 * Each subtype carries no data and has a shared INSTANCE. The constructors are public and equals
 * is not overridden, so test with instanceof rather than ==.
 */
public abstract class TabState {
    public TabState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public TabState() {
    }

    public static final class Idle extends TabState {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Reset extends TabState {
        public static final Reset INSTANCE = new Reset();

        public Reset() {
            super(null);
        }
    }

    public static final class Empty extends TabState {
        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public static final class Refreshing extends TabState {
        public static final Refreshing INSTANCE = new Refreshing();

        public Refreshing() {
            super(null);
        }
    }

    /** Sent once the effects tab has been shown, after the tab bar delegate's delay. */
    public static final class EffectsShown extends TabState {
        public static final EffectsShown INSTANCE = new EffectsShown();

        public EffectsShown() {
            super(null);
        }
    }
}
