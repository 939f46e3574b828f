/*
 * Zips a log directory into the app's cache directory and offers the archive through a share
 * chooser as an ACTION_SEND intent that carries a FileProvider content URI. send does the file
 * work on the IO dispatcher, then builds the intent and starts the chooser. zipRecursively walks
 * the tree depth-first, writing a folder entry for each directory and the bytes of each file. A
 * provider setup error is logged and reported as false.
 */
package app.logger

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Intent-based way to send the log files to e-mail.
 */
class LogSender(@JvmField val context: Context, @JvmField val logDirectory: File) {

    companion object {
        @JvmField val logger = Logger2.createFromCaller()
    }

    suspend fun send(
        chooserTitle: String,
        subject: String,
        email: String,
        fileName: String
    ): Boolean {
        try {
            val zip = withContext(Dispatchers.IO) {
                //nothing to share if no logs were written yet
                if (!logDirectory.exists()) return@withContext null
                val zipFile = File(context.cacheDir, fileName)
                // The filter leaves out the zip being written, so the archive is never copied into
                // itself if it lies inside the log directory.
                ZipOutputStream(zipFile.outputStream()).use { stream ->
                    zipRecursively(logDirectory, logDirectory.name, { it != zipFile }, stream)
                }
                zipFile
            }

            if (zip == null ) return false

            val uri = FileProvider.getUriForFile(context, "com.velbero.app.logger.fileprovider", zip)

            //create intent to share the zipped logs by e-mail
            val intent = Intent().apply {
                this.action = Intent.ACTION_SEND
                type = "application/zip"
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            }

            // If no installed app can handle the send intent, the method returns false without
            // starting anything.
            return if (intent.resolveActivity(context.packageManager) != null) {
                val intentToSend = Intent.createChooser(intent, chooserTitle)
                this.context.startActivity(intentToSend)
                true
            } else
                false
        } catch (e: IllegalArgumentException) {
            // FileProvider.getUriForFile throws IllegalArgumentException when the zip's path is
            // not covered by the provider's configured paths.
            logger.error { "Sharing log files is not configured correctly. Check file provider setup" }
        }
        return false
    }

    fun zipRecursively(file: File, path: String, filter: (File) -> Boolean, zippedStream: ZipOutputStream) {
        if (file.isDirectory) {
            // Directory entries end with a slash, for example logs/ or logs/sub/, which marks them
            // as folders in the archive.
            zippedStream.putNextEntry(ZipEntry("$path/"))

            file.listFiles(filter)?.forEach {
                zipRecursively(it, "$path/${it.name}", filter, zippedStream)
            }
        } else {
            zippedStream.putNextEntry(ZipEntry(path))
            file.inputStream().use { it.copyTo(zippedStream) }
        }
    }
}
