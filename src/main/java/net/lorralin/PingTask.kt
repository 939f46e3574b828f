/*
 * Sends a ping, or closes the connection with PROTOCOL_ERROR and returns -1 if an earlier ping
 * still has no pong. On sending, it returns payload.
 */
package net.lorralin

import concurrent.Task

class PingTask(
  name: String,
  val connection: Http2Connection,
  val payload: Long
) : Task(name) {
  override fun runOnce(): Long {
    var failDueToMissingPong = false
    synchronized(connection) {
      // The check and the increment happen under the connection lock, so they form one step for
      // code that also synchronizes on the connection.
      if (connection.pongsReceived < connection.pingsSent) {
        failDueToMissingPong = true
      } else {
        connection.pingsSent++
      }
    }
    if (failDueToMissingPong) {
      connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, null)
      return -1L
    } else {
      connection.writePing(false, 1, 0)
      return payload
    }
  }
}
