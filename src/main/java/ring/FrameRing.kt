package ring

import image.Frame
import java.util.concurrent.locks.ReentrantLock

/**
 * One still frame handed out again and again as a stream of frames. [counter] counts the frames
 * handed out; once it has passed [position] − [start] ([count]), the frame goes out once more,
 * flagged as the last one. The holder takes [lock] while it steps the counter and rewinds the
 * shared buffer. The image pipeline knows it as FrameBuffer (the frames from [start], the place of
 * the effect's start, up to [position], the last frame's index); the preview by its count and
 * cursor.
 */
class FrameRing(val frame: Frame, val start: Int, val position: Int) {
    constructor(frame: Frame, count: Int = Int.MAX_VALUE) : this(frame, 0, count)

    val lock = ReentrantLock()
    var counter = 0
    val count get() = position - start
    var cursor by this::counter
}
