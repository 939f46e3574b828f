/*
 * Joins resource strings with commas, gzips the UTF-8 text into an in-memory buffer on the
 * configured dispatcher, and returns the compressed bytes.
 */
package effects.data

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.withContext
import config.SdkConfig
import logging.Logger
import logging.LoggerFactory

class ResourceCompressor(val dataSource: SdkConfig) {
    suspend fun compressResources(resources: List<String>): ByteArray = withContext(dataSource.dispatcher) {
        log.debug { "compressResources():" }

        val source: String = resources.joinToString(separator = ",")
        val out = ByteArrayOutputStream()
        // Closing the writer through use finishes the gzip stream and writes its trailer, so the
        // buffer holds complete output only after this line.
        GZIPOutputStream(out).bufferedWriter(Charsets.UTF_8).use { it.write(source) }

        log.info { "source.size=${source.length}, out.size=${out.size()}" }
        return@withContext out.toByteArray()
    }

    companion object {
        @JvmField
        val log: Logger = LoggerFactory.getLogger(null)
    }
}
