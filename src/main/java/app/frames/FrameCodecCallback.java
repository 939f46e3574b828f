/*
 * Drives an asynchronous MediaCodec decoder for thumbnail fetching, using the FrameFetcherState it
 * shares with FrameFetcher. Each free input buffer is filled with the next sample from the state's
 * source, and each decoded buffer is either released unrendered or rendered to the codec's output
 * surface. A buffer is rendered only when its presentation time reaches the state's target time,
 * which then moves ahead by one frame duration. Each rendered frame is read back from GL into a
 * small Bitmap posted through the state's handler, and end of stream is posted as a message whose
 * obj is null. Failures are caught inside each step instead of propagating.
 */
package app.frames;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Message;

import app.logger.Logger2;
import app.render.FrameClock;
import app.render.GlVideoRenderer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

import kotlin.Result;
import kotlin.Unit;

public final class FrameCodecCallback extends MediaCodec.Callback {
    public final FrameFetcherState fetcher;

    public FrameCodecCallback(FrameFetcherState fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        // Checked at the start of every callback, so once release sets stopped no codec or source
        // call is made from here.
        if (!this.fetcher.stopped.get()) {
            FrameFetcherState fetcher = this.fetcher;
            fetcher.getClass();
            Object inputBuffer;
            try {
                inputBuffer = codec.getInputBuffer(index);
            } catch (Throwable th2) {
                inputBuffer = new Result.Failure(th2);
            }
            // A failed getInputBuffer becomes a Result.Failure, which maps to null, and the index
            // is then left alone.
            ByteBuffer byteBuffer = (ByteBuffer) (inputBuffer instanceof Result.Failure ? null : inputBuffer);
            if (byteBuffer != null) {
                FrameFetcherState fetcher2 = this.fetcher;
                int sampleSize;
                long sampleTime;
                try {
                    // If reading fails, it is handled like the end of the source, so the index is
                    // queued with end of stream.
                    sampleSize = fetcher2.source.readSampleData(byteBuffer, 0);
                    sampleTime = fetcher2.source.getSampleTime();
                } catch (Exception unused) {
                    sampleSize = -1;
                    sampleTime = 0L;
                }
                try {
                    if (sampleSize >= 0) {
                        codec.queueInputBuffer(index, 0, sampleSize, sampleTime, fetcher2.source.getSampleFlags());
                    } else {
                        // No more samples: signal end of stream
                        codec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                } catch (Throwable unused) {
                }
                // Advancing after queuing moves the source on to the next sample for the next free
                // buffer; failures here are ignored.
                try {
                    fetcher2.source.advance();
                } catch (Throwable th3) {
                }
            }
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo bufferInfo) {
        if (!this.fetcher.stopped.get()) {
            int flags = bufferInfo.flags;
            // Codec config data: nothing to render
            if ((flags & 2) != 0) {
                Objects.requireNonNull(this.fetcher);
                try {
                    // Flag 2 is BUFFER_FLAG_CODEC_CONFIG; the buffer goes back with render false.
                    codec.releaseOutputBuffer(index, false);
                } catch (Throwable th2) {
                }
                return;
            }
            // End of stream: post an empty frame
            if ((flags & 4) != 0) {
                Objects.requireNonNull(this.fetcher);
                Object releaseResult;
                try {
                    // Flag 4 is BUFFER_FLAG_END_OF_STREAM; the end message is posted only if this
                    // release succeeded, else control drops to the final logger access.
                    codec.releaseOutputBuffer(index, false);
                    releaseResult = Unit.INSTANCE;
                } catch (Throwable th3) {
                    releaseResult = new Result.Failure(th3);
                }
                if (!(releaseResult instanceof Result.Failure)) {
                    Objects.requireNonNull(FrameFetcherState.LOG);
                    Logger2.Companion companion = Logger2.companion;
                    int level = Logger2.level;
                    Handler handler = this.fetcher.handler;
                    if (handler != null) {
                        Message messageObtainMessage = handler.obtainMessage();
                        if (messageObtainMessage != null) {
                            messageObtainMessage.obj = null;
                            Handler handler2 = this.fetcher.handler;
                            if (handler2 != null) {
                                handler2.sendMessage(messageObtainMessage);
                            }
                        }
                    }
                    return;
                }
            } else {
                // Example: with currentTimeUs 2,000,000, a buffer at 1,960,000 µs is released
                // unrendered and one at 2,000,000 µs is drawn; an empty buffer is never drawn.
                boolean render = bufferInfo.size != 0 && bufferInfo.presentationTimeUs >= this.fetcher.currentTimeUs;
                Objects.requireNonNull(this.fetcher);
                Object releaseResult2;
                try {
                    codec.releaseOutputBuffer(index, render);
                    releaseResult2 = Unit.INSTANCE;
                } catch (Throwable th4) {
                    releaseResult2 = new Result.Failure(th4);
                }
                if (!(releaseResult2 instanceof Result.Failure)) {
                    if (render) {
                        FrameFetcherState fetcher = this.fetcher;
                        // Moves the target one step ahead, e.g. 2,000,000 plus a frameDurationUs
                        // of 500,000 gives 2,500,000; unrendered buffers leave it unchanged.
                        fetcher.currentTimeUs += fetcher.frameDurationUs;
                        if (this.fetcher.currentTimeUs >= this.fetcher.endTimeUs) {
                            // Reaching endTimeUs pins the target 40,000 µs before it, e.g.
                            // endTimeUs 10,000,000 gives 9,960,000, keeping it below the end.
                            this.fetcher.currentTimeUs = this.fetcher.endTimeUs - 40000;
                        }
                        try {
                            GlVideoRenderer frameSink = fetcher.frameSink;
                            if (frameSink != null) {
                                // The sink is notified before the readback, so glReadPixels sees
                                // what that call leaves in the framebuffer; the readback needs a
                                // GL context current on this thread.
                                frameSink.onFrameAvailable(0L, false);
                            }
                            FrameFetcherState fetcher3 = this.fetcher;
                            // Read back a thumbnail at 1/8 of the frame size
                            int thumbWidth = fetcher3.width / 8;
                            int thumbHeight = fetcher3.height / 8;
                            // 4 bytes per RGBA pixel: a 1920x1080 frame gives a 240x135 thumbnail
                            // and a 129,600-byte direct buffer; the division truncates.
                            ByteBuffer pixelBuffer = ByteBuffer.allocateDirect(thumbWidth * 4 * thumbHeight);
                            ((Buffer) pixelBuffer).position(0);
                            GLES20.glReadPixels(0, 0, thumbWidth, thumbHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
                            ((Buffer) pixelBuffer).rewind();
                            Bitmap thumbnail = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
                            thumbnail.copyPixelsFromBuffer(pixelBuffer);
                            Handler handler3 = this.fetcher.handler;
                            if (handler3 != null) {
                                Message messageObtainMessage2 = handler3.obtainMessage();
                                if (messageObtainMessage2 != null) {
                                    // The bitmap rides in obj, so a non-null obj marks a frame
                                    // rather than the end.
                                    messageObtainMessage2.obj = thumbnail;
                                    Objects.requireNonNull(FrameFetcherState.LOG);
                                    Logger2.Companion companion = Logger2.companion;
                                    int level = Logger2.level;
                                    Handler handler4 = this.fetcher.handler;
                                    if (handler4 != null) {
                                        handler4.sendMessage(messageObtainMessage2);
                                    }
                                }
                            }
                        } catch (Exception unused) {
                            Objects.requireNonNull(FrameFetcherState.LOG);
                            Logger2.Companion companion = Logger2.companion;
                            int level = Logger2.level;
                        }
                    }
                    return;
                }
            }
            // Reached only when releasing an end-of-stream or regular buffer failed; nothing is
            // posted then.
            Objects.requireNonNull(FrameFetcherState.LOG);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.level;
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
    }
}
