package app.media.audio

import app.audio.DecodedData
import app.result.Result2
import app.transcoder.audio.AudioEncoder
import app.transcoder.audio.StartAudioEncoderCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/** Runs the audio encoder (StartAudioEncoderCoroutine), as the decode/encode transcoder calls it. */
internal suspend fun AudioEncoder.startAudioEncoder(
    dataSource: ReceiveChannel<DecodedData>,
    outputChannel: ProducerScope<Result2<Unit>>,
    gain: Float,
) = StartAudioEncoderCoroutine.run(this, dataSource, outputChannel, gain)
