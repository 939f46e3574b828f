package app.feed.download

import android.net.Uri
import app.data.PresetLocalSource
import app.domain.CoroutineDispatcherProvider
import app.domain.LoadState
import app.download.data.SaveZipStreamCoroutine
import app.download.data.ZipFileManager
import app.effects.VideoEffects
import app.logger.Logger2
import app.network.RemoteApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class DownloadPresetInteractorImpl(
    internal val fileClient: RemoteApi,
    internal val pathProvider: VideoEffects,
    internal val fileRepository: ZipFileManager,
    internal val dispatcherHolder: CoroutineDispatcherProvider
) : PresetLocalSource {

    override fun download(presetsPath: String): Flow<LoadState> {
        // Cold flow: each collection runs the whole download again.
        return flow { downloadPreset(this@DownloadPresetInteractorImpl, presetsPath) }
    }

    internal suspend fun downloadToFile(url: String, fileName: String): String? {
        val response = fileClient.fetchResponse(url)
        // A null body yields null, which downloadPreset reports as a download failure. Saving runs
        // on the storage dispatcher.
        return response.body()?.let { body ->
            withContext(fileRepository.storage.dispatcher) {
                body.byteStream().SaveZipStreamCoroutine(
                    pathProvider.presetsTempDir,
                    fileName
                ).absolutePath
            }
        }
    }

    /**
     * Example: a path ending "/presets/Neon.ZIP" gives "neon". Lowercasing runs first, so an
     * upper-case suffix is stripped too. This name is also the preset directory name.
     */
    fun getZipFileName(url: String): String? =
        Uri.parse(url).lastPathSegment?.let { fileName ->
            fileName.lowercase().removeSuffix(".zip")
        }

    companion object {
        internal val tracer = Logger2.caller()
    }
}
