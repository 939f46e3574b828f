/*
 * Closed set of timeline update messages. Empty and Dismissed are field-less singletons. Init,
 * UpdateProgress and UpdateColorOverlay are value classes whose equals, hashCode and toString
 * cover every field. A value class equals only instances of its own class with matching fields.
 * The singletons keep identity equality, so their INSTANCE fields should be reused.
 */
package editor.timeline;


import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TimelineUpdate {

    public final static class Empty extends TimelineUpdate {

        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(null);
        }
    }

    public final static class Dismissed extends TimelineUpdate {

        public static final Dismissed INSTANCE = new Dismissed();

        public Dismissed() {
            super(null);
        }
    }

    public final static class Init extends TimelineUpdate {

        public final boolean volumeViewVisible;

        public Init(boolean volumeViewVisible) {
            super(null);
            this.volumeViewVisible = volumeViewVisible;
        }

        public boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Init)) {
                return false;
            }
            return this.volumeViewVisible == ((Init) obj).volumeViewVisible;
        }

        /**
         * Returns 1 when volumeViewVisible is true and 0 otherwise, consistent with equals on that
         * single field.
         */
        public int hashCode() {
            int visibleHash = this.volumeViewVisible ? 1 : 0;
            return visibleHash != 0 ? 1 : visibleHash;
        }

        public java.lang.String toString() {
            StringBuilder sb = new StringBuilder("Init(volumeViewVisible=");
            sb.append(this.volumeViewVisible);
            sb.append(')');
            return sb.toString();
        }
    }

    public final static class UpdateProgress extends TimelineUpdate {

        public final long progressUs;

        public final long durationUs;

        public UpdateProgress(long progressUs, long durationUs) {
            super(null);
            this.progressUs = progressUs;
            this.durationUs = durationUs;
        }

        public boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdateProgress)) {
                return false;
            }
            UpdateProgress updateProgress = (UpdateProgress) obj;
            if (this.progressUs != updateProgress.progressUs) {
                return false;
            }
            return this.durationUs == updateProgress.durationUs;
        }

        /**
         * Computes hash(progressUs) * 31 + hash(durationUs). Progress 1 and duration 2 give 31 + 2
         * = 33, while the swapped pair gives 62 + 1 = 63.
         */
        public int hashCode() {
            int hashCode = Long.hashCode(this.progressUs);
            return Long.hashCode(this.durationUs) + (hashCode * 31);
        }

        public java.lang.String toString() {
            StringBuilder sb = new StringBuilder("UpdateProgress(progressUs=");
            sb.append(this.progressUs);
            sb.append(", durationUs=");
            return sb.append(this.durationUs).append(')').toString();
        }
    }

    public final static class UpdateColorOverlay extends TimelineUpdate {

        /**
         * start and end are stored as given; nothing here checks that start is not after end.
         */
        public final long start;

        public final long end;

        public final boolean isEraser;

        public final int color;

        public UpdateColorOverlay(long start, long end, boolean isEraser, int color) {
            super(null);
            this.start = start;
            this.end = end;
            this.isEraser = isEraser;
            this.color = color;
        }

        public boolean equals(java.lang.Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdateColorOverlay)) {
                return false;
            }
            UpdateColorOverlay updateColorOverlay = (UpdateColorOverlay) obj;
            if (this.start != updateColorOverlay.start) {
                return false;
            }
            if (this.end != updateColorOverlay.end) {
                return false;
            }
            if (this.isEraser != updateColorOverlay.isEraser) {
                return false;
            }
            return this.color == updateColorOverlay.color;
        }

        public int hashCode() {
            int hashCode = Long.hashCode(this.start);
            int hashCode2 = Long.hashCode(this.end);
            int eraserHash = this.isEraser ? 1 : 0;
            // Folds start, end, isEraser and color in that order, multiplying by 31 between steps.
            // Start 0, end 0, isEraser true and color 0 give ((0*31 + 0)*31 + 1)*31 + 0 = 31.
            return Integer.hashCode(this.color) + ((((hashCode2 + (hashCode * 31)) * 31) + (eraserHash != 0 ? 1 : eraserHash)) * 31);
        }

        public java.lang.String toString() {
            StringBuilder sb = new StringBuilder("UpdateColorOverlay(start=");
            sb.append(this.start);
            sb.append(", end=");
            sb.append(this.end);
            sb.append(", isEraser=");
            sb.append(this.isEraser);
            sb.append(", color=");
            return sb.append(this.color).append(')').toString();
        }
    }

    public TimelineUpdate() {
    }

    /**
     * The marker is ignored; each subclass passes null.
     */
    public TimelineUpdate(DefaultConstructorMarker marker) {
    }
}
