/*
 * Writes a ping with the ack flag set, carrying payload1 and payload2, and returns -1.
 */
package net.lorralin

import concurrent.Task

class ReaderAckTask(
  name: String,
  daemon: Boolean,
  val connection: Http2Connection,
  val payload1: Int,
  val payload2: Int
) : Task(name, daemon) {
  override fun runOnce(): Long {
    connection.writePing(true, payload1, payload2)
    return -1L
  }
}
