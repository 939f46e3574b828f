package work;

import android.annotation.SuppressLint;

/**
 * The outcome of a unit of work: success, failure or still in progress.
 */
public interface WorkerResults {
    /**
     * Success and InProgress hold no state, so one shared instance of each serves every caller.
     */
    @SuppressLint("SyntheticAccessor")
    Result2.Success                SUCCESS                 = new Result2.Success();
    @SuppressLint("SyntheticAccessor")
    Result2.InProgress             IN_PROGRESS             = new Result2.InProgress();

    abstract class Result2 {

    public static final class Success extends Result2 {

        public Success(){}

        @Override
        public String toString() {
            return "SUCCESS";
        }
    }

    /**
     * A failed result, holding the error that caused it.
     */
    public static final class Failure extends Result2 {

        public final Throwable cause;

        public Failure(Throwable cause) {
            this.cause = cause;
        }

        @Override
        public String toString() {
            // Cause must be non-null, or this throws NullPointerException. A null message prints
            // as "FAILURE (null)".
            return String.format("FAILURE (%s)",cause.getMessage());
        }
    }

    public static final class InProgress extends Result2 {

        @Override
        public String toString() {
            return "IN_PROGRESS";
        }
    }
}
}
