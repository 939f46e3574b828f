/*
 * Applies settings received from the peer. Under the writer lock, then the connection lock, it
 * optionally merges the settings into the current peer settings and stores them. It then schedules
 * OnSettingsTask and writes the acknowledgement. Afterwards, outside both locks, it shifts each
 * open stream's write limit by the change in initial window size.
 */
package net.lorralin

import concurrent.Task
import java.io.IOException
import kotlin.jvm.internal.Ref

class ReaderSettingsTask(
  name: String,
  daemon: Boolean,
  val reader: Http2Reader,
  val clearPrevious: Boolean,
  val settings: Settings
) : Task(name, daemon) {
  override fun runOnce(): Long {
    var settings = settings
    val newSettings = Ref.ObjectRef<Settings>()
    var delta = 0L
    var streamsToNotify: Array<Http2Stream>? = null
    val connection = reader.connection
    // The locks are taken in this order: writer first, then connection.
    synchronized(connection.writer) {
      synchronized(connection) {
        val oldSettings = connection.peerSettings
        // Without clearPrevious, the old settings are merged in first and the received ones
        // second.
        if (!clearPrevious) {
          val mergedSettings = Settings()
          mergedSettings.merge(oldSettings)
          mergedSettings.merge(settings)
          settings = mergedSettings
        }
        newSettings.element = settings
        // Change of the initial window size, applied to the write window of every open stream.
        val deltaWithInitialWindow = settings.initialWindowSize.toLong()
        // For example, an old initial window of 65535 and a new one of 131072 give a delta of
        // 65537, which is added to every stream.
        delta = deltaWithInitialWindow - oldSettings.initialWindowSize
        if (delta != 0L && connection.streams.isNotEmpty()) {
          // The streams are copied into an array under the lock, so the loop below does not walk
          // the live map.
          streamsToNotify = connection.streams.values.toTypedArray()
        } else {
          streamsToNotify = null
        }
        connection.peerSettings = newSettings.element
        val rst = "${connection.connectionName} onSettings"
        connection.taskRunner.execute(OnSettingsTask(rst, true, connection, newSettings), 0L)
      }
      try {
        connection.writer.applyAndAckSettings(newSettings.element)
      } catch (e: IOException) {
        // If writing the acknowledgement fails, the connection is closed with PROTOCOL_ERROR in
        // both error codes.
        connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
      }
    }
    streamsToNotify?.forEach { stream ->
      synchronized(stream) {
        stream.writeBytesMaximum += delta
        // Threads waiting on the stream are woken only when the limit grew.
        if (delta > 0L) {
          (stream as java.lang.Object).notifyAll()
        }
      }
    }
    return -1L
  }
}
