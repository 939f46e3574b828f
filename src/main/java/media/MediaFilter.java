package media;

/**
 * Which media a gallery request lets the user pick.
 */
public final class MediaFilter {
    private MediaFilter() {
    }

    public enum Type {
        PHOTO,
        VIDEO,
        ALL
    }
}
