package media;

/**
 * Which media a gallery request lets the user pick.
 */
public final class MediaFilter {
    private MediaFilter() {
    }

    /** The picked kind is also the context of the gallery's analytics actions ("photo", "video", "all"). */
    public enum Type implements analyticslogger.AnalyticsLogger.Action {
        PHOTO,
        VIDEO,
        ALL;

        @Override
        public String getValue() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }
}
