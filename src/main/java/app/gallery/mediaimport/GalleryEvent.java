/*
 * Each gallery outcome is its own subclass. ImportVideo and ImportPhoto each carry a uri string
 * and compare by value, while ScrollToTop carries nothing and is compared through its shared
 * instance.
 */
package app.gallery.mediaimport;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gallery outcomes: import a video, import a photo, or scroll the list back to the top.
 */
public abstract class GalleryEvent {
    public GalleryEvent() {
    }

    /**
     * Subclasses pass null, which selects this overload; the marker argument is ignored.
     */
    public GalleryEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final class ImportVideo extends GalleryEvent {
        public final String uri;

        public ImportVideo(String str) {
            super(null);
            this.uri = str;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // An ImportPhoto with the same uri is not equal, since the check is on the exact
            // class.
            if (!(obj instanceof ImportVideo)) {
                return false;
            }
            return Intrinsics.areEqual(this.uri, ((ImportVideo) obj).uri);
        }

        @Override
        public int hashCode() {
            // hashCode dereferences uri, so it needs a non-null uri, even though equals accepts
            // null through areEqual.
            return this.uri.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("ImportVideo(uri=").append(this.uri).append(')').toString();
        }
    }

    public static final class ImportPhoto extends GalleryEvent {
        public final String uri;

        public ImportPhoto(String str) {
            super(null);
            this.uri = str;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ImportPhoto)) {
                return false;
            }
            return Intrinsics.areEqual(this.uri, ((ImportPhoto) obj).uri);
        }

        @Override
        public int hashCode() {
            return this.uri.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("ImportPhoto(uri=").append(this.uri).append(')').toString();
        }
    }

    public static final class ScrollToTop extends GalleryEvent {
        /**
         * ScrollToTop has no equals override. Compare against instance, because a newly built
         * object is never equal to it.
         */
        public static final ScrollToTop instance = new ScrollToTop();
        /**
         * INSTANCE is the same object as instance, so either name works for the identity
         * comparison.
         */
        public static final ScrollToTop INSTANCE = instance;

        public ScrollToTop() {
            super(null);
        }
    }
}
