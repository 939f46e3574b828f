/*
 * Builds frames from a shared FrameBuffer under its lock, deriving rewind, crossing and scale from
 * position against start + counter and then advancing the counter. Each frame is sent outside the
 * lock, and the loop stops after one whose endOfStream is set.
 */
package imagepipeline

import app.media.frame.Frame
import kotlinx.coroutines.channels.ProducerScope
import java.nio.Buffer
import kotlin.concurrent.withLock
import media.Frame as SourceFrame

internal suspend fun ProducerScope<Frame>.produceFrames(frameBuffer: FrameBuffer) {
    loop@ while (true) {
        val frame = frameBuffer.lock.withLock {
            val last = frameBuffer.start + frameBuffer.counter
            val rewind = frameBuffer.position < last
            // For example, with last 10 and position 12, cross is 2 and scale 0.5; below 10 or
            // from 14 on, cross is null and scale is 1.0.
            val cross = (frameBuffer.position - last).takeIf { it >= 0 && it < 4 }
            val scale = (cross?.div(4.0) ?: 1.0)
            val frame = Frame(
                frameBuffer.counter++,
                if (rewind) frameBuffer.frame else frameBuffer.frame.run {
                    (buffer as Buffer).rewind(); SourceFrame(buffer, size, true)
                },
                0,
                0L,
                0,
                rewind,
                cross != null,
                scale,
            )
            return@withLock frame
        }
        send(frame)
        if (frame.endOfStream) break@loop
    }
}
