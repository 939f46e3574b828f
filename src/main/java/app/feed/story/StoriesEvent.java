package app.feed.story;

import android.support.v4.media.b_2;

import androidx.recyclerview.widget.t_2;

import app.compat.Objects2;
import app.main.CoroutineUtilsKt;
import app.strings.StringBuilderUtil;

import com.velbero.app.feature.feed.ui.story.StoriesViewModel;

/**
 * Events sent from the stories view model to the story view.
 */
public abstract class StoriesEvent {

    public static final class PausePlayback extends StoriesEvent {
        public final StoriesViewModel.StoriesItemModelWrapper story;

        public PausePlayback(StoriesViewModel.StoriesItemModelWrapper storiesItemModelWrapper) {
            super((CoroutineUtilsKt) null);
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
            if (!Objects2.equal(this.story, pausePlayback.story)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            StoriesViewModel.StoriesItemModelWrapper storiesItemModelWrapper = this.story;
            // A null story is allowed and hashes to 0.
            return storiesItemModelWrapper == null ? 0 : storiesItemModelWrapper.hashCode();
        }

        @Override
        public java.lang.String toString() {
            StringBuilder builder = b_2.a("PausePlayback(story=");
            builder.append(this.story);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class SetAutoPlay extends StoriesEvent {
        public final boolean autoPlay;

        public SetAutoPlay(boolean autoPlay) {
            super((CoroutineUtilsKt) null);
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
            // Gives 1 for true and 0 for false, the same as the int value itself.
            return autoPlay != 0 ? 1 : autoPlay;
        }

        @Override
        public java.lang.String toString() {
            return t_2.a(b_2.a("SetAutoPlay(autoPlay="), this.autoPlay, ')');
        }
    }

    /**
     * Two downloads are equal only when both id and url match.
     */
    public static final class StartDownload extends StoriesEvent {
        public final String id;
        public final String url;

        public StartDownload(String str, String str2) {
            super((CoroutineUtilsKt) null);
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
            if (!Objects2.equal(this.id, startDownload.id)) {
                return false;
            }
            if (!Objects2.equal(this.url, startDownload.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hash is 31 * id + url. For example, an id hash of 1 and a url hash of 2 give 33.
            // Both fields must be non-null.
            return this.url.hashCode() + (this.id.hashCode() * 31);
        }

        @Override
        public java.lang.String toString() {
            StringBuilder builder = b_2.a("StartDownload(id=");
            builder.append(this.id);
            builder.append(", url=");
            return StringBuilderUtil.appendValue(builder, this.url, ')');
        }
    }

    public static final class StartPlayback extends StoriesEvent {
        public final StoriesViewModel.StoriesItemModelWrapper story;

        public StartPlayback(StoriesViewModel.StoriesItemModelWrapper storiesItemModelWrapper) {
            super((CoroutineUtilsKt) null);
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
            if (!Objects2.equal(this.story, startPlayback.story)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            StoriesViewModel.StoriesItemModelWrapper storiesItemModelWrapper = this.story;
            // A null story is allowed and hashes to 0.
            return storiesItemModelWrapper == null ? 0 : storiesItemModelWrapper.hashCode();
        }

        @Override
        public java.lang.String toString() {
            StringBuilder builder = b_2.a("StartPlayback(story=");
            builder.append(this.story);
            builder.append(')');
            return builder.toString();
        }
    }

    public StoriesEvent(CoroutineUtilsKt marker) {
    }

    public StoriesEvent() {
    }
}
