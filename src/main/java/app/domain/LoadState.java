package app.domain;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Three states: Success with data, Failure with a message and an optional throwable, and Progress
 * with a float. The i_2 constructor treats its int as a default-argument mask for the throwable.
 */
public abstract class LoadState<R> {
    public LoadState() {
    }

    public LoadState(DefaultConstructorMarker marker) {
    }

    public static final class Success<T> extends LoadState<T> {
        public final T data;

        public Success(T t) {
            super((DefaultConstructorMarker) null);
            this.data = t;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Success)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((Success) obj).data)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            T t = this.data;
            if (t == null) {
                return 0;
            }
            return t.hashCode();
        }

        @Override
        public final String toString() {
            StringBuilder c = new StringBuilder("Success(data=");
            c.append(this.data);
            c.append(')');
            return c.toString();
        }
    }

    /**
     * Extends the raw LoadState, so it can be assigned to any LoadState<T> through an unchecked
     * conversion.
     */
    public static final class Failure extends LoadState {
        public final Throwable error;
        public final String message;

        /**
         * The int is a default-argument mask: when bit 2 is set the error defaults to null.
         */
        public Failure(String str, Throwable th, int i) {
            this(str, (i & 2) != 0 ? null : th);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Failure)) {
                    return false;
                }
                Failure failure = (Failure) obj;
                if (!Intrinsics.areEqual(this.message, failure.message) || !Intrinsics.areEqual(this.error, failure.error)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A null message throws NullPointerException here.
            int hashCode = this.message.hashCode() * 31;
            Throwable th = this.error;
            return hashCode + (th == null ? 0 : th.hashCode());
        }

        @Override
        public final String toString() {
            StringBuilder c = new StringBuilder("Fail(message=");
            c.append(this.message);
            c.append(", error=");
            c.append(this.error);
            c.append(')');
            return c.toString();
        }

        public Failure(String str, Throwable th) {
            super((DefaultConstructorMarker) null);
            this.message = str;
            this.error = th;
        }
    }

    public static final class Progress extends LoadState {
        /**
         * No range is enforced. Any float, including negative values or NaN, is stored as given.
         */
        public final float progress;

        public Progress(float f) {
            super((DefaultConstructorMarker) null);
            this.progress = f;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof Progress)) {
                    return false;
                }
                if (!Intrinsics.areEqual(Float.valueOf(this.progress), Float.valueOf(((Progress) obj).progress))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Float.hashCode uses the bit pattern, so 0.0f and -0.0f hash differently.
            return Float.hashCode(this.progress);
        }

        @Override
        public final String toString() {
            StringBuilder c = new StringBuilder("Progress(progress=");
            c.append(this.progress);
            c.append(')');
            return c.toString();
        }
    }
}
