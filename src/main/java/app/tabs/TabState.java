/*
 * Four stateless tab states, each offered as a singleton: idle, reset, empty and refreshing.
 */
package app.tabs;

/**
 * equals is not overridden and the constructors are public, so a state created with new is a
 * different object from INSTANCE; test with instanceof rather than by identity.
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
}
