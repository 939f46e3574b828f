/*
 * Closed set of editor events, the type carried by EditorStateHolder's save events stream:
 * ShowVideoResult holds the saved video's Uri and file path, and four field-less subclasses mark a
 * save cancelled, failed, in progress or idle.
 */
package app.editor;

import android.net.Uri;

public abstract class EditorEvent {

    public EditorEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public EditorEvent() {
    }

    public static final class ShowVideoResult extends EditorEvent {

        public final Uri uri;
        public final String savedFilePath;

        public ShowVideoResult(Uri uri, String savedFilePath) {
            super(null);
            this.uri = uri;
            this.savedFilePath = savedFilePath;
        }

        /**
         * Value equality on both fields; areEqual treats two nulls as equal and otherwise uses
         * equals.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ShowVideoResult)) return false;
            ShowVideoResult that = (ShowVideoResult) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(uri, that.uri)) return false;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(savedFilePath, that.savedFilePath)) return false;
            return true;
        }

        /**
         * Both fields must be non-null here, since each is dereferenced; the result is 31 times
         * the uri hash plus the path hash.
         */
        @Override
        public int hashCode() {
            int result = uri.hashCode();
            result = 31 * result + savedFilePath.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return new StringBuilder("ShowVideoResult(uri=").append(uri).append(", savedFilePath=")
                    .append(savedFilePath).append(')').toString();
        }
    }

    public static final class SaveVideoCancelled extends EditorEvent {

        /**
         * These subclasses don't override equals, so equality is identity; compare against
         * INSTANCE and reuse it rather than making new instances, which would not match.
         */
        public static final SaveVideoCancelled INSTANCE = new SaveVideoCancelled();

        public SaveVideoCancelled() {
            super(null);
        }
    }

    public static final class SaveVideoFailed extends EditorEvent {

        public static final SaveVideoFailed INSTANCE = new SaveVideoFailed();

        public SaveVideoFailed() {
            super(null);
        }
    }

    public static final class SaveVideoInProgress extends EditorEvent {

        public static final SaveVideoInProgress INSTANCE = new SaveVideoInProgress();

        public SaveVideoInProgress() {
            super(null);
        }
    }

    public static final class SaveVideoIdle extends EditorEvent {

        public static final SaveVideoIdle INSTANCE = new SaveVideoIdle();

        public SaveVideoIdle() {
            super(null);
        }
    }
}
