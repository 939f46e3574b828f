/*
 * Closed set of UI outcomes, each a data-free singleton: Finished and EndEvent.
 */
package app.onboarding2;


public abstract class UiEvent {

    public UiEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public UiEvent() {
    }

    public static final class Finished extends UiEvent {
        public static final Finished INSTANCE = new Finished();

        public Finished() {
            super(null);
        }
    }

    public static final class EndEvent extends UiEvent {
        public static final EndEvent INSTANCE = new EndEvent();

        public EndEvent() {
            super(null);
        }
    }
}
