/*
 * Runs one preset download as a sequence of LoadState values. It derives a name from the URL,
 * downloads the zip into the temp presets dir, unpacks it there on IO dispatchers, copies the
 * result into the presets dir, clears the temp dir and then emits Success with that name. The
 * interactor supplies the paths, the zip file manager and the dispatchers.
 */
package app.feed.download

import app.domain.LoadState
import app.download.data.UnzipFileCoroutine
import app.logger.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import java.io.File

private fun Logger2.logMethod() = d("downloadPreset")

internal suspend fun FlowCollector<LoadState<String>>.downloadPreset(
    interactor: DownloadPresetInteractorImpl,
    url: String
) {
    DownloadPresetInteractorImpl.tracer.logMethod()
    val fileName = interactor.getZipFileName(url)
    // The name is null when the URL has no last path segment. The flow then ends after a single
    // Failure, and nothing is downloaded.
    if (fileName == null) {
        emit(LoadState.Failure("preset is not found", null) as LoadState<String>)
        return
    }

    emit(LoadState.Progress(0f) as LoadState<String>)
    // For example, a URL ending in "/Neon.ZIP" gives the name "neon" and the file "neon.zip".
    val filePath = interactor.downloadToFile(url, fileName + ".zip")
    DownloadPresetInteractorImpl.tracer.logMethod()

    if (filePath == null) {
        emit(LoadState.Failure("cannot download zip file", null) as LoadState<String>)
        return
    }

    withContext(interactor.dispatcherHolder.io) {
        // Unpack the downloaded archive into the temp dir, then move it into the presets dir
        val destination = File(interactor.pathProvider.presetsTempDir, fileName)
        val source = File(filePath)
        withContext(interactor.fileRepository.dispatcherProvider.io) {
            (app.download.data.UnzipFileCoroutine(destination, source, interactor.fileRepository, null) as suspend CoroutineScope.() -> Any?).invoke(this)
        }

        DownloadPresetInteractorImpl.tracer.logMethod()
        val directory = File(interactor.pathProvider.presetsDir, fileName)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // With overwrite = true, a file already present in the preset dir from an earlier
        // download is replaced by the new one.
        destination.copyRecursively(
            target = directory,
            overwrite = true
        )

        // This also removes the zip, because downloadToFile handed the same temp dir to
        // SaveZipStreamCoroutine.
        interactor.pathProvider.presetsTempDir.deleteRecursively()
        DownloadPresetInteractorImpl.tracer.logMethod()
    }
    emit(LoadState.Success(fileName))
}
