package app.data

import app.domain.LoadState
import kotlinx.coroutines.flow.Flow
import java.io.File

/**
 * Feed presets kept on the device: each preset zip from the feed is downloaded and unpacked into
 * its own directory under presetDir, named after the zip file.
 */
interface PresetLocalSource {
    val presetDir: File

    fun getZipFileName(url: String): String?

    /** Emits Progress, then Success with the preset's directory name, or Failure. */
    fun downloadPreset(url: String): Flow<LoadState<String>>
}
