/*
 * Serves presets by wrapping the downloadPreset extension in a cold flow, so every collection
 * starts a fresh download. The flow passes this object in as the interactor, which lets that
 * function reach the remote API, the path provider, the zip file manager, the dispatchers and the
 * two helpers below.
 */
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import java.io.File

class DownloadPresetInteractorImpl(
    internal val fileClient: RemoteApi,
    internal val pathProvider: VideoEffects,
    internal val fileRepository: ZipFileManager,
    internal val dispatcherHolder: CoroutineDispatcherProvider
) : PresetLocalSource {

    override val presetDir get() = pathProvider.presetsDir

    override fun downloadPreset(presetsPath: String): Flow<LoadState<String>> {
        return flow { downloadPreset(this@DownloadPresetInteractorImpl, presetsPath) }
    }

    /**
     * This returns null when the response has no body. Otherwise it streams the body into
     * presetsTempDir under fileName on the repository's IO dispatcher and returns the absolute
     * path of the resulting File.
     */
    internal suspend fun downloadToFile(url: String, fileName: String): String? {
        val response = fileClient.fetchResponse(url)
        return response.body()?.let { body ->
            withContext(fileRepository.dispatcherProvider.io) {
                (SaveZipStreamCoroutine(
                    pathProvider.presetsTempDir,
                    fileName, body.byteStream(), null
                ) as suspend CoroutineScope.() -> File).invoke(this).absolutePath
            }
        }
    }

    override
    fun getZipFileName(url: String): String? =
        Uri.parse(url).lastPathSegment?.let { fileName ->
            fileName.lowercase().removeSuffix(".zip")
        }

    companion object {
        internal val tracer = Logger2.caller()
    }
}
