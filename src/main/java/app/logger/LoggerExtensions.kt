package app.logger

import android.content.Context
import java.io.Flushable
import java.util.ArrayList
import java.util.Collections

/**
 * Flushes the active appenders, zips the configured log directory and opens a chooser
 * to send the archive by e-mail.
 *
 * Returns `false` if no log directory is configured or the logs could not be shared.
 *
 * It is required to have a `fileprovider` with the authority `com.velbero.app.logger.fileprovider`
 * set up in the `AndroidManifest.xml` to have this functionality in place:
 * ```xml
 *    <provider
 *      android:name="androidx.core.content.FileProvider"
 *      android:authorities="com.velbero.app.logger.fileprovider"
 *      android:exported="false"
 *      android:grantUriPermissions="true">
 *        <meta-data
 *        android:name="android.support.FILE_PROVIDER_PATHS"
 *        android:resource="@xml/file_paths" />
 *    </provider>
 * ```
 */
suspend fun Logger2.Companion.sendLogs(
    context: Context,
    chooserTitle: String,
    subject: String,
    email: String,
    fileName: String
): Boolean {

    // Without a configured directory nothing is flushed or shared.
    val logDirectory = Logger2.defaultConfig.fileLoggerConfig?.fileLogsDirectory ?: return false

    //snapshot of the appenders taken under the list's lock
    val activeAppenders = synchronized(appenders) {
        // Copying under the lock lets flushing run outside it, so appenders added or removed
        // meanwhile don't disturb the iteration.
        Collections.unmodifiableList(ArrayList(appenders))
    }
        .filterIsInstance<Flushable>()

    //make sure logs are flushed to disk before zipping
    activeAppenders.forEach {
        it.flush()
    }

    // Runs only after every flush so buffered entries reach the files before they are zipped.
    return LogSender(context, logDirectory).send(chooserTitle, subject, email, fileName)
}
