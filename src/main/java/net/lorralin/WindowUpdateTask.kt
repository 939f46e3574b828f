/*
 * Asks the connection's writer to send a window update of increment for streamId. An IOException
 * from that write fails the whole connection, and -1 is returned either way.
 */
package net.lorralin

import concurrent.Task
import java.io.IOException

class WindowUpdateTask(
  name: String,
  daemon: Boolean,
  val connection: Http2Connection,
  val streamId: Int,
  val increment: Long
) : Task(name, daemon) {
  override fun runOnce(): Long {
    try {
      connection.writer.windowUpdate(streamId, increment)
    } catch (e: IOException) {
      connection.failConnection(e)
    }
    return -1L
  }
}
