package editor.timeline

/** A copy of the model with the named fields replaced, as the timeline collectors make it. */
fun TimelineModel.copy(
    playButtonIconResId: Int = this.playButtonIconResId,
    timelineEnabled: Boolean = this.timelineEnabled,
    volumeViewVisible: Boolean = this.volumeViewVisible,
    strokeVisible: Boolean = this.strokeVisible,
    volumeLevel: Int = this.volumeLevel,
    currentTimeUs: Long = this.currentTimeUs,
    durationUs: Long = this.durationUs,
    playButtonHidden: Boolean = this.playButtonHidden
): TimelineModel = TimelineModel(playButtonIconResId, timelineEnabled, volumeViewVisible, strokeVisible, volumeLevel, currentTimeUs, durationUs, playButtonHidden)
