/*
 * A closed set of one-shot actions a stories screen can take: close, open a link, or show a
 * message. Dismiss is a stateless singleton. OpenUrl and ShowMessage each carry one value and
 * compare, hash and print by it, so two actions with equal payloads are equal.
 */
package app.feed.story;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.ui.base.UiText;

public abstract class StoriesAction {

    public static final class Dismiss extends StoriesAction {
        /**
         * Both static fields point to the same object, and Dismiss has no equals override, so
         * compare it by identity or instanceof.
         */
        public static final Dismiss instance = new Dismiss();
        public static final Dismiss INSTANCE = instance;

        public Dismiss() {
            super((DefaultConstructorMarker) null);
        }
    }

    public static final class OpenUrl extends StoriesAction {
        public final String url;

        public OpenUrl(String str) {
            super((DefaultConstructorMarker) null);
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
            if (!Intrinsics.areEqual(this.url, openUrl.url)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Throws NullPointerException on a null url, although equals accepts a null url
            // through Intrinsics.areEqual.
            return this.url.hashCode();
        }

        @Override
        public java.lang.String toString() {
            return new StringBuilder("OpenUrl(url=").append(this.url).append(')').toString();
        }
    }

    public static final class ShowMessage extends StoriesAction {
        public final UiText message;

        public ShowMessage(UiText uiText) {
            super((DefaultConstructorMarker) null);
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
            if (!Intrinsics.areEqual(this.message, showMessage.message)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        @Override
        public java.lang.String toString() {
            // The label printed is text although the field is message, so logs show
            // ShowMessage(text=...).
            StringBuilder builder = new StringBuilder("ShowMessage(text=");
            builder.append(this.message);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * The marker parameter is ignored. Each subclass passes null to reach this constructor.
     */
    public StoriesAction(DefaultConstructorMarker marker) {
    }

    public StoriesAction() {
    }
}
