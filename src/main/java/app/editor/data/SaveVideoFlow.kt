package app.editor.data

import app.domain.LoadState
import app.effects2.FilterName
import app.effects2.FilterSetting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File

/** The edited video rendered through [SaveVideoCoroutine] (the transcoder) on the io dispatcher. */
fun EditorProcessorModule.saveVideoFlow(
    outputFile: File,
    filter: FilterName,
    scale: Float,
    filterParams: Map<String, FilterSetting>,
    quality: Float
): Flow<LoadState<*>> =
    flow<LoadState<*>> { SaveVideoCoroutine(this@saveVideoFlow, outputFile, filter, scale, filterParams, quality)(this) }
        .flowOn(dispatcher.io)
