package media.playback;

import app.logger.Logger2;

import java.util.Objects;

/// Paces video playback by sleeping until each frame's presentation time has elapsed in
/// wall-clock time, measured from the first frame after a reset.
public final class ThrottledFrameClock implements FrameClock {
    public static final Logger2 tracer = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
    public long lastTimeUs;
    public long baseTimeUs;
    public boolean needsRealign;

    /// Blocks for the appropriate frame budget so that `timeUs` is displayed at the right
    /// instant.
    @Override
    public void syncTo(long timeUs) {
        // A timestamp not after the previous one, such as a loop back to 0, restarts timing from
        // this frame.
        if (timeUs <= lastTimeUs) {
            reset();
        }

        // baseTimeUs 0 means unset. The first frame after a reset records the wall clock and does
        // not wait.
        if (baseTimeUs == 0) {
            baseTimeUs = System.nanoTime() / 1000;
        } else {
            if (needsRealign) {
                // After prime, the frame is placed one 30 fps frame after the previous one,
                // whatever its timestamp.
                lastTimeUs = timeUs - 33_333L;
                needsRealign = false;
            }

            var deltaUs = timeUs - lastTimeUs;
            if (deltaUs < 0) {
                Objects.requireNonNull(tracer);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.minLevel;
                // Timestamp went backwards; don't wait.
                deltaUs = 0;
            } else if (deltaUs == 0) {
                Objects.requireNonNull(tracer);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.minLevel;
            } else if (deltaUs > 10_000_000) {
                Objects.requireNonNull(tracer);
                Logger2.Companion companion = Logger2.Companion;
                int level = Logger2.minLevel;
                // Gaps over 10 s wait 5 s instead.
                deltaUs = 5_000_000;
            }

            var targetUs = baseTimeUs + deltaUs;
            var nowUs = System.nanoTime() / 1000;
            var prec = 100;
            // Sleeps in slices of at most 500 ms until within 100 us of the deadline. For example,
            // 2 345 us left becomes sleep(2 ms, 345 000 ns).
            while (nowUs < targetUs - prec) {
                var m = 1000;
                var waitUs = targetUs - nowUs;
                var max = 500_000;
                if (waitUs > max)
                    waitUs = max;

                var mod = waitUs % m;
                var remainingNanos = mod * 1000;
                try {
                    Thread.sleep(waitUs / m, (int) remainingNanos);
                } catch (InterruptedException e) {
                    // Keep the interrupt status and stop waiting.
                    Thread.currentThread().interrupt();
                    break;
                }
                nowUs = System.nanoTime() / 1000;
            }
            // Advancing by the planned delta rather than the time slept lets an oversleep shorten
            // the next wait.
            baseTimeUs += deltaUs;

            // Records the clamped time, so after a 12 s gap from 0 the next delta is measured from
            // 5 000 000.
            timeUs = lastTimeUs + deltaUs;
        }

        lastTimeUs = timeUs;
    }

    /// Notifies the clock that a frame has been displayed.
    @Override
    public void onFrameDisplayed() {
        // No per-frame accounting needed; the stopwatch is purely deadline-based.
    }

    @Override
    public void prime() {
        needsRealign = true;
    }

    /// Resets timing state.
    @Override
    public void reset() {
        lastTimeUs = 0;
        baseTimeUs = 0;
        needsRealign = false;
    }
}
