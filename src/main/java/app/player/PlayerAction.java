/*
 * Defines the commands sent to the player, one subclass per action, each carrying only the data
 * that action needs. Subclasses with fields behave as values: equals, hashCode and toString cover
 * those fields, so two commands with the same data compare equal. Stop, Reset and EndDrag have no
 * fields and don't override equals, so they compare by identity and callers should use their
 * INSTANCE. ZoomRequested also has no field, but every instance equals every other.
 */
package app.player;

import app.effects2.FilterName;
import app.effects2.FilterSetting;
import th.TimelineClip;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class PlayerAction {
    public PlayerAction() {
    }
    /**
     * Only delegates to the no-argument constructor; every subclass here passes null to it.
     */
    public PlayerAction(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class ApplyFilter extends PlayerAction {
        public final FilterName filterId;
        public final float intensity;

        public ApplyFilter(FilterName filterId, float intensity) {
            super(null);
            this.filterId = filterId;
            this.intensity = intensity;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ApplyFilter)) return false;
            ApplyFilter that = (ApplyFilter) other;
            if (filterId != that.filterId) return false;
            // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0,
            // which keeps equals consistent with Float.hashCode.
            return Float.compare(intensity, that.intensity) == 0;
        }

        @Override
        public int hashCode() {
            // Combines as 31 times the filterId hash plus the intensity's float hash, covering the
            // same two fields equals compares.
            return Float.hashCode(intensity) + (filterId.hashCode() * 31);
        }

        @Override
        public String toString() {
            return "ApplyFilter(filterId=" + filterId + ", intensity=" + intensity + ')';
        }
    }

    public static final class ApplyIntensity extends PlayerAction {
        public final float intensity;

        public ApplyIntensity(float intensity) {
            super(null);
            this.intensity = intensity;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ApplyIntensity)) return false;
            ApplyIntensity that = (ApplyIntensity) other;
            return Float.compare(intensity, that.intensity) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(intensity);
        }

        @Override
        public String toString() {
            return "ApplyIntensity(intensity=" + intensity + ')';
        }
    }


    public static final class ApplyAdjustFilter extends PlayerAction {
        /**
         * Stored as the passed reference, so later changes to that map also change this action's
         * equality and hash.
         */
        public final Map<String, FilterSetting> settings;

        public ApplyAdjustFilter(Map<String, FilterSetting> settings) {
            super(null);
            this.settings = settings;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ApplyAdjustFilter)) return false;
            ApplyAdjustFilter that = (ApplyAdjustFilter) other;
            // areEqual is null-safe; maps are equal when they hold the same key and setting pairs,
            // whatever their insertion order.
            return Intrinsics.areEqual(settings, that.settings);
        }


        @Override
        public int hashCode() {
            // A map's hash sums its entries, so equal maps hash alike regardless of insertion
            // order.
            return settings.hashCode();
        }

        @Override
        public String toString() {
            return "ApplyAdjustFilter(settings=" + settings + ')';
        }
    }


    public final static class Stop extends PlayerAction {
        public final static Stop INSTANCE = new Stop();

        public Stop() {
            super(null);
        }
    }

    public final static class Reset extends PlayerAction {
        public final static Reset INSTANCE = new Reset();

        public Reset() {
            super(null);
        }
    }


    public final static class EndDrag extends PlayerAction {
        public final static EndDrag INSTANCE = new EndDrag();

        public EndDrag() {
            super(null);
        }
    }

    public static final class ZoomRequested extends PlayerAction {
        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ZoomRequested)) return false;
            ZoomRequested that = (ZoomRequested) other;
            // Scale is fixed at 0.0, so after the type check the comparison is always true: any
            // two ZoomRequested objects are equal, matching the constant hashCode below.
            Float scale = 0.0F;
            Objects.requireNonNull(that);
            return Intrinsics.areEqual(scale, 0.0F);
        }

        @Override public int hashCode() {
            return Float.hashCode(0.0F);
        }

        @Override public String toString() {
            return "ZoomRequested(scale=0.0)";
        }
    }

    public final static class Play extends PlayerAction {
        /**
         * The only field equals and hashCode use; userInitiated is always set to the same value.
         */
        public final boolean eraserMode;
        /** eraserMode under the name the editor's player action observer reads. */
        public final boolean userInitiated;

        // Bit 0 of mask selects the default value (false).
        public Play(boolean eraserMode, int mask) {
            super(null);
            // Example: Play(true, 1) ends with eraserMode false because the mask wins, while
            // Play(true, 0) keeps true.
            this.eraserMode = (mask & 1) != 0 ? false : eraserMode;
            this.userInitiated = this.eraserMode;
        }

        public Play() {
            // Sets mask bit 0, so the no-argument Play has eraserMode false.
            this(false, 1);
        }

        public Play(boolean eraserMode) {
            super(null);
            this.eraserMode = eraserMode;
            this.userInitiated = eraserMode;
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Play)) return false;
            Play that = (Play) other;
            // userInitiated is left out but always equals eraserMode, so comparing one field is
            // enough.
            return eraserMode == that.eraserMode;
        }

        @Override
        public int hashCode() {
            return (this.eraserMode) ? 1 : 0;
        }

        @Override
        public String toString() {
            return "Play(eraserMode=" + this.eraserMode + ')';
        }

    }


    public final static class Pause extends PlayerAction {
        public final boolean notifyClient;
        /** notifyClient under the name the editor's player action observer reads. */
        public final boolean userInitiated;

        public Pause() {
            // Mask bit 0 selects the default, so the no-argument Pause has notifyClient true, the
            // opposite of Play's false default.
            this(false, 1);
        }

        public Pause(boolean notifyClient) {
            super(null);
            this.notifyClient = notifyClient;
            this.userInitiated = notifyClient;
        }

        // Bit 0 of mask selects the default value (true).
        public Pause(boolean notifyClient, int mask) {
            // Example: Pause(false, 1) yields notifyClient true; Pause(false, 0) yields false.
            this((mask & 1) != 0 ? true : notifyClient);
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Pause)) return false;
            Pause that = (Pause) other;
            return notifyClient == that.notifyClient;
        }

        @Override
        public int hashCode() {
            return (this.notifyClient) ? 1 : 0;
        }

        @Override
        public String toString() {
            return "Pause(notifyClient=" + notifyClient + ')';
        }
    }


    public final static class SeekTo extends PlayerAction {
        public final long timeUs;

        public SeekTo(long timeUs) {
            super(null);
            this.timeUs = timeUs;
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SeekTo)) return false;
            SeekTo that = (SeekTo) other;
            return timeUs == that.timeUs;
        }

        @Override
        public int hashCode() {
            // Long.hashCode XORs the high and low 32 bits, so 1L << 32 and 1 both hash to 1;
            // equals still tells them apart.
            return Long.hashCode(this.timeUs);
        }

        @Override
        public String toString() {
            return "SeekTo(timeUs=" + this.timeUs + ')';
        }
    }


    /**
     * Same shape as SeekTo but a separate class, so it never equals a SeekTo with the same time.
     */
    public final static class SeekAndUpdateRealTimeFrame extends PlayerAction {
        public final long timeUs;

        public SeekAndUpdateRealTimeFrame(long timeUs) {
            super(null);
            this.timeUs = timeUs;
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SeekAndUpdateRealTimeFrame)) return false;
            SeekAndUpdateRealTimeFrame that = (SeekAndUpdateRealTimeFrame) other;
            return timeUs == that.timeUs;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.timeUs);
        }

        @Override
        public String toString() {
            return "SeekAndUpdateRealTimeFrame(timeUs=" + this.timeUs + ')';
        }
    }


    public final static class UpdateVolume extends PlayerAction {
        public final int volumeDb;

        public UpdateVolume(int volumeDb) {
            super(null);
            this.volumeDb = volumeDb;
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UpdateVolume)) return false;
            UpdateVolume that = (UpdateVolume) other;
            return volumeDb == that.volumeDb;
        }


        @Override
        public int hashCode() {
            // Integer.hashCode returns the value itself, so volumeDb 6 hashes to 6.
            return Integer.hashCode(this.volumeDb);
        }

        @Override
        public String toString() {
            return "UpdateVolume(volumeDb=" + this.volumeDb + ')';
        }
    }


    public final static class UpdatePlayList extends PlayerAction {
        /**
         * Stored as the passed reference, so later changes to that list also change this action's
         * equality and hash.
         */
        public final List<TimelineClip> playList;

        public UpdatePlayList(List<TimelineClip> playList) {
            super(null);
            this.playList = playList;
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UpdatePlayList)) return false;
            UpdatePlayList that = (UpdatePlayList) other;
            // List equality is element by element in order, so the same clips in another order
            // make a different action.
            return Intrinsics.areEqual(playList, that.playList);
        }

        @Override
        public int hashCode() {
            // The list hash also depends on element order, consistent with equals.
            return playList.hashCode();
        }

        @Override
        public String toString() {
            return "UpdatePlayList(playList=" + this.playList + ')';
        }

    }


}
