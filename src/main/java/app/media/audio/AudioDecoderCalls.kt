package app.media.audio

import app.audio.AudioDecoder
import app.audio.AudioDecoderStart
import app.audio.DecoderState

/** Runs the audio decoder over [state] (AudioDecoderStart), as launchDecoderWorker calls it. */
internal suspend fun AudioDecoder.startAudioDecoder(state: DecoderState) = AudioDecoderStart(this, state)()
