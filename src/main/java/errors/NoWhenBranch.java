package errors;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thrown when a value reaches no branch of an exhaustive check (the editor's observers throw it
 * for an event type they don't know). It is the same failure as Kotlin's
 * NoWhenBranchMatchedException, so it can be caught as that.
 */
public class NoWhenBranch extends NoWhenBranchMatchedException {
    public NoWhenBranch() {
        super();
    }
}
