/*
 * Feeds samples from a VideoSource into a MediaCodec and renders decoded frames at evenly spaced
 * synthetic 30 fps timestamps, passing each one to the FrameClock in nanoseconds. handle sends
 * input-buffer events to handleInputBuffer and output-buffer events to handleOutputBuffer, and
 * ignores all other events. Each decoded frame is counted in outputCount and mapped through
 * frameRate to a slot in frameIndex. In mode 2, extra frames that fall in an already used slot are
 * dropped. In mode 1, a frame that spans several slots makes the next output report the skipped
 * slots to the clock without rendering.
 */
package app.transcode.decode;

import android.media.MediaCodec;

import app.gl2.GlUtilsKt;
import app.gl2.VideoSource;
import app.logger.Logger2;
import org.jetbrains.annotations.NotNull;
import app.render.FrameClock;
import app.welsatix.transcoder.CodecEvent;

import java.nio.ByteBuffer;

/**
 * Retimes decoded frames to 30 fps by rendering them at synthetic timestamps.
 *
 * Frames are skipped when the source is faster than 30 fps, and the clock is
 * advanced without rendering when the source is slower.
 */
public final class CodecFrameRetimer implements CodecEventHandler {

    public static final Logger2 log = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

    public final VideoSource source;
    public final FrameClock clock;
    public final float frameRate;
    /**
     * 2 turns on frame skipping and 1 turns on catch-up; any other value renders each decoded
     * frame into the next slot.
     */
    public final int retimeMode;

    /**
     * frameIndex is the next synthetic slot to hand out, and outputCount is the number of decoded
     * picture buffers handled so far; config and end-of-stream buffers are not counted.
     */
    public int frameIndex = 0;
    public int outputCount = 0;
    public boolean inputEnded = false;
    public boolean catchingUp = false;

    public CodecFrameRetimer(
        @NotNull VideoSource source,
        @NotNull FrameClock clock,
        float frameRate,
        int retimeMode
    ) {
        this.source = source;
        this.clock = clock;
        this.frameRate = frameRate;
        this.retimeMode = retimeMode;
    }

    @Override
    public void handle(@NotNull CodecEvent event) {
        // Event types other than these two fall through and are ignored.
        if (event instanceof CodecEvent.InputBufferAvailable) {
            CodecEvent.InputBufferAvailable inputEvent = (CodecEvent.InputBufferAvailable) event;
            handleInputBuffer(inputEvent.codec, inputEvent.index);
        } else if (event instanceof CodecEvent.OutputBufferAvailable) {
            CodecEvent.OutputBufferAvailable outputEvent = (CodecEvent.OutputBufferAvailable) event;
            handleOutputBuffer(outputEvent.codec, outputEvent.index, outputEvent.bufferInfo);
        }
    }

    private void handleInputBuffer(@NotNull MediaCodec codec, int index) {
        if (inputEnded) {
            return;
        }

        ByteBuffer buffer = codec.getInputBuffer(index);
        if (buffer == null) return;

        int sampleSize = source.readSampleData(buffer, /* offset = */ 0);
        long sampleTime = sampleSize < 0 ? 0L : source.getSampleTime();
        int sampleFlags = sampleSize < 0 ? 0 : GlUtilsKt.parityOf(source.getSampleFlags());
        source.advance();

        if (sampleSize >= 0) {
            codec.queueInputBuffer(index, /* offset = */ 0, sampleSize, sampleTime, sampleFlags);
        } else {
            // inputEnded makes every later input event return early, so end of stream is queued
            // only once.
            inputEnded = true;
            codec.queueInputBuffer(
                /* index = */ index,
                /* offset = */ 0,
                /* size = */ 0,
                /* presentationTimeUs = */ 0L,
                /* flags = */ MediaCodec.BUFFER_FLAG_END_OF_STREAM
            );
        }
    }

    private void handleOutputBuffer(
        @NotNull MediaCodec codec,
        int index,
        @NotNull MediaCodec.BufferInfo bufferInfo
    ) {
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            codec.releaseOutputBuffer(index, /* render = */ false);
            return;
        }

        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            codec.releaseOutputBuffer(index, /* render = */ false);
            // Config and end-of-stream buffers return before the counters change, so they never
            // take a slot.
            codec.stop();
            return;
        }

        // Catch up: advance the clock without rendering until the frame index
        // reaches the target for the current output count.
        while (catchingUp) {
            // Each pass reports one slot that has no frame of its own, with canRender false. For
            // frameRate 0.5, the second output sets catchingUp. The third output then reports
            // slots 2 and 3: after slot 3, frameIndex is 4 and the target (int)(2/0.5) = 4 is not
            // greater, so the loop stops. Slot 4 is then rendered.
            int frame = frameIndex++;
            // Synthetic 30 fps timestamp in microseconds (33333.33 µs per frame).
            long syntheticUs = (frame * 33333L) + (frame / 3);
            clock.onFrame(syntheticUs * 1000, /* canRender = */ false);

            int targetFrame = (int) (outputCount / frameRate);
            catchingUp = targetFrame > frameIndex;
        }

        // With frameRate 2.0, output 0 gets lastSecond -1 and currentSecond 0 and renders. Output
        // 1 gets 0 and 0, so mode 2 skips it. Output 2 gets 0 and 1 and renders, so every other
        // frame is shown.
        int lastSecond = outputCount == 0 ? -1 : (int) ((outputCount - 1) / frameRate);
        int currentSecond = (int) (outputCount / frameRate);
        boolean skipFrame = retimeMode == 2 && lastSecond == currentSecond;

        outputCount++;

        if (skipFrame) {
            // Release without rendering — frame gets skipped.
            codec.releaseOutputBuffer(index, /* render = */ false);
        } else {
            if (retimeMode == 1) {
                // When the gap is more than 1, this frame covers more than one slot. The next
                // output buffer then fills the gap in the catch-up loop above.
                catchingUp = (currentSecond - lastSecond) > 1;
            }

            int frame = frameIndex++;
            long syntheticUs = (frame * 33333L) + (frame / 3);
            codec.releaseOutputBuffer(index, /* render = */ true);
            // The clock expects nanoseconds, so the microsecond slot time is multiplied by 1000.
            clock.onFrame(syntheticUs * 1000, /* canRender = */ true);
        }
    }
}
