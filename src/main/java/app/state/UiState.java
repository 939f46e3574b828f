/*
 * Models what a screen shows: the Empty singleton for nothing, or Show carrying a UiText message,
 * with Error as a factory that builds a Show. Show compares by message, so two Shows with equal
 * messages are equal.
 */
package app.state;

import app.ui.base.UiText;
import kotlin.jvm.internal.Intrinsics;

public abstract class UiState {

    public UiState() {
    }

    /**
     * Subclasses pass null for the marker; the argument is ignored and only the no-argument
     * constructor runs.
     */
    public UiState(kotlin.jvm.internal.DefaultConstructorMarker coroutineUtilsKt) {
        this();
    }

    public static final class Empty extends UiState {

        public static final UiState.Empty INSTANCE = new UiState.Empty();

        public Empty() {
            super(null);
        }
    }

    /** An error message shown to the user (a Show of it), as the editor's save reports a failed save. */
    public static UiState Error(UiText message) {
        // Error builds a plain Show, so Error(m) equals new Show(m) and no separate error type
        // exists to test for.
        return new Show(message);
    }

    public static final class Show extends UiState {

        public final UiText message;

        public Show(UiText message) {
            super(null);
            this.message = message;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UiState.Show)) {
                return false;
            }
            UiState.Show show = (UiState.Show) other;
            if (!Intrinsics.areEqual(this.message, show.message)) {
                return false;
            }
            return true;
        }

        /**
         * hashCode calls message.hashCode directly, so it needs a non-null message, whereas equals
         * handles null messages through Intrinsics.areEqual.
         */
        public int hashCode() {
            return this.message.hashCode();
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Show(message=");
            return sb.append(this.message).append(')').toString();
        }
    }
}
