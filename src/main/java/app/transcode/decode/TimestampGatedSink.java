/*
 * Feeds samples from a VideoSource into a MediaCodec and renders a decoded frame only if its
 * timestamp is later than the last rendered one, reporting each rendered frame to the FrameClock.
 * Input events stop feeding once end of stream is queued or while the shared flushing flag is set.
 * An ExtractorChanged event flushes the codec, clears that flag and re-enables input, then runs
 * onFlush. The flushing flag is an AtomicBoolean passed in from outside, so other code can both
 * see it and raise it.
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
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Renders a decoded frame only when its presentation timestamp is later than
 * the last rendered one.
 */
public final class TimestampGatedSink implements CodecEventHandler {

    public static final Logger2 log = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

    public final VideoSource source;
    public final FrameClock clock;
    public final AtomicBoolean flushing;
    public final Function0<Unit> onFlush;

    /**
     * Starts at -1, so the first frame with a timestamp of 0 or more is rendered.
     */
    public long lastPresentationUs = -1;
    public boolean inputEnded = false;

    public TimestampGatedSink(
        @NotNull VideoSource source,
        @NotNull FrameClock clock,
        @NotNull AtomicBoolean flushing,
        @NotNull Function0<Unit> onFlush
    ) {
        this.source = source;
        this.clock = clock;
        this.flushing = flushing;
        this.onFlush = onFlush;
    }

    @Override
    public void handle(@NotNull CodecEvent event) {
        if (event instanceof CodecEvent.InputBufferAvailable) {
            CodecEvent.InputBufferAvailable inputEvent = (CodecEvent.InputBufferAvailable) event;
            MediaCodec codec = inputEvent.codec;
            int index = inputEvent.index;
            if (inputEnded) {
                return;
            }
            // While a flush is pending, no new samples are queued, so nothing is mixed into the
            // codec before the flush.
            if (flushing.get()) {
                return;
            }

            ByteBuffer buffer = codec.getInputBuffer(index);
            if (buffer == null) return;

            int sampleSize = source.readSampleData(buffer, /* offset = */ 0);
            if (sampleSize >= 0) {
                long sampleTime = source.getSampleTime();
                int sampleFlags = GlUtilsKt.parityOf(source.getSampleFlags());
                codec.queueInputBuffer(
                    /* index = */ index,
                    /* offset = */ 0,
                    /* size = */ sampleSize,
                    /* presentationTimeUs = */ sampleTime,
                    /* flags = */ sampleFlags
                );
                // The source is advanced only after a successful queue. When no sample is read,
                // the source is left where it is.
                source.advance();
            } else {
                // No sample was read: a result of -101 also raises the flush flag.
                if (sampleSize == -101) {
                    flushing.set(true);
                }
                queueEndOfStream(codec, index);
            }
        } else if (event instanceof CodecEvent.OutputBufferAvailable) {
            CodecEvent.OutputBufferAvailable outputEvent = (CodecEvent.OutputBufferAvailable) event;
            MediaCodec codec = outputEvent.codec;
            MediaCodec.BufferInfo bufferInfo = outputEvent.bufferInfo;
            int index = outputEvent.index;

            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                codec.releaseOutputBuffer(index, /* render = */ false);
            } else if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                codec.releaseOutputBuffer(index, /* render = */ false);
                codec.stop();
            } else {
                // Timestamps must rise strictly. After a frame at 2000 µs is rendered, frames at
                // 2000 or 1500 µs are released unrendered and the clock is not told.
                boolean shouldRender = bufferInfo.presentationTimeUs > lastPresentationUs;
                codec.releaseOutputBuffer(index, /* render = */ shouldRender);

                if (shouldRender) {
                    lastPresentationUs = bufferInfo.presentationTimeUs;
                    // The clock takes nanoseconds, so the microsecond timestamp is multiplied by
                    // 1000.
                    clock.onFrame(lastPresentationUs * 1000, /* canRender = */ true);
                }
            }
        } else if (event instanceof CodecEvent.ExtractorChanged) {
            // Drop the pending output, flush the codec and reset the input state.
            CodecEvent.ExtractorChanged changeEvent = (CodecEvent.ExtractorChanged) event;
            MediaCodec codec = changeEvent.codec;
            int index = changeEvent.index;

            // The event carries an output buffer index, and that buffer is released unrendered
            // before flush() drops the rest of the codec's buffers.
            codec.releaseOutputBuffer(index, /* render = */ false);
            codec.flush();
            flushing.set(false);
            // lastPresentationUs is not reset here, so after the change only frames later than the
            // last rendered one are shown.
            inputEnded = false;
            // onFlush runs last, after the codec is flushed and both input flags are cleared.
            onFlush.invoke();
        }
    }

    /**
     * Sets inputEnded before queuing, so later input events return early and end of stream goes in
     * once until an ExtractorChanged event resets the flag.
     */
    public final void queueEndOfStream(@NotNull MediaCodec codec, int index) {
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
