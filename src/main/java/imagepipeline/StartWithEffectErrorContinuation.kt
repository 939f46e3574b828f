package imagepipeline

import app.util.AppUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * The failure reaches collectors as a Fail result, after logging.
 */
private suspend fun FlowCollector<ImagePipeline.PreviewResult>.startWithEffectError(error: Throwable) {
    AppUtils.logException(ImagePipeline.logger, error)
    emit(ImagePipeline.PreviewResult.Fail(error))
}

/** Ends the run's results with Fail when the run fails. */
internal fun Flow<ImagePipeline.PreviewResult>.catchStartWithEffectError() = catch { startWithEffectError(it) }
