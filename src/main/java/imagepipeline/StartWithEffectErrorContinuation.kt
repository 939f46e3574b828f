package imagepipeline

import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * The failure reaches collectors as a Fail result, after logging.
 */
private suspend fun FlowCollector<ImagePipeline.PreviewResult>.startWithEffectError(error: Throwable) {
    AppUtils.logException(ImagePipeline.logger, error)
    emit(ImagePipeline.PreviewResult.Fail(error))
}
