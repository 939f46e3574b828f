/*
 * Asks the connection's writer to reset streamId with errorCode. An IOException from that write
 * fails the whole connection, and -1 is returned either way.
 */
package net.lorralin

import concurrent.Task
import java.io.IOException

class ResetStreamTask(
  name: String,
  daemon: Boolean,
  val connection: Http2Connection,
  val streamId: Int,
  val errorCode: ErrorCode
) : Task(name, daemon) {
  override fun runOnce(): Long {
    try {
      connection.writer.rstStream(streamId, errorCode)
    } catch (e: IOException) {
      connection.failConnection(e)
    }
    return -1L
  }
}
