/*
 * Models the one-shot events the feed sends to its view: two data-less singletons and three value
 * classes that carry flags or texts. In each value class, equals, hashCode and toString read only
 * the primary fields. The duplicate alias fields are filled from the same constructor arguments,
 * so they never change equality or hashing.
 */
package app.feed3;


import app.ui.base.UiText;

/**
 * Every subclass calls this constructor with null; the marker is ignored, so it behaves exactly
 * like the no-argument one.
 */
public abstract class FeedEvent {
    public FeedEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public FeedEvent() {
    }

    /**
     * Hidden carries no data and keeps Object's identity equals, so only INSTANCE equals INSTANCE;
     * a separately constructed Hidden is not equal to it.
     */
    public static final class Hidden extends FeedEvent {

        public static final Hidden INSTANCE = new Hidden();

        public Hidden() {
            super(null);
        }
    }

    /**
     * Like Hidden: no fields, identity equality, and one shared INSTANCE to compare against.
     */
    public static final class Idle extends FeedEvent {

        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class MutePlayer extends FeedEvent {

        public final boolean mute;

        public final boolean fromUser;
        /** The same values under the names the feed view's event observer reads. */
        public final boolean muted;
        public final boolean userAction;

        /**
         * z fills both mute and muted, and z2 fills both fromUser and userAction, so each pair
         * always holds the same value.
         */
        public MutePlayer(boolean z, boolean z2) {
            super(null);
            this.mute = z;
            this.fromUser = z2;
            this.muted = z;
            this.userAction = z2;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MutePlayer)) {
                return false;
            }
            MutePlayer mutePlayer = (MutePlayer) obj;
            return this.mute == mutePlayer.mute && this.fromUser == mutePlayer.fromUser;
        }

        @Override
        public int hashCode() {
            int muteBit = this.mute ? 1 : 0;
            // The hash is 31 times the mute bit plus the fromUser bit. mute=true with
            // fromUser=false gives 31 and both true give 32, so the four cases map to 0, 1, 31 and
            // 32 and never collide.
            int muteHash = (muteBit != 0 ? 1 : muteBit) * 31;
            int fromUserBit = this.fromUser ? 1 : 0;
            return muteHash + (fromUserBit == 0 ? fromUserBit : 1);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("MutePlayer(mute=");
            builder.append(this.mute);
            builder.append(", fromUser=");
            return builder.append(this.fromUser).append(')').toString();
        }
    }

    public static final class ScrollToTop extends FeedEvent {

        public final boolean smoothScroll;
        /** The same flag under the name the feed view's event observer reads. */
        public final boolean smooth;

        public ScrollToTop(boolean z) {
            super(null);
            this.smoothScroll = z;
            this.smooth = z;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ScrollToTop)) {
                return false;
            }
            return this.smoothScroll == ((ScrollToTop) obj).smoothScroll;
        }

        @Override
        public int hashCode() {
            // The hash is simply 1 when smoothScroll is true and 0 when false, matching the single
            // field equals compares.
            boolean z = this.smoothScroll;
            if (z) {
                return 1;
            }
            return z ? 1 : 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ScrollToTop(smoothScroll=");
            return builder.append(this.smoothScroll).append(')').toString();
        }
    }

    public static final class ShowMessageOverlay extends FeedEvent {

        public final UiText title;

        public final UiText text;
        /** The text under the name the feed view's event observer reads. */
        public final UiText message;

        /**
         * text is also stored as message; only title and text take part in equals, hashCode and
         * toString.
         */
        public ShowMessageOverlay(UiText title, UiText text) {
            super(null);
            this.title = title;
            this.text = text;
            this.message = text;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowMessageOverlay)) {
                return false;
            }
            ShowMessageOverlay overlay = (ShowMessageOverlay) obj;
            return kotlin.jvm.internal.Intrinsics.areEqual(this.title, overlay.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.text, overlay.text);
        }

        @Override
        public int hashCode() {
            // Both texts must be non-null here because their hashCode is called directly, while
            // equals compares them through areEqual, which tolerates nulls.
            return this.text.hashCode() + (this.title.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ShowMessageOverlay(title=");
            builder.append(this.title);
            builder.append(", text=");
            builder.append(this.text);
            builder.append(')');
            return builder.toString();
        }
    }
}
