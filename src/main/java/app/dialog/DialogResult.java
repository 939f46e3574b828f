/*
 * Lists the outcomes that ConfirmDialogFragment passes to its DialogResultListener. Only a
 * positive result carries data, as an optional payload map; the other outcomes are empty marker
 * classes, so callers tell them apart with instanceof.
 */
package app.dialog;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class DialogResult {

    public final static class PositiveResult extends DialogResult {
        public final Map<String, Object> payload;

        public PositiveResult() {
            payload = null;
        }

        public PositiveResult(final Map<String, ? extends Object> payload) {
            // The map reference is stored as given, so later changes by the caller show up in the
            // result.
            this.payload = (Map<String, Object>) payload;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PositiveResult)) return false;

            PositiveResult that = (PositiveResult) other;
            // The comparison is null-safe, so two positive results without a payload are equal.
            return Intrinsics.areEqual(this.payload, that.payload);
        }

        @Override
        public int hashCode() {
            return payload != null ? payload.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "Positive(" +
                    "payload=" + payload +
                    ')';
        }
    }

    /**
     * These classes do not override equals, so two separate instances are never equal; compare
     * them by type.
     */
    public final static class NegativeResult extends DialogResult {
    }

    public final static class NeutralResult extends DialogResult {
    }

    public final static class CancelResult extends DialogResult {
    }

    public final static class DismissResult extends DialogResult {
    }
}
