/*
 * Immutable view state for the editor timeline controls: play icon, enabled and visibility flags,
 * volume level, current time and duration. A change is made by building a new model. copy$default
 * takes each field either from the caller or from an existing model, as a bit mask selects, and
 * the nine-argument constructor applies defaults with the same bit layout. equals, hashCode and
 * toString cover all eight fields, so models with equal values compare equal and hash alike.
 */
package editor.timeline;


import com.velbero.app.R;

import app.effects.HashUtil;

public final class TimelineModel {

    public final long currentTimeUs;

    public final long durationUs;

    /**
     * A drawable resource id; the defaulting constructor substitutes R.drawable.ic_play when mask
     * bit 1 is set.
     */
    public final int playButtonIconResId;

    public final boolean playButtonHidden;

    public final boolean timelineEnabled;

    public final boolean volumeViewVisible;

    public final boolean strokeVisible;

    /**
     * Defaults to 100 under mask bit 16. No range check is made, so any int is stored as given.
     */
    public final int volumeLevel;

    public TimelineModel(int playButtonIconResId, boolean timelineEnabled, boolean volumeViewVisible, boolean strokeVisible, int volumeLevel, long currentTimeUs, long durationUs, boolean playButtonHidden) {
        this.playButtonIconResId = playButtonIconResId;
        this.timelineEnabled = timelineEnabled;
        this.volumeViewVisible = volumeViewVisible;
        this.strokeVisible = strokeVisible;
        this.volumeLevel = volumeLevel;
        this.currentTimeUs = currentTimeUs;
        this.durationUs = durationUs;
        this.playButtonHidden = playButtonHidden;
    }

    // Each set bit in mask replaces the matching argument with the value of the given model.
    public static TimelineModel copy$default(TimelineModel timelineModel, int playButtonIconResId, boolean timelineEnabled, boolean volumeViewVisible, boolean strokeVisible, int volumeLevel, long currentTimeUs, long durationUs, boolean playButtonHidden, int mask) {
        // Bit values follow argument order: 1 icon, 2 timelineEnabled, 4 volumeViewVisible, 8
        // strokeVisible, 16 volumeLevel, 32 currentTimeUs, 64 durationUs, 128 playButtonHidden. To
        // change only volumeLevel, pass the new level with mask 255 minus 16, which is 239; every
        // other field then comes from the model.
        if ((mask & 1) != 0) {
            playButtonIconResId = timelineModel.playButtonIconResId;
        }
        if ((mask & 2) != 0) {
            timelineEnabled = timelineModel.timelineEnabled;
        }
        if ((mask & 4) != 0) {
            volumeViewVisible = timelineModel.volumeViewVisible;
        }
        if ((mask & 8) != 0) {
            strokeVisible = timelineModel.strokeVisible;
        }
        if ((mask & 16) != 0) {
            volumeLevel = timelineModel.volumeLevel;
        }
        if ((mask & 32) != 0) {
            currentTimeUs = timelineModel.currentTimeUs;
        }
        if ((mask & 64) != 0) {
            durationUs = timelineModel.durationUs;
        }
        if ((mask & 128) != 0) {
            playButtonHidden = timelineModel.playButtonHidden;
        }
        return new TimelineModel(playButtonIconResId, timelineEnabled, volumeViewVisible, strokeVisible, volumeLevel, currentTimeUs, durationUs, playButtonHidden);
    }

    /**
     * Checks the same eight fields that hashCode mixes, which keeps equal models at equal hashes.
     */
    public boolean equals(java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimelineModel)) {
            return false;
        }
        TimelineModel timelineModel = (TimelineModel) obj;
        if (this.playButtonIconResId != timelineModel.playButtonIconResId) {
            return false;
        }
        if (this.timelineEnabled != timelineModel.timelineEnabled) {
            return false;
        }
        if (this.volumeViewVisible != timelineModel.volumeViewVisible) {
            return false;
        }
        if (this.strokeVisible != timelineModel.strokeVisible) {
            return false;
        }
        if (this.volumeLevel != timelineModel.volumeLevel) {
            return false;
        }
        if (this.currentTimeUs != timelineModel.currentTimeUs) {
            return false;
        }
        if (this.durationUs != timelineModel.durationUs) {
            return false;
        }
        return this.playButtonHidden == timelineModel.playButtonHidden;
    }

    public int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field. The boolean
        // ternaries reduce to 1 for true and 0 for false, so with icon 0 and the three flags false
        // the value is still 0 after these steps.
        int result = Integer.hashCode(this.playButtonIconResId) * 31;
        int timelineEnabledHash = this.timelineEnabled ? 1 : 0;
        result = (result + (timelineEnabledHash != 0 ? 1 : timelineEnabledHash)) * 31;
        int volumeViewVisibleHash = this.volumeViewVisible ? 1 : 0;
        result = (result + (volumeViewVisibleHash != 0 ? 1 : volumeViewVisibleHash)) * 31;
        int strokeVisibleHash = this.strokeVisible ? 1 : 0;
        result = (result + (strokeVisibleHash != 0 ? 1 : strokeVisibleHash)) * 31;
        result = HashUtil.hashCombine(this.volumeLevel, result, 31);
        result = (Long.hashCode(this.currentTimeUs) + result) * 31;
        result = (Long.hashCode(this.durationUs) + result) * 31;
        int playButtonHiddenHash = this.playButtonHidden ? 1 : 0;
        return result + (playButtonHiddenHash == 0 ? playButtonHiddenHash : 1);
    }

    public TimelineModel() {
        // Mask 255 sets all eight bits, so every argument is ignored and the defaults apply: icon
        // ic_play, timelineEnabled true, volume 100, both times 0, and the other three flags
        // false.
        this(0, false, false, false, 0, 0L, 0L, false, 255);
    }

    public java.lang.String toString() {
        StringBuilder sb = new StringBuilder("TimelineModel(playButtonIconResId=");
        sb.append(this.playButtonIconResId);
        sb.append(", timelineEnabled=");
        sb.append(this.timelineEnabled);
        sb.append(", volumeViewVisible=");
        sb.append(this.volumeViewVisible);
        sb.append(", strokeVisible=");
        sb.append(this.strokeVisible);
        sb.append(", volumeLevel=");
        sb.append(this.volumeLevel);
        sb.append(", currentTimeUs=");
        sb.append(this.currentTimeUs);
        sb.append(", durationUs=");
        sb.append(this.durationUs);
        sb.append(", playButtonHidden=");
        return sb.append(this.playButtonHidden).append(')').toString();
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public TimelineModel(int playButtonIconResId, boolean timelineEnabled, boolean volumeViewVisible, boolean strokeVisible, int volumeLevel, long currentTimeUs, long durationUs, boolean playButtonHidden, int mask) {
        // For a boolean, a set bit forces the default whatever the argument: bit 2 gives true, and
        // bits 4, 8 and 128 give false. With mask 0 every argument passes through unchanged.
        this((mask & 1) != 0 ? R.drawable.ic_play : playButtonIconResId,
                (mask & 2) != 0 || timelineEnabled,
                (mask & 4) == 0 && volumeViewVisible,
                (mask & 8) == 0 && strokeVisible,
                (mask & 16) != 0 ? 100 : volumeLevel,
                (mask & 32) != 0 ? 0L : currentTimeUs,
                (mask & 64) != 0 ? 0L : durationUs,
                (mask & 128) == 0 && playButtonHidden);
    }
}
