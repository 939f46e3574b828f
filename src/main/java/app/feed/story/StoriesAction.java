package app.feed.story;

import android.support.v4.media.b_2;

import app.compat.Objects2;
import app.main.CoroutineUtilsKt;
import app.strings.StringBuilderUtil;
import app.ui.base.UiText;

/**
 * One-shot actions handed to the stories fragment.
 */
public abstract class StoriesAction {

    public static final class Dismiss extends StoriesAction {
        /**
         * Dismiss carries no data and keeps Object's equals, so comparisons match only this shared
         * instance.
         */
        public static final Dismiss instance = new Dismiss();

        public Dismiss() {
            super((CoroutineUtilsKt) null);
        }
    }

    public static final class OpenUrl extends StoriesAction {
        public final String url;

        public OpenUrl(String str) {
            super((CoroutineUtilsKt) null);
            this.url = str;
        }

        @Override
        public boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenUrl)) {
                return false;
            }
            OpenUrl openUrl = (OpenUrl) obj;
            if (!Objects2.equal(this.url, openUrl.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Expects a non-null url, because hashing dereferences it.
            return this.url.hashCode();
        }

        @Override
        public java.lang.String toString() {
            return StringBuilderUtil.appendValue(b_2.a("OpenUrl(url="), this.url, ')');
        }
    }

    public static final class ShowMessage extends StoriesAction {
        public final UiText message;

        public ShowMessage(UiText uiText) {
            super((CoroutineUtilsKt) null);
            this.message = uiText;
        }

        @Override
        public boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowMessage)) {
                return false;
            }
            ShowMessage showMessage = (ShowMessage) obj;
            if (!Objects2.equal(this.message, showMessage.message)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Expects a non-null message, because hashing dereferences it.
            return this.message.hashCode();
        }

        @Override
        public java.lang.String toString() {
            // The printed label is "text=", not the field name "message".
            StringBuilder builder = b_2.a("ShowMessage(text=");
            builder.append(this.message);
            builder.append(')');
            return builder.toString();
        }
    }

    public StoriesAction(CoroutineUtilsKt marker) {
    }

    public StoriesAction() {
    }
}
