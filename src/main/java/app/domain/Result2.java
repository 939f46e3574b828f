/*
 * Two-outcome result type: Success holds data of any type, and Failure holds a message plus an
 * optional cause. Both subclasses give value equality, hashing and a text form over their own
 * fields. Subclasses call the marker constructor with null, and Failure extends the raw type.
 */
package app.domain;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Two outcomes: Success carries data, and Failure carries a message and an optional throwable. The
 * three-argument Failure constructor uses a null throwable when bit 2 of its mask is set.
 */
public abstract class Result2<R> {

    public static final class Failure extends Result2 {
        public final Throwable error;
        public final String message;

        /**
         * The int argument is a default mask: when bit 2 is set the error defaults to null,
         * otherwise the given Throwable is kept.
         */
        public Failure(String errorMessage, Throwable cause, int mask) {
            // Example: mask 2 stores a null error whatever cause was passed, while mask 0 keeps
            // the cause; the two-argument constructor then assigns both fields.
            this(errorMessage, (mask & 2) != 0 ? null : cause);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Failure)) {
                    return false;
                }
                Failure failure = (Failure) obj;
                // Null-safe comparison of both fields; two Failures holding distinct throwables
                // differ unless that throwable type overrides equals.
                if (!Intrinsics.areEqual(this.message, failure.message) || !Intrinsics.areEqual(this.error, failure.error)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is message*31 plus the error hash or 0; a null message throws here.
            int hashCode = this.message.hashCode() * 31;
            Throwable cause = this.error;
            return hashCode + (cause == null ? 0 : cause.hashCode());
        }

        @Override
        public final String toString() {
            // Prints as Fail, not Failure.
            StringBuilder builder = new StringBuilder("Fail(message=");
            builder.append(this.message);
            builder.append(", error=");
            builder.append(this.error);
            builder.append(')');
            return builder.toString();
        }

        public Failure(String errorMessage, Throwable cause) {
            super((DefaultConstructorMarker) null);
            this.message = errorMessage;
            this.error = cause;
        }
    }

    public static final class Success<T> extends Result2<T> {
        public final T data;

        public Success(T value) {
            super((DefaultConstructorMarker) null);
            this.data = value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Success)) {
                    return false;
                }
                // Null data is allowed and two null payloads are equal; hashCode gives 0 for them.
                if (!Intrinsics.areEqual(this.data, ((Success) obj).data)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            T value = this.data;
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("Success(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * The marker is ignored; it only selects this overload for the subclasses.
     */
    public Result2(DefaultConstructorMarker marker) {
    }

    public Result2() {
    }
}
