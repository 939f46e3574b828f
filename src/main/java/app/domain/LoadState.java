/*
 * Result type for loading work with three concrete subclasses: Success holding data of any type,
 * Failure holding a message and an optional cause, and Progress holding a float. The base
 * constructors do nothing, and each subclass passes a null DefaultConstructorMarker to pick the
 * marker overload. Each subclass defines value equality, hashing and a text form over its own
 * fields, so two states of the same kind with equal fields compare equal and hash alike.
 */
package app.domain;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Three states: Success with data, Failure with a message and an optional throwable, and Progress
 * with a float. The three-argument Failure constructor treats its int as a default-argument mask for the throwable.
 */
public abstract class LoadState<R> {
    public LoadState() {
    }

    /**
     * The marker parameter only distinguishes this overload and is ignored.
     */
    public LoadState(DefaultConstructorMarker marker) {
    }

    public static final class Success<T> extends LoadState<T> {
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
                // Data is compared null-safely, so Success(null) equals Success(null).
                if (!Intrinsics.areEqual(this.data, ((Success) obj).data)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            T value = this.data;
            // A null payload hashes to 0.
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

    public static final class Failure extends LoadState {
        public final Throwable error;
        public final String message;

        /**
         * The int is a default-argument mask: when bit 2 is set the error defaults to null.
         */
        public Failure(String errorMessage, Throwable cause, int mask) {
            // Example: mask 2 or 3 drops the cause and stores null, mask 0 or 1 keeps it; the
            // two-argument constructor then assigns both fields.
            this(errorMessage, (mask & 2) != 0 ? null : cause);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Failure)) {
                    return false;
                }
                Failure failure = (Failure) obj;
                // Both fields are compared null-safely; errors match through Throwable.equals,
                // which Throwable inherits from Object, so distinct throwables differ unless a
                // subclass overrides it.
                if (!Intrinsics.areEqual(this.message, failure.message) || !Intrinsics.areEqual(this.error, failure.error)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // message*31 plus the error hash, with a null error adding 0; the message is
            // dereferenced, so a null message throws here.
            int hashCode = this.message.hashCode() * 31;
            Throwable cause = this.error;
            return hashCode + (cause == null ? 0 : cause.hashCode());
        }

        @Override
        public final String toString() {
            // The text form starts with Fail, not Failure.
            StringBuilder builder = new StringBuilder("Fail(message=");
            builder.append(this.message);
            builder.append(", error=");
            builder.append(this.error);
            builder.append(')');
            return builder.toString();
        }

        /**
         * Main constructor; the cause may be null.
         */
        public Failure(String errorMessage, Throwable cause) {
            super((DefaultConstructorMarker) null);
            this.message = errorMessage;
            this.error = cause;
        }
    }

    public static final class Progress extends LoadState {
        public final float progress;

        /**
         * The fraction is stored as given; no range is enforced.
         */
        public Progress(float fraction) {
            super((DefaultConstructorMarker) null);
            this.progress = fraction;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Progress)) {
                    return false;
                }
                // Boxing to Float means NaN equals NaN and 0.0 differs from -0.0, matching
                // Float.hashCode.
                if (!Intrinsics.areEqual(Float.valueOf(this.progress), Float.valueOf(((Progress) obj).progress))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(this.progress);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("Progress(progress=");
            builder.append(this.progress);
            builder.append(')');
            return builder.toString();
        }
    }
}
