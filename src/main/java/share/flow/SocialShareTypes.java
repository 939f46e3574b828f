/*
 * Value types for social sharing. PostInfo holds a post's id, slug, feed locale and hashtag with
 * value equality. The three enums pair each constant with the external string that getValue
 * returns through ValueHolder.
 */
package share.flow;

import app.controls.ValueHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;


public interface SocialShareTypes {

    public static final class PostInfo {
        public final String postId;
        public final String slug;
        public final String feedLocale;
        public final String hashtag;

        public PostInfo(String postId, String slug, String feedLocale, String hashtag) {
            this.postId = postId;
            this.slug = slug;
            this.feedLocale = feedLocale;
            this.hashtag = hashtag;
        }

        /**
         * All four fields are dereferenced, so hashCode needs them non-null. It folds their string
         * hashes as ((postId * 31 + slug) * 31 + feedLocale) * 31 + hashtag.
         */
        @Override
        public int hashCode() {
            return this.hashtag.hashCode() + (this.feedLocale.hashCode() + (this.slug.hashCode() + this.postId.hashCode() * 31) * 31) * 31;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PostInfo)) {
                return false;
            }
            PostInfo postInfo = (PostInfo) obj;
            // Fields are compared in declaration order with null-safe equality, so equals accepts
            // null fields that hashCode would not.
            if (!Intrinsics.areEqual(this.postId, postInfo.postId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.slug, postInfo.slug)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.feedLocale, postInfo.feedLocale)) {
                return false;
            }
            return Intrinsics.areEqual(this.hashtag, postInfo.hashtag);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("PostInfo(postId=");
            builder.append(this.postId);
            builder.append(", slug=");
            builder.append(this.slug);
            builder.append(", feedLocale=");
            builder.append(this.feedLocale);
            builder.append(", hashtag=");
            return builder.append(this.hashtag).append(')').toString();
        }
    }

    public static enum SocialPlatform implements ValueHolder {
        /**
         * UNKNOWN reports none rather than its own name.
         */
        UNKNOWN("none"),
        TIKTOK("tiktok"),
        INSTAGRAM("instagram");

        /**
         * The companion has no members; its constructor only takes an unused marker.
         */
        public static final SocialPlatformCompanion Companion = new SocialPlatformCompanion(null);
        private final String value;

        private SocialPlatform(String externalName) {
            this.value = externalName;
        }

        @Override
        public String getValue() {
            return this.value;
        }

        public static final class SocialPlatformCompanion {
            public SocialPlatformCompanion(DefaultConstructorMarker marker) {}
        }
    }

    public static enum ProfileField implements ValueHolder {
        NICKNAME("nickname"),
        PHOTO("photo");

        private final String value;

        private ProfileField(String externalName) {
            this.value = externalName;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }

    public static enum CaptureTrigger implements ValueHolder {
        /**
         * Values are in snake case, so TAP_SCREEN reports tap_screen.
         */
        TAP_SCREEN("tap_screen"),
        DEVICE_BUTTONS("device_buttons");

        private final String value;

        private CaptureTrigger(String externalName) {
            this.value = externalName;
        }

        @Override
        public String getValue() {
            return this.value;
        }
    }
}
