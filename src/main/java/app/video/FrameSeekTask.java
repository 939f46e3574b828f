/*
 * Runs one seek: it flushes the codec, moves the extractor to the target time, then feeds samples
 * and drains output until a frame at or after the target, or near the end of the video, is
 * rendered. The GL renderer draws that frame, glReadPixels reads it back into a Bitmap, and the
 * Bitmap is posted through the decoder's handler. Some failures post null and others are only
 * logged. The decoder's seeking flag is cleared when run reaches its end.
 */
package app.video;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Message;

import app.render.FrameClock;

import app.util.AppUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class FrameSeekTask implements Runnable {
    public final MediaCodec codec;
    public final SyncAVDecoder decoder;
    public final long seekTimeUs;

    @Override
    public final void run() {
        MediaCodec codec = this.codec;
        SyncAVDecoder decoder = this.decoder;
        long targetUs = this.seekTimeUs;

        try {
            // Flushing drops input and output still queued from earlier decoding. Any error here
            // is ignored.
            codec.flush();
        } catch (Throwable ignored) {
        }

        IllegalStateException failure = null;
        String failureMessage = null;

        // Seek the extractor, retrying twice on IllegalStateException
        int attempt = 0;
        // Attempts 0 and 1 sleep 100 ms and retry, and a third IllegalStateException is kept in
        // failure. That makes at most three tries and 200 ms of sleeping.
        while (true) {
            try {
                decoder.extractor.seekTo(targetUs, 0);
                break;
            } catch (IllegalStateException exception) {
                if (attempt < 2) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException interrupted) {
                        // An interrupt while sleeping is rethrown unchecked and leaves run at
                        // once.
                        throw sneakyThrow(interrupted);
                    }
                    ++attempt;
                    continue;
                }
                failure = exception;
                failureMessage = "SyncAVDecoder.seekTo() failed on extractor.seekTo(): time=" + targetUs;
                break;
            }
        }

        if (failure == null) {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            boolean inputEOS = false;
            // Each pass queues at most one sample, waiting up to 10 ms for an input buffer, then
            // waits up to 10 ms for output.
            while (true) {
                boolean render = true;
                if (!inputEOS) {
                    int index;
                    try {
                        // A failure here is logged and ends the loop with failure still null, so
                        // nothing further is logged and no frame is posted.
                        index = codec.dequeueInputBuffer(10000L);
                    } catch (IllegalStateException exception) {
                        AppUtils.logMessage(SyncAVDecoder.LOG,
                                "seekTo(" + targetUs + "): failed to dequeueInputBuffer in FrameFetcher decoder");
                        AppUtils.logException(SyncAVDecoder.LOG, exception);
                        break;
                    }

                    // A negative index means no input buffer was free within the wait, so the pass
                    // goes straight to draining output.
                    if (index >= 0) {
                        ByteBuffer inputBuffer = codec.getInputBuffer(index);
                        int sampleSize;
                        try {
                            sampleSize = decoder.extractor.readSampleData(inputBuffer, 0);
                        } catch (IllegalStateException exception) {
                            // Extractor failures while feeding input end the loop without posting
                            // a frame; the message and exception are logged after the loop.
                            failure = exception;
                            failureMessage = "FrameFetcher.seekTo() failed while `extractor.readSampleData()`";
                            break;
                        }

                        // A negative size means the extractor has no more samples. An empty
                        // end-of-stream buffer is queued once, and no further input is fed.
                        if (sampleSize < 0) {
                            codec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputEOS = true;
                        } else {
                            try {
                                long sampleTime = decoder.extractor.getSampleTime();
                                int sampleFlags = decoder.extractor.getSampleFlags();
                                // Time and flags are read before advance, because advance moves
                                // the extractor on to the next sample.
                                decoder.extractor.advance();
                                codec.queueInputBuffer(index, 0, sampleSize, sampleTime, sampleFlags);
                            } catch (IllegalStateException exception) {
                                failure = exception;
                                failureMessage = "SyncAVDecoder.seekTo() failed while reading info from extractor and sending input buffer to decoder";
                                break;
                            }
                        }
                    }
                }

                int outputIndex;
                try {
                    outputIndex = codec.dequeueOutputBuffer(bufferInfo, 10000L);
                } catch (Exception exception) {
                    AppUtils.logMessage(SyncAVDecoder.LOG, "Failed to dequeueOutputBuffer in FrameFetcher decoder");
                    AppUtils.logException(SyncAVDecoder.LOG, exception);
                    sendFrame(decoder, null);
                    break;
                }

                // These info codes carry no frame, so the loop starts another pass.
                if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER
                        || outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
                        || outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    continue;
                }
                if (outputIndex < 0) {
                    // Any other negative index is treated as an error and thrown out of run.
                    throw new RuntimeException("unexpected result from decoder.dequeueOutputBuffer: " + outputIndex);
                }

                // An end-of-stream buffer skips this block and reaches the break below, so the
                // seek ends without a frame being posted.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                    long presentationTimeUs = bufferInfo.presentationTimeUs;
                    // Render the first frame at or after the target, or any frame close to the end of the video
                    boolean nearEnd = decoder.durationUs - presentationTimeUs <= decoder.frameDurationUs + 1;
                    boolean reachedTarget = presentationTimeUs >= targetUs || nearEnd;
                    // Empty buffers and frames before the target are released without rendering,
                    // and the loop moves on to the next sample.
                    if (bufferInfo.size == 0 || !reachedTarget) {
                        render = false;
                    }

                    try {
                        // Releasing with render true sends the frame to the codec's output
                        // surface, which belongs to the renderer.
                        codec.releaseOutputBuffer(outputIndex, render);
                    } catch (Exception exception) {
                        AppUtils.logMessage(SyncAVDecoder.LOG, "Failed to releaseOutputBuffer in FrameFetcher decoder");
                        AppUtils.logException(SyncAVDecoder.LOG, exception);
                        sendFrame(decoder, null);
                        break;
                    }

                    if (!render) {
                        continue;
                    }

                    try {
                        // The renderer draws the new frame, and glReadPixels then reads it from
                        // the GL context current on this thread.
                        decoder.renderer.onFrameAvailable(0L, false);
                        int width = decoder.width;
                        int height = decoder.height;
                        // Four bytes per RGBA pixel, so a 1920x1080 frame needs 8,294,400 bytes.
                        // The buffer is direct because GLES20.glReadPixels requires one.
                        ByteBuffer buffer = ByteBuffer.allocateDirect(width * 4 * height);
                        ((Buffer) buffer).position(0);
                        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
                        ((Buffer) buffer).rewind();
                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        // Rewinding first lets the copy start at the first byte. RGBA byte order
                        // matches the memory layout of ARGB_8888.
                        bitmap.copyPixelsFromBuffer(buffer);
                        sendFrame(decoder, bitmap);
                    } catch (Exception exception) {
                        AppUtils.logMessage(SyncAVDecoder.LOG, "Failed to render frame for FrameFetcher");
                        AppUtils.logException(SyncAVDecoder.LOG, exception);
                        sendFrame(decoder, null);
                    }
                }
                // Reached after a rendered frame, a failed release or an end-of-stream buffer, so
                // one seek posts at most one frame.
                break;
            }
        }

        if (failure != null) {
            AppUtils.logMessage(SyncAVDecoder.LOG, failureMessage);
            AppUtils.logException(SyncAVDecoder.LOG, failure);
        }

        // Cleared on every path that reaches here, whether a frame was posted or not.
        decoder.seeking = false;
    }

    // Posts the fetched frame (or null on failure) to the decoder's handler
    private static void sendFrame(SyncAVDecoder decoder, Bitmap frame) {
        // The handler field is read again before sending, and the message is dropped if the field
        // is then null. Here the handler is FrameFetcher's FetchHandler.
        Handler handler = decoder.handler;
        if (handler != null) {
            Message message = handler.obtainMessage();
            if (message != null) {
                message.obj = frame;
                Handler target = decoder.handler;
                if (target != null) {
                    target.sendMessage(message);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public FrameSeekTask(MediaCodec codec, SyncAVDecoder decoder, long seekTimeUs) {
        this.codec = codec;
        this.decoder = decoder;
        this.seekTimeUs = seekTimeUs;
    }
}
