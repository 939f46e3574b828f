/*
 * Result type with three subclasses: Success holding data, Progress holding a long timeUs value,
 * and Failure with no fields. Each case has its own value equality, hashing and readable toString,
 * so two results of the same kind and contents compare equal.
 */
package app.result;


public abstract class Result2<T> {

    public Result2() {

    }

    public static final class Success<T> extends Result2<T> {

        public final T data;

        public Success(T data) {
            this.data = data;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Success)) {
                return false;
            }
            Success<?> other = (Success<?>) o;
            // Null-safe comparison: two Success values with null data are equal, which matches
            // hashCode returning 0 for null.
            return kotlin.jvm.internal.Intrinsics.areEqual(data, other.data);
        }

        @Override
        public int hashCode() {
            T data = this.data;
            return data == null ? 0 : data.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("Success(data=").append(data).append(')').toString();
        }
    }

    public static final class Progress<T> extends Result2<T> {

        public final long timeUs;

        public Progress(long timeUs) {
            this.timeUs = timeUs;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Progress)) {
                return false;
            }
            Progress other = (Progress) o;
            return timeUs == other.timeUs;
        }

        @Override
        public int hashCode() {
            // Hashes only timeUs, the same field equals compares.
            return Long.hashCode(timeUs);
        }

        @Override
        public String toString() {
            return new StringBuilder("Progress(timeUs=").append(timeUs).append(')').toString();
        }
    }

    /**
     * Declared on the raw Result2 type and holds no fields.
     */
    public static final class Failure extends Result2 {

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Failure)) {
                return false;
            }
            // Both checks compare null with null and always pass, so any two Failure instances are
            // equal and share hash code 0.
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public String toString() {
            // Always reports a null message and throwable because the class stores neither.
            return "Fail(message=null, throwable=null)";
        }
    }
}
