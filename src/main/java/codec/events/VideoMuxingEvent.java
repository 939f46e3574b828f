/*
 * Two value events, one for muxing progress and one for completion, each holding a single long
 * time value. Equality and hashing use only that value and the event's class. Two events of the
 * same kind with equal times are equal, while a progress event and a completed event with the same
 * time are not.
 */
package codec.events;


import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class VideoMuxingEvent {

    public static final class VideoMuxingCompleted extends VideoMuxingEvent {

        public final long endTimeUs;

        public VideoMuxingCompleted(long endTimeUs) {
            super(null);
            this.endTimeUs = endTimeUs;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VideoMuxingEvent.VideoMuxingCompleted)) {
                return false;
            }
            return this.endTimeUs == ((VideoMuxingEvent.VideoMuxingCompleted) other).endTimeUs;
        }

        @Override
        public int hashCode() {
            // Long.hashCode XORs the high and low 32-bit halves; for 1000000 the high half is
            // zero, so the hash is 1000000.
            return Long.hashCode(this.endTimeUs);
        }

        @Override
        public String toString() {
            return new StringBuilder("VideoMuxingCompleted(endTimeUs=").append(this.endTimeUs).append(')').toString();
        }
    }

    public static final class VideoMuxingProgressChanged extends VideoMuxingEvent {

        public final long frameTimeUs;

        public VideoMuxingProgressChanged(long frameTimeUs) {
            super(null);
            this.frameTimeUs = frameTimeUs;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof VideoMuxingEvent.VideoMuxingProgressChanged)) {
                return false;
            }
            return this.frameTimeUs == ((VideoMuxingEvent.VideoMuxingProgressChanged) other).frameTimeUs;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.frameTimeUs);
        }

        @Override
        public String toString() {
            return new StringBuilder("VideoMuxingProgressChanged(frameTimeUs=").append(this.frameTimeUs).append(')').toString();
        }
    }

    /**
     * Used by both subclasses through super(null); the marker argument is ignored and the call
     * delegates to the no-arg constructor.
     */
    public VideoMuxingEvent(DefaultConstructorMarker marker) {
        this();
    }

    public VideoMuxingEvent() {
    }
}
