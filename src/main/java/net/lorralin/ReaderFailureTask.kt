/*
 * Hands the stream to the connection's listener. If the listener throws IOException, the failure
 * is logged and the stream is closed with PROTOCOL_ERROR.
 */
package net.lorralin

import concurrent.Task
import java.io.IOException
import platform.Platform

class ReaderFailureTask(
  name: String,
  daemon: Boolean,
  val connection: Http2Connection,
  val stream: Http2Stream
) : Task(name, daemon) {
  override fun runOnce(): Long {
    try {
      connection.listener.onStream(stream)
    } catch (e: IOException) {
      Platform.get().log("Http2Connection.Listener failure for " + connection.connectionName, 4, e)
      // An IOException from closing the stream is swallowed, so runOnce still returns -1.
      try {
        stream.close(ErrorCode.PROTOCOL_ERROR, e)
      } catch (ignored: IOException) {
      }
    }
    return -1L
  }
}
