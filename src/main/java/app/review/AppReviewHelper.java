package app.review;

import app.trace.StackTraceFilter;

/**
 * The version data the rate-us and share screens attach to a review mail.
 */
public class AppReviewHelper extends StackTraceFilter {
    public AppReviewHelper() {
        super();
    }
}
