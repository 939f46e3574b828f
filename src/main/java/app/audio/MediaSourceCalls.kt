package app.audio

import app.gl2.MediaSource

// The current sample's time and flags in the call form the audio decoder reads them by.

internal fun MediaSource.sampleTime(): Long = sampleTime

internal fun MediaSource.sampleFlags(): Int = sampleFlags
