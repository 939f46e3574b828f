/*
 * Media attached to a post or story: an Image or Video with a URL, or the None singleton for no
 * media. Every subtype answers getUrl, so callers can read a URL without checking the type first.
 * Image and Video compare and hash by URL alone.
 */
package feed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Media {

    /**
     * Still image whose equality rests only on url. An Image and a Video with the same url stay
     * unequal because of the instanceof check.
     */
    public static final class Image extends Media {
        public final String url;

        public Image(String url) {
            super(null);
            this.url = url;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Image)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, ((Image) obj).url)) {
                return false;
            }
            return true;
        }

        @Override
        public final String getUrl() {
            return this.url;
        }

        public final int hashCode() {
            return this.url.hashCode();
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("Image(url=");
            return sb.append(this.url).append(')').toString();
        }
    }

    /**
     * No media. getUrl yields the empty string instead of null. Because None keeps Object's
     * equals, only the shared INSTANCE is equal to itself.
     */
    public static final class None extends Media {
        public static final None INSTANCE = new None();

        public None() {
            super(null);
        }

        @Override
        public final String getUrl() {
            return "";
        }

        public final String toString() {
            return "None";
        }
    }

    /**
     * Video counterpart of Image, with the same url-only equality and hash.
     */
    public static final class Video extends Media {
        public final String url;

        public Video(String url) {
            super(null);
            this.url = url;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Video)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, ((Video) obj).url)) {
                return false;
            }
            return true;
        }

        @Override
        public final String getUrl() {
            return this.url;
        }

        public final int hashCode() {
            return this.url.hashCode();
        }

        public final String toString() {
            StringBuilder sb = new StringBuilder("Video(url=");
            return sb.append(this.url).append(')').toString();
        }
    }

    public Media(DefaultConstructorMarker marker) {
    }

    public abstract String getUrl();
}
