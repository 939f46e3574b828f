package ring

import image.Frame
import java.util.concurrent.locks.ReentrantLock

/**
 * One still frame handed out again and again as a stream of frames. [cursor] counts the frames
 * handed out; once it has passed [count], the frame goes out once more, flagged as the last one.
 * The holder takes [lock] while it steps the cursor and rewinds the shared buffer.
 */
class FrameRing(val frame: Frame, val count: Int = Int.MAX_VALUE) {
    val lock = ReentrantLock()
    var cursor = 0
}
