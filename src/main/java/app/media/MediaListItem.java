/*
 * Models the rows of a media list: fixed bottom-space and camera rows, an empty placeholder, real
 * media entries and sample entries. Each row reports a stable id through getStableId, which
 * MediaItemDiffCallback uses to pair old and new rows. The two fixed rows return constant ids,
 * EmptyItem returns null, and the two entry types return their own id. The entry types are value
 * objects whose equals and hashCode cover every field. Each offers copy$default, which rebuilds an
 * entry from a bit mask that chooses which fields come from the source.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.base.UiText;


import java.util.Objects;

public abstract class MediaListItem {

    public MediaListItem(DefaultConstructorMarker ignored) {}

    public MediaListItem() {}

    /**
     * Identity key for list diffing; it may be null, as EmptyItem shows.
     */
    public abstract String getStableId();

    /**
     * Singleton row whose stable id is the constant "_bottom_space", so the diff pairs it with any
     * other BottomSpaceItem.
     */
    public static final class BottomSpaceItem extends MediaListItem {
        public static final BottomSpaceItem INSTANCE = new BottomSpaceItem();

        public BottomSpaceItem() {
            super(null);
        }

        @Override
        public String getStableId() {
            return "_bottom_space";
        }
    }

    /**
     * Singleton row with the constant id "_camera".
     */
    public static final class CameraItem extends MediaListItem {
        public static final CameraItem INSTANCE = new CameraItem();

        public CameraItem() {
            super(null);
        }

        @Override
        public String getStableId() {
            return "_camera";
        }
    }

    /**
     * There is no INSTANCE field here; each new EmptyItem() is a separate object that still equals
     * every other.
     */
    public static final class EmptyItem extends MediaListItem {

        /**
         * Returning null makes all EmptyItem rows share one identity under MediaItemDiffCallback.
         */
        @Override
        public String getStableId() {
            return null;
        }

        /**
         * Any two EmptyItem objects are equal, since the class has no fields.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmptyItem)) {
                return false;
            }
            Objects.requireNonNull((EmptyItem) obj);
            return true;
        }


        @Override
        public int hashCode() {
            // Integer.hashCode(0) is 0, a constant that agrees with equals treating all instances
            // alike.
            return Integer.hashCode(0);
        }

        @Override
        public String toString() {
            // Fixed text, because the class holds no value to print.
            return "Empty(textResId=0)";
        }
    }

    /**
     * A real media entry; all four strings must be non-null, because hashCode dereferences each
     * one.
     */
    public static final class MediaItem extends MediaListItem {
        public final String id;
        public final String uri;
        // Duration of the video item (formatted).
        public final String formattedDuration;
        public final String formattedDate;
        public final boolean isVideo;
        public final boolean selected;

        public MediaItem(String id, String uri, String formattedDuration, String formattedDate, boolean isVideo, boolean selected) {
            super(null);
            this.id = id;
            this.uri = uri;
            this.formattedDuration = formattedDuration;
            this.formattedDate = formattedDate;
            this.isVideo = isVideo;
            this.selected = selected;
        }

        /**
         * Bit 1 selects id, 2 uri, 4 formattedDuration, 8 formattedDate, 16 isVideo and 32
         * selected; a set bit copies that field from mediaItem. For isVideo and selected, a clear
         * bit keeps the passed argument. With mask 31 and selected true, every field except
         * selected comes from mediaItem, and the copy is marked selected.
         */
        public static MediaItem copy$default(MediaItem mediaItem, String id, String uri, String formattedDuration, String formattedDate, boolean isVideo, boolean selected, int mask) {
            String copyId;
            String copyUri;
            String copyDuration;
            String copyDate;
            if ((mask & 1) != 0) {
                copyId = mediaItem.id;
            } else {
                copyId = null;
            }
            if ((mask & 2) != 0) {
                copyUri = mediaItem.uri;
            } else {
                copyUri = null;
            }
            if ((mask & 4) != 0) {
                copyDuration = mediaItem.formattedDuration;
            } else {
                copyDuration = null;
            }
            if ((mask & 8) != 0) {
                copyDate = mediaItem.formattedDate;
            } else {
                copyDate = null;
            }
            if ((mask & 16) != 0) {
                isVideo = mediaItem.isVideo;
            }
            if ((mask & 32) != 0) {
                selected = mediaItem.selected;
            }

            MediaItem mediaItem2 = new MediaItem(copyId, copyUri, copyDuration, copyDate, isVideo, selected);
            return mediaItem2;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MediaItem)) {
                return false;
            }
            MediaItem mediaItem = (MediaItem) obj;
            // equals checks all six fields, so toggling selected yields an unequal item and
            // DiffUtil re-binds that row.
            if (!Intrinsics.areEqual(this.id, mediaItem.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.uri, mediaItem.uri)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.formattedDuration, mediaItem.formattedDuration)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.formattedDate, mediaItem.formattedDate)) {
                return false;
            }
            if (this.isVideo != mediaItem.isVideo) {
                return false;
            }
            if (this.selected != mediaItem.selected) {
                return false;
            }
            return true;
        }

        @Override
        public String getStableId() {
            return this.id;
        }


        @Override
        public int hashCode() {
            // Folds id, uri, formattedDuration and formattedDate with the multiplier 31 (the
            // leading 0 * 31 adds nothing), then adds the two flags as 0 or 1; a null string
            // throws NullPointerException.
            return (this.selected ? 1 : 0) + (((this.isVideo ? 1 : 0) +
                    (((((((this.id.hashCode() +
                                                                  (0 * 31)) * 31) + this.uri.hashCode()) * 31) + this.formattedDuration.hashCode()) * 31) + this.formattedDate.hashCode()) * 31) * 31);
        }

        @Override
        public String toString() {
            StringBuilder a = new StringBuilder("Media(id=");
            a.append(this.id);
            a.append(", uri=");
            a.append(this.uri);
            a.append(", formattedDuration=");
            a.append(this.formattedDuration);
            a.append(", formattedDate=");
            a.append(this.formattedDate);
            a.append(", isVideo=");
            a.append(this.isVideo);
            a.append(", selected=");
            return a.append(this.selected).append(')').toString();
        }
    }

    /**
     * A sample entry with a thumbnail and a UiText title; uri is the only field hashCode allows to
     * be null.
     */
    public static final class SampleMediaItem extends MediaListItem {
        public final String id;
        public final String uri;
        public final String thumbUri;
        public final UiText title;
        public final boolean selected;

        public SampleMediaItem(String id, String uri, String thumbUri, UiText title, boolean selected) {
            super(null);
            this.id = id;
            this.uri = uri;
            this.thumbUri = thumbUri;
            this.title = title;
            this.selected = selected;
        }

        /**
         * Bit 1 selects id, 2 uri, 4 thumbUri, 8 title and 16 selected, and a set bit takes that
         * field from sampleMediaItem. For uri and selected, a clear bit keeps the passed argument.
         * Mask 15 with selected false therefore copies the entry and only clears its selection.
         */
        public static SampleMediaItem copy$default(SampleMediaItem sampleMediaItem, String id, String uri, String thumbUri, UiText title, boolean selected, int mask) {
            String copyThumbUri;
            String copyUri;
            String copyId;
            UiText copyTitle;
            if ((mask & 1) != 0) {
                copyId = sampleMediaItem.id;
            } else {
                copyId = null;
            }
            if ((mask & 2) != 0) {
                copyUri = sampleMediaItem.uri;
            } else {
                copyUri = uri;
            }
            if ((mask & 4) != 0) {
                copyThumbUri = sampleMediaItem.thumbUri;
            } else {
                copyThumbUri = null;
            }
            if ((mask & 8) != 0) {
                copyTitle = sampleMediaItem.title;
            } else {
                copyTitle = null;
            }
            if ((mask & 16) != 0) {
                selected = sampleMediaItem.selected;
            }

            Objects.requireNonNull(sampleMediaItem);
            return new SampleMediaItem(copyId, copyUri, copyThumbUri, copyTitle, selected);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SampleMediaItem)) {
                return false;
            }
            SampleMediaItem sampleMediaItem = (SampleMediaItem) obj;
            // equals compares all five fields, so a changed title or thumbnail counts as changed
            // content.
            if (!Intrinsics.areEqual(this.id, sampleMediaItem.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.uri, sampleMediaItem.uri)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.thumbUri, sampleMediaItem.thumbUri)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, sampleMediaItem.title)) {
                return false;
            }
            if (this.selected != sampleMediaItem.selected) {
                return false;
            }
            return true;
        }

        @Override
        public String getStableId() {
            return this.id;
        }


        @Override
        public int hashCode() {
            String str = this.uri;
            // A null uri hashes as 0, while a null id, thumbUri or title throws
            // NullPointerException.
            int uriHash = str == null ? 0 : str.hashCode();
            return (this.selected ? 1 : 0) +
                    ((this.title.hashCode() +
                            ((((this.id.hashCode() * 31) + uriHash) * 31) + this.thumbUri.hashCode()) * 31) * 31);
        }

        @Override
        public String toString() {
            StringBuilder a = new StringBuilder("SampleMedia(id=");
            a.append(this.id);
            a.append(", uri=");
            a.append(this.uri);
            a.append(", thumbUri=");
            a.append(this.thumbUri);
            a.append(", title=");
            a.append(this.title);
            a.append(", selected=");
            return a.append(this.selected).append(')').toString();
        }
    }
}
