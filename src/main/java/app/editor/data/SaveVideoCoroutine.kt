/*
 * Exports the edited project to a video file and reports progress and outcome as LoadState values
 * to the caller's FlowCollector. It first reads the original target's video width and height as a
 * readability check. It then gets a transcoder from the module, runs it over the timeline clips
 * with the chosen filter and optional audio, and forwards its states. A reported success is
 * replaced by a probe of the written file, so callers receive that file's video info.
 */
package app.editor.data

import android.media.MediaMetadataRetriever
import android.net.Uri
import app.effects.VideoEffects.VideoInfo
import app.effects2.FilterName
import app.effects2.FilterSetting
import app.gl2.AudioFileSource
import app.gl2.VideoSegmentSource
import app.domain.LoadState
import th.TimelineClip
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import java.io.File

class SaveVideoCoroutine(
    private val interactor: EditorProcessorModule,
    private val outputFile: File,
    private val filter: FilterName,
    private val scale: Float,
    private val filterParams: Map<String, FilterSetting>,
    private val quality: Float
    ) {
        suspend operator fun invoke(
            collector: FlowCollector<LoadState<*>>
        ) {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(interactor.context, Uri.fromFile(interactor.storage.originalTargetFile))
            // toInt throws on a non-numeric value, while a missing key gives null and leads to the
            // Failure branch below.
            val inWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
            val inHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
            retriever.release()
            val audioFile = interactor.storage.originalAudioFile
            // Audio is included only when the extracted audio file exists.
            val audioFilepath = if (audioFile.exists()) audioFile.absolutePath else null

            if (inWidth != null && inHeight != null) {
                val transcoder = interactor.sodProvider.get()

                val result = transcoder.transcode(
                    videoSegmentSource = VideoSegmentSource(
                        clips = interactor.preferences.clips.map(TimelineClip::mediaSection),
                        projectDuration = interactor.preferences.duration,
                    ),
                    audioFileSource = audioFilepath?.runCatching {
                        // An exception from this constructor is swallowed, and the export goes on
                        // without audio.
                        AudioFileSource(audioFilepath)
                    }?.getOrNull(),
                    filePath = outputFile.absolutePath,
                    copyBitrateOnly = true,
                    filterName = filter,
                    filterScale = scale,
                    filterParams = filterParams.takeIf { it.isNotEmpty() },
                    sloMoFactor = quality
                )

                // catch handles only exceptions thrown upstream by the transcoder flow and turns
                // them into a Failure with the message or an empty string; exceptions from
                // collector.emit inside collect are not caught here.
                result
                    .catch { error ->
                        emit(
                            LoadState.Failure(
                                error.message ?: "", null
                            ) as LoadState<Unit>
                        )
                    }
                    .collect { state ->
                        when(state){
                            is LoadState.Progress -> collector.emit(state)

                            is LoadState.Success -> {
                                // The transcoder's own success value is discarded. The result
                                // reported is a fresh probe of the written output file.
                                val probed = interactor.storage.probeOriginalTarget(outputFile)

                                // A probe that finds no video track is reported as a failure even
                                // though the transcoder succeeded.
                                if (probed != null && probed.videoTrack != -1) {
                                    collector.emit(LoadState.Success(probed))
                                } else  collector.emit(LoadState.Failure(
                                    "No video track found", null
                                ))
                            }

                            is LoadState.Failure -> collector.emit(state)
                        }
                    }
            } else {
                // Reached when either dimension is missing, and both values go into the message,
                // for example "inWidth=null inHeight=1080".
                collector.emit(
                    LoadState.Failure(
                        "Unable to extract metadata, " +
                                    "inWidth=$inWidth inHeight=$inHeight", null

                    )
                )
            }
        }

}
