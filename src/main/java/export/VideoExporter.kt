package export

import app.domain.LoadState
import app.effects2.FilterName
import app.effects2.FilterSetting
import kotlinx.coroutines.flow.Flow
import java.io.File

/** Renders the edited video into a file, reporting progress and the result as [LoadState]s. */
interface VideoExporter {
    fun saveVideo(
        outputFile: File,
        filter: FilterName,
        scale: Float,
        filterParams: Map<String, FilterSetting>,
        quality: Float
    ): Flow<LoadState<*>>
}
