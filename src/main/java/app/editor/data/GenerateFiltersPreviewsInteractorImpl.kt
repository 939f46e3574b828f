/*
 * Renders one small JPEG preview per requested filter from the first frame of the original target
 * video, and returns each filter's output path. A MediaMetadataRetriever reads the frame on the IO
 * dispatcher. One GlImageProcessor from the provider then renders every filter before it is
 * released. When no frame can be read, the result is an empty map and nothing is written.
 */
package app.editor.data

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.logger.Logger2
import app.projects.FiltersPreviewGenerator
import app.effects.VideoEffects
import app.render.GlImageProcessor
import javax.inject.Provider
import app.effects2.FilterName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.max
import kotlin.time.ExperimentalTime
import kotlin.time.measureTimedValue

@OptIn(ExperimentalTime::class)
class GenerateFiltersPreviewsInteractorImpl(
    private val outputDirs: VideoEffects,
    private val rendererProvider: Provider<GlImageProcessor>
) : FiltersPreviewGenerator {

    override suspend fun generateFiltersPreviews(filters: Collection<FilterName>): Map<FilterName, String> =
        measureTimedValue {
            withContext(Dispatchers.IO) {
                val retriever = MediaMetadataRetriever()
                // The retriever is released in finally, so it is freed even when setDataSource or
                // the frame grab throws; the exception then propagates.
                val originalFrame = try {
                    retriever.setDataSource(outputDirs.originalTargetFile.absolutePath)
                    retriever.getFrameAtTime(0)
                } finally {
                    retriever.release()
                }
                originalFrame?.let { originalBitmap ->

                    val dir = outputDirs.filtersPreviewsDir
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }

                    val targetSize = FILTER_PREVIEW_MAX_SIZE
                    // Taking the larger of the two ratios fits the shorter side to 200 px: for
                    // 1920x1080, 200/1920≈0.104 and 200/1080≈0.185, so scale is 0.185 and the
                    // preview is about 356x200.
                    val scale =
                        max(targetSize / originalBitmap.width, targetSize / originalBitmap.height)

                    val imageProcessor = rendererProvider.get()

                    val result = filters.associateWith { filterName ->
                        val bitmap = imageProcessor.renderFrame(
                            bitmap = originalBitmap,
                            filterName = filterName.value,
                            redEye = null,
                            scale = scale,
                        )
                        // The directory is checked again for each filter, so it is re-created if
                        // it was removed after the check above.
                        if (!outputDirs.filtersPreviewsDir.exists()) {
                            outputDirs.filtersPreviewsDir.mkdirs()
                        }
                        // Files are named by filter value and are overwritten on later runs, so
                        // filters with the same value write to one file.
                        val file = File(outputDirs.filtersPreviewsDir, "${filterName.value}.jpg")

                        file.outputStream().use { stream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                        }

                        file.absolutePath
                    }

                    // Released only after every filter is rendered, because all of them share this
                    // processor.
                    imageProcessor.release()
                    result
                } ?: emptyMap()
            }
        }.value

    companion object {
        private val scope = Logger2.create()

        private const val FILTER_PREVIEW_MAX_SIZE = 200f
    }
}
