/*
 * Imports a video. It resets the dialog with a cancel button, prepares the reporter and derives
 * encodeConfig from the source uri. It then plans the VIDEO export on the file store's dispatcher
 * and rejects effects that fail isClipValid. Finally it collects videoProgress into
 * ImportVideoProgress.
 */
package app.gallery.mediaimport

import android.net.Uri
import com.velbero.app.R
import app.domain.LoadState
import app.effects2.SourceType
import app.logger.Logger2
import app.progress2.copy
import app.ui.base.UiText
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

internal suspend fun MediaImportDelegate.importVideo(uriString: String) {
    state.progress.value?.let {
        state.progress.value = it.copy(
            progress = 0f,
            buttonText = UiText.Resource(R.string.cancel)
        )
    }
    reporter.prepare()

    val uri = Uri.parse(uriString)
    // The config depends on this uri; ImportVideoProgress sets it back to null before starting the
    // import.
    encodeConfig = reporter.configFor(uri)

    withContext(fileStore.dispatcher) {
        planExport(SourceType.VIDEO)
    }

    // Returning here, as importPhoto does, means videoProgress is never collected for a rejected
    // effect.
    resolveEffect()?.let { effect ->
        if (!isClipValid(effect, SourceType.VIDEO)) {
            state.progress.value?.let {
                effectUnsupported = true
                state.progress.value = it.copy(
                    title = UiText.Resource(R.string.looks_like_an_issue),
                    message = UiText.Resource(R.string.on_our_way_to_fix),
                    buttonText = UiText.Resource(R.string.try_another_effect),
                    iconBgRes = R.drawable.gallery_loader_oops_icon,
                    iconSmileRes = R.drawable.gallery_loader_sad_smile
                )
            }
            return
        }
    }

    // Upstream exceptions are logged and re-emitted as a Failure. The collector's failure branch
    // then clears files and reports the error, instead of the exception leaving importVideo.
    permissions.videoProgress(uriString)
        .catch { ex ->
            Logger2.createFromCaller().w(ex) { "video import failed" }
            emit(LoadState.Failure("", ex))
        }.collect(ImportVideoProgress(this))
}
