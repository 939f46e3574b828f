/*
 * Closed set of one-shot events that the media import flow emits for its screen. Two are stateless
 * markers, Dismissed and Idle. Four carry data: opening the video editor, showing the camera or
 * directory picker, reporting a failed import, and taking a photo. Each carrier defines equals,
 * hashCode and toString over its fields, so two events with the same fields compare equal. The
 * markers are shared through INSTANCE and compare by reference.
 */
package app.gallery.mediaimport;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import com.velbero.app.feature.gallery.ui.media.MediaGalleryViewModel;

import app.gallery.DirectoryId;

import app.effects2.MediaScope;
import app.effects2.SourceType;

public abstract class MediaImportEvent {
    /**
     * Both constructors do nothing; subclasses call the marker form with null.
     */
    public MediaImportEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public MediaImportEvent() {
    }

    public static final class Dismissed extends MediaImportEvent {
        /**
         * Built once in the static block; Dismissed has no equals override, so a separately
         * constructed Dismissed would not equal this instance.
         */
        public static final MediaImportEvent.Dismissed INSTANCE;

        static {
            MediaImportEvent.Dismissed dismissed = new MediaImportEvent.Dismissed();
            INSTANCE = dismissed;
        }

        public Dismissed() {
            super(null);
        }
    }

    public static final class Idle extends MediaImportEvent {
        /**
         * As with Dismissed, equality is by reference, so checks must go against INSTANCE.
         */
        public static final MediaImportEvent.Idle INSTANCE;

        static {
            MediaImportEvent.Idle idle = new MediaImportEvent.Idle();
            INSTANCE = idle;
        }

        public Idle() {
            super(null);
        }
    }

    public static final class OpenVideoEditor extends MediaImportEvent {
        /**
         * Compared by reference in equals; hashCode calls hashCode on both mode and uri, so
         * neither may be null.
         */
        public final SourceType mode;
        public final String uri;

        public OpenVideoEditor(SourceType sourceType, String string) {
            super(null);
            this.mode = sourceType;
            this.uri = string;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof MediaImportEvent.OpenVideoEditor)) {
                return false;
            }
            MediaImportEvent.OpenVideoEditor other = (MediaImportEvent.OpenVideoEditor) object;
            if (this.mode != other.mode) {
                return false;
            }
            // Intrinsics.areEqual treats two null uris as equal and otherwise defers to
            // String.equals.
            if (!Intrinsics.areEqual(this.uri, other.uri)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The usual 31-multiplier combination: if mode hashed to 7 and uri to 3, the result is
            // 7 * 31 + 3 = 220.
            return this.mode.hashCode() * 31 + this.uri.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("OpenVideoEditor(mode=").append(this.mode).append(", uri=").append(this.uri).append(')').toString();
        }
    }

    public static final class ShowCameraPicker extends MediaImportEvent {
        public final MediaScope filter;

        public ShowCameraPicker(MediaScope mediaScope) {
            super(null);
            this.filter = mediaScope;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof MediaImportEvent.ShowCameraPicker)) {
                return false;
            }
            // Compared by reference, like mode in OpenVideoEditor and reason in ShowImportFailed.
            return this.filter == ((MediaImportEvent.ShowCameraPicker) object).filter;
        }

        @Override
        public int hashCode() {
            return this.filter.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("ShowCameraPicker(filter=").append(this.filter).append(')').toString();
        }
    }

    public static final class ShowDirectoryPicker extends MediaImportEvent {
        /**
         * Directory identifier held as a raw long; equality and printing go through DirectoryId
         * rather than plain long operations.
         */
        public final long id;
        public final MediaScope mediaItemFilter;

        public ShowDirectoryPicker(long l, MediaScope mediaScope, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            super(null);
            this.id = l;
            this.mediaItemFilter = mediaScope;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof MediaImportEvent.ShowDirectoryPicker)) {
                return false;
            }
            MediaImportEvent.ShowDirectoryPicker other = (MediaImportEvent.ShowDirectoryPicker) object;
            // Ids are compared through DirectoryId.valuesEqual first, and the filter is checked
            // only when the ids match.
            if (!DirectoryId.valuesEqual(this.id, other.id)) {
                return false;
            }
            return this.mediaItemFilter == other.mediaItemFilter;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.id) * 31 + this.mediaItemFilter.hashCode();
        }

        @Override
        public String toString() {
            // The id is printed through DirectoryId.formatValue, not as the raw number.
            return new StringBuilder("ShowDirectoryPicker(id=").append((Object) DirectoryId.formatValue(this.id)).append(", mediaItemFilter=").append(this.mediaItemFilter).append(')').toString();
        }
    }

    public static final class ShowImportFailed extends MediaImportEvent {
        public final MediaGalleryViewModel.ErrorKind reason;

        public ShowImportFailed(MediaGalleryViewModel.ErrorKind errorKind) {
            super(null);
            this.reason = errorKind;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof MediaImportEvent.ShowImportFailed)) {
                return false;
            }
            return this.reason == ((MediaImportEvent.ShowImportFailed) object).reason;
        }

        @Override
        public int hashCode() {
            return this.reason.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("ShowImportFailedDialog(reason=").append(this.reason).append(')').toString();
        }
    }

    public static final class TakePhoto extends MediaImportEvent {
        /**
         * Where the captured photo is to be written; equals accepts null on both sides, but
         * hashCode needs it non-null.
         */
        public final Uri outputUri;

        public TakePhoto(Uri uri) {
            super(null);
            this.outputUri = uri;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof MediaImportEvent.TakePhoto)) {
                return false;
            }
            MediaImportEvent.TakePhoto other = (MediaImportEvent.TakePhoto) object;
            if (!Intrinsics.areEqual(this.outputUri, other.outputUri)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.outputUri.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder("TakePhoto(outputUri=").append(this.outputUri).append(')').toString();
        }
    }
}
