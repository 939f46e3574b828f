/*
 * Events the stories view model emits: start or pause a given story, switch autoplay on or off,
 * and start a download of a URL under an id. Each case is an immutable value class whose equals,
 * hashCode and toString cover all its fields, so two events with the same fields are equal. The
 * abstract base has only a marker constructor and a no-argument constructor, and the four nested
 * classes are the only subclasses here.
 */
package app.feed.story;



import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

public abstract class StoriesEvent {

    public static final class PausePlayback extends StoriesEvent {
        /**
         * May be null. equals and hashCode both handle a null story, which hashes to 0.
         */
        public final StoriesViewModel.StoriesItemModelWrapper story;

        public PausePlayback(StoriesViewModel.StoriesItemModelWrapper storiesItemModelWrapper) {
            super((DefaultConstructorMarker) null);
            this.story = storiesItemModelWrapper;
        }

        @Override
        public boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PausePlayback)) {
                return false;
            }
            PausePlayback pausePlayback = (PausePlayback) obj;
            // Intrinsics.areEqual treats two null stories as equal and otherwise defers to the
            // wrapper's own equals.
            if (!Intrinsics.areEqual(this.story, pausePlayback.story)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            StoriesViewModel.StoriesItemModelWrapper storiesItemModelWrapper = this.story;
            return storiesItemModelWrapper == null ? 0 : storiesItemModelWrapper.hashCode();
        }

        @Override
        public java.lang.String toString() {
            StringBuilder builder = new StringBuilder("PausePlayback(story=");
            builder.append(this.story);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class SetAutoPlay extends StoriesEvent {
        public final boolean autoPlay;

        public SetAutoPlay(boolean autoPlay) {
            super((DefaultConstructorMarker) null);
            this.autoPlay = autoPlay;
        }

        @Override
        public boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SetAutoPlay)) {
                return false;
            }
            if (this.autoPlay != ((SetAutoPlay) obj).autoPlay) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int autoPlay = this.autoPlay ? 1 : 0;
            // true hashes to 1 and false to 0. The conditional returns 1 for any non-zero value,
            // and here that value can only be 1, so the value is kept as is.
            return autoPlay != 0 ? 1 : autoPlay;
        }

        @Override
        public java.lang.String toString() {
            return new StringBuilder("SetAutoPlay(autoPlay=").append(this.autoPlay).append(')').toString();
        }
    }

    public static final class StartDownload extends StoriesEvent {
        /**
         * Both id and url must be non-null for hashCode, which calls hashCode on each without a
         * null check.
         */
        public final String id;
        public final String url;

        public StartDownload(String str, String str2) {
            super((DefaultConstructorMarker) null);
            this.id = str;
            this.url = str2;
        }

        @Override
        public boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StartDownload)) {
                return false;
            }
            StartDownload startDownload = (StartDownload) obj;
            if (!Intrinsics.areEqual(this.id, startDownload.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, startDownload.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the 31-multiplier combine: the hash of id times 31, plus the hash of url. For
            // example, id "a" (97) and url "b" (98) give 97*31+98 = 3105, and swapping them gives
            // 98*31+97 = 3135.
            return this.url.hashCode() + (this.id.hashCode() * 31);
        }

        @Override
        public java.lang.String toString() {
            StringBuilder builder = new StringBuilder("StartDownload(id=");
            builder.append(this.id);
            builder.append(", url=");
            return builder.append(this.url).append(')').toString();
        }
    }

    public static final class StartPlayback extends StoriesEvent {
        /**
         * Follows the same null rules as PausePlayback.story: may be null, and hashes to 0 when
         * null.
         */
        public final StoriesViewModel.StoriesItemModelWrapper story;

        public StartPlayback(StoriesViewModel.StoriesItemModelWrapper storiesItemModelWrapper) {
            super((DefaultConstructorMarker) null);
            this.story = storiesItemModelWrapper;
        }

        @Override
        public boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StartPlayback)) {
                return false;
            }
            StartPlayback startPlayback = (StartPlayback) obj;
            if (!Intrinsics.areEqual(this.story, startPlayback.story)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            StoriesViewModel.StoriesItemModelWrapper storiesItemModelWrapper = this.story;
            return storiesItemModelWrapper == null ? 0 : storiesItemModelWrapper.hashCode();
        }

        @Override
        public java.lang.String toString() {
            StringBuilder builder = new StringBuilder("StartPlayback(story=");
            builder.append(this.story);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * The marker is ignored. Each nested class passes null to call this constructor.
     */
    public StoriesEvent(DefaultConstructorMarker marker) {
    }

    public StoriesEvent() {
    }
}
