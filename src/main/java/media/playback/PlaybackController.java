/*
 * Drives playback of a timeline of media clips with Android MediaCodec. A video loop decodes,
 * paces and renders frames; an audio loop decodes 16-bit PCM, scales it by volume and writes it to
 * an AudioTrack; seek logic decodes up to a requested frame. play and setPaused submit decodeVideo
 * to the video executor and, when resuming, decodeAudio to the audio executor; both loops run
 * until `running` is cleared by interrupt, stop or seekTo. The loops share atomic flags and
 * playbackPositionUs, and at each full end of stream they meet on an Exchanger so audio and video
 * restart together. Progress reaches the handler as position, stopped and completed messages;
 * timing assumes 30 fps frames of 33 333 us with 1 us added every third frame.
 */
package media.playback;

import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.os.Handler;

import app.gl2.Dimensioned;
import app.gl2.MediaSource;
import app.gl2.VideoSegmentSource;
import app.logger.Logger2;

import kotlin.ranges.LongRange;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Exchanger;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import settings.Scaler;

import kotlin.jvm.functions.Function0;

import app.effects2.MediaClip;

import kotlin.jvm.internal.Lambda;

public final class PlaybackController {
    /**
     * trace() requires this to be non-null on every call.
     */
    public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);

    /**
     * Receives the MESSAGE_* notifications sent by postMessage; while it is null, messages are
     * dropped.
     */
    public Handler handler;
    /**
     * Paces rendered frames in decodeVideo and is reset by every seekTo; it is optional, and each
     * use checks it for null.
     */
    public FrameClock clock;
    /**
     * The codec that setPaused runs decodeVideo with, that seekVideo flushes, and that
     * releaseVideo stops and releases.
     */
    public MediaCodec videoCodec;
    /**
     * Source of video samples; a readSampleData result below zero ends input, and -101 is handled
     * as a halt rather than a final end.
     */
    public VideoSegmentSource videoExtractor;
    /**
     * Audio sample source, used as a MediaSource in decodeAudio; when null, the audio loop returns
     * at once and decodeVideo skips the end-of-stream rendezvous.
     */
    public final Dimensioned audioExtractor;
    public Executor videoExecutor;
    public Executor audioExecutor;
    public List<MediaClip> segments;

    public final long endTimeUs;

    /// Frames presented at or after this time end a seek as the end of the timeline.
    public final long seekThresholdUs;

    public MediaCodec audioCodec;
    public AudioTrack audioTrack;
    /**
     * Together with running, decides whether setPaused stores a resume task; stop clears it.
     */
    public final AtomicBoolean started;
    /**
     * True while the decode loops may run; play sets it, interrupt, stop and seekTo clear it, and
     * each loop polls it before its codec calls.
     */
    public final AtomicBoolean running;
    /**
     * Set when seekVideo hits the end of stream or shows a frame at or after seekThresholdUs;
     * after that, the next seekVideo always seeks the source and the next decodeVideo starts from
     * 0.
     */
    public final AtomicBoolean eosPending;
    /**
     * True from the moment the audio loop sees its end-of-stream buffer until it has met the video
     * loop and rewound.
     */
    public final AtomicBoolean outputEnded;
    /**
     * When set as the video reaches a full end of stream, decodeVideo stops with MESSAGE_COMPLETED
     * instead of looping; seekTo clears it.
     */
    public final AtomicBoolean paused;
    public final AtomicBoolean seekInProgress;
    public final AtomicBoolean released;
    /**
     * The two decode threads meet here at the end of stream, so neither restarts before the other;
     * waitForBarrier releases a waiting partner without blocking.
     */
    public final Exchanger<Unit> barrier;
    /**
     * Gain applied to each 16-bit sample before it is written to the track.
     */
    public volatile float volume;
    /**
     * Presentation time of the last rendered frame; it is 0 at start and after a full end of
     * stream. It sets where audio and video resume and which frames decodeVideo shows.
     */
    public volatile long playbackPositionUs;

    /// Resumes playback when run; set by `setPaused(false)` while playback is active.
    public volatile Function0<Unit> pendingTask;

    public final Scaler timer;

    /// The display view's names for these: stopRequested is `released`, busy is `seekInProgress`,
    /// executor the video decode executor (the same one `videoExecutor` gets).
    public final AtomicBoolean stopRequested;
    public final AtomicBoolean busy;
    public Executor executor;

    /// Makes the running decode loops leave at their next check of `running`.
    public final void interrupt() {
        running.set(false);
    }

    /// Stops playback: the loops leave and the next start begins anew.
    public final void stop() {
        // Clearing started as well means a later setPaused(false) stores no resume task until
        // started is set again.
        interrupt();
        started.set(false);
    }

    /// Releases both codecs and the audio track.
    public final void release() {
        // Video is released first, then audio; the flag is set only after both release attempts,
        // and each attempt catches its own failures.
        releaseVideo();
        releaseAudio();
        released.set(true);
    }

    // region TraceMessages
    /// Reads the logger state; emits nothing.
    public final void trace() {
        Objects.requireNonNull(logger);
        Logger2.Companion companion = Logger2.Companion;
        int level = Logger2.minLevel;
    }
    // endregion

    /// Stops decoding and, if a stop was already recorded, reports the frame-aligned position.
    public final void seekTo(long timeUs) {
        // Clearing running first makes decodeVideo and decodeAudio leave at their next check;
        // resetting the clock lets the next synced frame set a new time base.
        running.set(false);
        var frameClock = clock;
        if (frameClock != null) frameClock.reset();

        // A seek always cancels a pause, so a later full end of stream loops instead of posting
        // MESSAGE_COMPLETED.
        paused.compareAndSet(true, false);

        // The first call only sets seekInProgress and posts nothing; MESSAGE_STOPPED is sent only
        // while the flag is already set. decodeVideo calls seekTo on each exit path, so its exit
        // reports a position only in that state.
        if (!seekInProgress.compareAndSet(false, true)) {
            long fallbackUs = 0L;
            if (timeUs < 0L) {
                timeUs = 0L;
            }

            // 30 fps: frames are 33 333 us apart plus 1 us every third frame.
            int targetFrame = (int) ((timeUs - timeUs / 33_333L / 3) / 33_333L) + 1;
            // Aligns to the start of the frame after the one containing timeUs. For timeUs 100
            // 000: 100 000/33 333/3 = 1, then (100 000 − 1)/33 333 = 3, plus 1 gives frame 4, and
            // 4 × 33 333 + 4/3 = 133 333. A clamped time of 0 posts 0 instead.
            long alignedTargetUs = targetFrame * 33_333L + targetFrame / 3;

            postMessage(Messages.MESSAGE_STOPPED, timeUs > 0L ? alignedTargetUs : fallbackUs);
        }
    }
    //endregion

    public final int findSegmentIndex(long targetTimeUs) {
        // Scans the segments in order, and the first clip whose inclusive global range contains
        // the time wins. For ranges 0..999 999 and 1 000 000..1 999 999, a target of 1 000 000
        // gives 1.
        trace();

        var templateSegmentIndex = 0;
        for (MediaClip v : segments) {
            LongRange range = (LongRange) v.globalTimeRange$delegate.getValue();

            var start = range.getFirst();
            // Both ends are inclusive.
            var containsTime = targetTimeUs <= range.getLast() && start <= targetTimeUs;
            if (containsTime)
                return templateSegmentIndex;

            ++templateSegmentIndex;
        }

        // A time outside every range, and an empty list, also give 0, the same index as the first
        // segment.
        return 0;
    }

    /**
     * Each step skips a null field, and every Exception is only traced, so none escapes even on a
     * partly set up controller.
     */
    public final void releaseAudio() {
        // Codec and track are released in separate try blocks, so a failure on the codec still
        // lets the track be released. If `stop` throws, the codec is still released.
        try {
            var codec = audioCodec;
            if (codec != null) {
                try {
                    codec.stop();
                } catch (Exception e) {
                    trace();
                }
            }
            codec = audioCodec;
            if (codec != null) {
                codec.release();
            }
            trace();
        } catch (Exception e) {
            trace();
        }

        try {
            var track = audioTrack;
            if (track != null) {
                // Pausing and flushing before release drops any queued audio rather than letting
                // it play out.
                track.pause();
                track.flush();
                track.release();
            }
        } catch (Exception e) {
            trace();
        }
    }

    /**
     * A failing or null codec is only traced. Errors from stop are caught on their own so release
     * is still tried; anything else, including a null videoCodec, ends in the outer catch.
     */
    public final void releaseVideo() {
        try {
            try {
                videoCodec.stop();
            } catch (Exception e) {
                trace();
            }
            videoCodec.release();
            trace();
        } catch (Exception e) {
            trace();
        }
    }

    ///  Seeks the source when the jump is backwards, large or crosses a segment, then decodes
    ///  until the frame at the requested time has been rendered, the end is reached or an
    ///  error occurs.
    public final void seekVideo(final long timeUs, final MediaCodec decoder) {
        long seekUs = timeUs;
        try {
            // Distance from the last rendered frame; a small forward step lets decoding carry on
            // from where the codec stands, without a source seek.
            var d = timeUs - playbackPositionUs;
            var sourceSegIdx = findSegmentIndex(seekUs);
            var decoderSegIdx = findSegmentIndex(playbackPositionUs);

            trace();
            // The source is seeked when the stream has ended, when the position is 0, when the
            // jump goes backwards or more than 333 333 us (about ten frames) ahead, or when it
            // lands in another segment. For example, moving from 1 000 000 to 1 200 000 within one
            // segment keeps decoding forward.
            var seekSegmentGap = (
                    eosPending.get() ||
                            playbackPositionUs == 0 ||
                            d < 0 ||
                            d > 333_333L)
                    || sourceSegIdx != decoderSegIdx;

            if (seekSegmentGap) {
                try {
                    // Flushing drops samples already queued for the old position before the source
                    // moves.
                    videoCodec.flush();
                    var maxAttempts = 2;
                    // The first two tries catch IllegalStateException and wait 100 ms each. The
                    // third try runs without the inner catch, so its failure goes to the outer
                    // handler, which only traces and then goes on to decode.
                    for (int i = 0; ; i++) {
                        if (i >= maxAttempts) {
                            videoExtractor.seekTo(seekUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                            break;
                        }

                        try {
                            videoExtractor.seekTo(seekUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                            break;
                        } catch (IllegalStateException e) {
                            Thread.sleep(100);
                        }
                    }
                    trace();
                } catch (IllegalStateException ex) {
                    trace();
                }
            }

            var bufferInfo = new MediaCodec.BufferInfo();
            // Start of the frame at or before seekUs (30 fps: 33 333 us, plus 1 us every third frame).
            var targetFrame = (int) ((seekUs - seekUs / 33_333L / 3) / 33_333L);
            // For seekUs 50 000: 50 000/33 333/3 = 0 and 50 000/33 333 = 1, so frame 1 starts at
            // 33 333 us, and frames are decoded until one at or after 33 333 us appears.
            var targetFrameUs = targetFrame * 33_333L + targetFrame / 3;

            // Set after a -101 read: no more input until the decoder has drained.
            var inputHalted = false;

            while (true) {
                if (!inputHalted) {
                    var inputBufIndex = -1;
                    var sampleSize = 0;
                    var endOfInput = false;
                    try {
                        // The 1 ms wait keeps the loop responsive; when no input buffer is free,
                        // the pass goes straight to draining output.
                        inputBufIndex = decoder.dequeueInputBuffer(1000);
                        if (inputBufIndex >= 0) {
                            var inputBuf = decoder.getInputBuffer(inputBufIndex);
                            if (inputBuf == null) {
                                trace();
                            } else {
                                sampleSize = videoExtractor.readSampleData(inputBuf, 0);
                                if (sampleSize < 0) {
                                    endOfInput = true;
                                } else {
                                    long presentationTimeUs = videoExtractor.getSampleTime();
                                    int sampleFlags = videoExtractor.getSampleFlags();
                                    // Sample time and flags are read before advance, since advance
                                    // moves the source to the next sample.
                                    videoExtractor.advance();
                                    decoder.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs, sampleFlags);
                                    trace();
                                }
                            }
                        }
                    } catch (IllegalStateException x) {
                        trace();
                        // A codec in the wrong state ends the seek quietly and leaves
                        // playbackPositionUs unchanged.
                        return;
                    }

                    if (endOfInput) {
                        // The end-of-stream buffer carries no data. A -101 read halts input until
                        // the decoder drains; any other negative size leaves inputHalted false, so
                        // the next pass reads the source again.
                        decoder.queueInputBuffer(inputBufIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputHalted = sampleSize == -101;
                    }
                }

                int decoderStatus;
                try {
                    decoderStatus = decoder.dequeueOutputBuffer(bufferInfo, 1_000L);
                } catch (IllegalStateException x) {
                    trace();
                    return;
                }

                // These status codes carry no frame, so the loop simply tries again.
                if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER
                        || decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
                        || decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    trace();
                    continue;
                }
                if (decoderStatus < 0) {
                    // Any other negative status escapes as a RuntimeException, unlike codec state
                    // errors, which return quietly.
                    throw new RuntimeException(
                            "unexpected result from decoder.dequeueOutputBuffer: "
                                    + decoderStatus);
                }

                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // An end reached through a -101 halt is not final: the decoder is flushed and
                    // input resumes reading the source, so the seek goes on.
                    if (inputHalted) {
                        decoder.releaseOutputBuffer(decoderStatus, false);
                        decoder.flush();
                        trace();
                        inputHalted = false;
                        continue;
                    }
                    // A real end of stream is recorded, so the next seek reseeks and the next
                    // decodeVideo restarts from 0; the position is left unchanged.
                    eosPending.set(true);
                    decoder.releaseOutputBuffer(decoderStatus, false);
                    return;
                }

                var presentationTimeUs = bufferInfo.presentationTimeUs;
                var remainingUs = targetFrameUs - presentationTimeUs;
                var atEnd = presentationTimeUs >= seekThresholdUs;
                // Frames before the target are decoded but dropped. A frame at or past the
                // last-frame threshold counts as reached even when it falls short of the target,
                // so a target beyond the end stops in the last frame slot.
                var reachedTarget = remainingUs <= 0L || atEnd;
                // Empty buffers are never rendered; they are released and decoding continues.
                var releaseToSurface = bufferInfo.size != 0 && reachedTarget;

                trace();
                decoder.releaseOutputBuffer(decoderStatus, releaseToSurface);
                if (!releaseToSurface) {
                    continue;
                }

                // eosPending records whether the shown frame was at the end, so decodeVideo
                // restarts from 0 after a seek to the end.
                eosPending.set(atEnd);
                playbackPositionUs = presentationTimeUs;
                return;
            }
        } catch (Throwable t) {
            // Checked exceptions, such as InterruptedException from the retry sleep, pass through
            // unwrapped even though the method declares none.
            throw sneakyThrow(t);
        }
    }

    /**
     * Rewinds to playbackPositionUs, then on each pass feeds at most one sample and drains one
     * output buffer into the track. This goes on until running is cleared or a codec error occurs,
     * and at each end of stream the loop meets the video thread and wraps to the start.
     */
    public final void decodeAudio(
            final MediaCodec decoder,
            final AudioTrack audioTrack
    ) {
        trace();
        MediaSource source = audioExtractor;
        if (source == null) {
            return;
        }

        var audioTrackBufferInfo = new MediaCodec.BufferInfo();
        // Flushing before the seek keeps buffers from the old position from being played.
        decoder.flush();
        source.seekTo(playbackPositionUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

        decodeLoop:
        while (true) {
            boolean sawInputEOS = false;
            while (true) {
                int decoderStatus;
                try {
                    // Queues one input buffer per pass when the decoder
                    // offers one; once input has ended, only output is drained. Checking `running`
                    // on each try lets a stop end the loop while waiting.
                    while (!sawInputEOS) {
                        if (!running.get()) {
                            break decodeLoop;
                        }
                        var inputBufIndex = decoder.dequeueInputBuffer(1000);
                        if (inputBufIndex < 0) {
                            break;
                        }
                        if (!running.get()) {
                            break decodeLoop;
                        }
                        var inputBuf = decoder.getInputBuffer(inputBufIndex);
                        if (inputBuf != null) {
                            var sampleSize = source.readSampleData(inputBuf, 0);
                            long presentationTimeUs;
                            int flag;

                            // Once the source runs out, one empty end-of-stream buffer is queued,
                            // and no more input is read until the stream restarts.
                            if (sampleSize < 0) {
                                presentationTimeUs = 0;
                                sampleSize = 0;
                                flag = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                                sawInputEOS = true;
                            } else {
                                presentationTimeUs = source.getSampleTime();
                                flag = source.getSampleFlags();
                            }

                            decoder.queueInputBuffer(inputBufIndex, 0, sampleSize, presentationTimeUs, flag);
                            source.advance();
                        }
                        break;
                    }

                    if (!running.get()) {
                        break decodeLoop;
                    }

                    // Waits 11 ms for decoded audio; the running check just before it bounds how
                    // late a stop is noticed.
                    decoderStatus = decoder.dequeueOutputBuffer(audioTrackBufferInfo, 11_000L);
                } catch (IllegalStateException x) {
                    trace();
                    break decodeLoop;
                }

                if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER
                        || decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
                        || decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    continue;
                }
                if (decoderStatus < 0) {
                    // Other negative statuses are unexpected and end the audio thread with an
                    // exception.
                    throw new IllegalStateException(
                            "Unexpected result from decoder.dequeueOutputBuffer(): " + decoderStatus);
                }

                if ((audioTrackBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    // End of the audio: wait for the video side, then start over from the beginning.
                    outputEnded.set(true);
                    decoder.releaseOutputBuffer(decoderStatus, false);
                    trace();
                    try {
                        trace();
                        // Blocks until decodeVideo reaches its own full end and exchanges too; an
                        // interrupt ends the loop instead.
                        barrier.exchange(Unit.INSTANCE);
                        trace();
                    } catch (InterruptedException e) {
                        trace();
                        break decodeLoop;
                    }
                    decoder.flush();
                    // Audio restarts from the sync sample closest to 0. The break returns to the
                    // outer loop, which clears sawInputEOS so input resumes.
                    source.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    outputEnded.set(false);
                    trace();
                    break;
                }

                outputEnded.set(false);
                try {
                    if (!running.get()) {
                        break decodeLoop;
                    }
                    var outputBuffer = decoder.getOutputBuffer(decoderStatus);
                    if (outputBuffer != null) {
                        // Output is read as 16-bit samples, and each is multiplied by volume and
                        // cast back. At a volume of 0.5, 1000 becomes 500 and -1001 becomes -500,
                        // since the cast truncates toward zero.
                        var shorts = outputBuffer.asShortBuffer();
                        var remaining = shorts.remaining();
                        var buf = new short[remaining];
                        shorts.get(buf);
                        var scaled = new short[remaining];
                        for (int i = 0; i < remaining; i++) {
                            scaled[i] = (short) (buf[i] * volume);
                        }
                        if (audioTrack != null) {
                            // A blocking write waits until the track has taken every sample, which
                            // paces decoding to playback; with no track, the samples are decoded
                            // and dropped.
                            audioTrack.write(scaled, 0, remaining, AudioTrack.WRITE_BLOCKING);
                        }
                    }
                    decoder.releaseOutputBuffer(decoderStatus, false);
                } catch (IllegalStateException x) {
                    trace();
                    // A codec state error during output first releases any partner waiting on the
                    // barrier, then leaves.
                    waitForBarrier();
                    break decodeLoop;
                }
            }
        }

        // On exit, a video thread already waiting at the barrier is released rather than left
        // blocked.
        waitForBarrier();
        trace();
    }

    /**
     * Starts from playbackPositionUs, or from 0 after a recorded end, then feeds samples, paces
     * each new frame with the clock, renders it and posts its position. It loops at each end of
     * stream, and on any stop or codec state error it calls seekTo with the current position
     * before leaving.
     */
    public final void decodeVideo(final MediaCodec codec) throws InterruptedException {
        trace();
        var decoderBufferInfo = new MediaCodec.BufferInfo();
        codec.flush();
        // compareAndSet consumes the end flag, so only one restart goes back to 0.
        long seekUs = eosPending.compareAndSet(true, false) ? 0 : playbackPositionUs;

        trace();

        var maxAttempts = 2;
        // Same retry as in seekVideo, but here the third failure is caught too, so decoding starts
        // from wherever the source stands.
        for (int i = 0; ; i++) {
            if (i >= maxAttempts) {
                try {
                    trace();
                    videoExtractor.seekTo(seekUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                } catch (IllegalStateException ex) {
                    trace();
                }
                break;
            }

            try {
                trace();
                videoExtractor.seekTo(seekUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                break;
            } catch (IllegalStateException ex) {
                Thread.sleep(100);
            }
        }
        trace();

        var sawInputEOS = false;
        // Set after a -101 read: no more input until the decoder has drained.
        var inputHalted = false;

        while (true) {
            // The labeled block lets a missing input buffer skip only the input step, while the
            // unlabeled breaks below leave the whole loop.
            inputStep:
            if (!sawInputEOS && !inputHalted) {
                try {
                    if (!running.get()) {
                        // Leaving through seekTo keeps running cleared, resets the clock and,
                        // while seekInProgress is set, reports the stopped position.
                        seekTo(playbackPositionUs);
                        break;
                    }

                    var inputBufIndex = codec.dequeueInputBuffer(1000);
                    if (inputBufIndex < 0) {
                        trace();
                        break inputStep;
                    }
                    if (!running.get()) {
                        seekTo(playbackPositionUs);
                        break;
                    }

                    var inputBuf = codec.getInputBuffer(inputBufIndex);
                    if (inputBuf != null) {
                        var sampleSize = videoExtractor.readSampleData(inputBuf, 0);
                        var endOfInput = sampleSize < 0;
                        // A -101 read halts input until the decoder drains; other negative sizes
                        // mark the true end of input.
                        var endsSegment = sampleSize == -101;
                        long presentationTimeUs;
                        int flag;

                        if (endOfInput) {
                            trace();
                            presentationTimeUs = 0;
                            flag = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                            sampleSize = 0;
                        } else {
                            presentationTimeUs = videoExtractor.getSampleTime();
                            flag = videoExtractor.getSampleFlags();
                            trace();
                            videoExtractor.advance();
                        }

                        codec.queueInputBuffer(
                                inputBufIndex, 0, sampleSize, presentationTimeUs, flag);

                        if (endOfInput) {
                            trace();
                            if (endsSegment) {
                                inputHalted = true;
                            } else {
                                sawInputEOS = true;
                            }
                        }
                    } else {
                        trace();
                    }
                } catch (IllegalStateException ilex) {
                    trace();
                    seekTo(playbackPositionUs);
                    break;
                }
            }

            int decoderStatus;
            try {
                if (!running.get()) {
                    seekTo(playbackPositionUs);
                    break;
                }
                decoderStatus = codec.dequeueOutputBuffer(decoderBufferInfo, 1000L);
            } catch (IllegalStateException ilex) {
                trace();
                seekTo(playbackPositionUs);
                break;
            }

            if (decoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER
                    || decoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
                    || decoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                trace();
                continue;
            }

            if (decoderStatus < 0) {
                throw new IllegalStateException(
                        "Unexpected result from decoder.dequeueOutputBuffer(): " + decoderStatus);
            }

            trace();
            if ((decoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                eosPending.set(false);
                var presentationTimeUs = decoderBufferInfo.presentationTimeUs;
                // Only frames strictly later than the last shown one are rendered. After seekVideo
                // shows 100 000 us and this loop restarts at the previous sync sample, the frames
                // up to 100 000 us are decoded again but not shown.
                var releaseToSurface = decoderBufferInfo.size != 0 && presentationTimeUs > playbackPositionUs;

                if (releaseToSurface) {
                    var frameClock = clock;
                    if (frameClock != null) {
                        // Pacing happens before release, so the frame reaches the surface at its
                        // presentation instant.
                        frameClock.syncTo(presentationTimeUs);
                    }
                }

                try {
                    // A stop noticed here leaves before this frame is released to the surface.
                    if (!running.get()) {
                        seekTo(playbackPositionUs);
                        break;
                    }
                    codec.releaseOutputBuffer(decoderStatus, releaseToSurface);
                } catch (IllegalStateException ilex) {
                    trace();
                    seekTo(playbackPositionUs);
                    break;
                }

                if (releaseToSurface) {
                    var frameClock = clock;
                    if (frameClock != null) {
                        frameClock.onFrameDisplayed();
                    }

                    // Reports the end of the shown frame: a frame at 66 666 posts 99 999, and a
                    // frame at 0 posts 0.
                    var callbackTimeUs =
                            presentationTimeUs > 0
                                    ? 33_333L + presentationTimeUs
                                    : 0L;
                    postMessage(Messages.MESSAGE_POSITION, callbackTimeUs);
                    // The stored position is the frame's start, not the end time that was posted.
                    playbackPositionUs = presentationTimeUs;
                }
                continue;
            }

            // Output reached end of stream.
            trace();
            // At end of stream the buffer is dropped, the codec is flushed, and the clock is
            // primed and then reset before the next round of frames.
            codec.releaseOutputBuffer(decoderStatus, false);
            codec.flush();
            var frameClock = clock;
            if (frameClock != null) {
                frameClock.prime();
            }
            frameClock = clock;
            if (frameClock != null) {
                frameClock.reset();
            }
            eosPending.set(false);

            // Only a true end of input rewinds the position; after a -101 halt, decoding continues
            // from where the source stands.
            if (sawInputEOS) {
                // A position of 0 lets every later frame of the next pass through the
                // strictly-later check.
                playbackPositionUs = 0;
                // A pending pause turns the end into completion: the flag is cleared,
                // MESSAGE_COMPLETED is posted with no payload, and the loop exits.
                if (paused.compareAndSet(true, false)) {
                    postMessage(Messages.MESSAGE_COMPLETED, null);
                    break;
                }

                var ao = audioExtractor;
                trace();
                if (ao != null) {
                    // Wait until the audio side has also reached its end.
                    try {
                        trace();
                        // Meets decodeAudio at its own end so both restart together; an interrupt
                        // ends the loop instead.
                        barrier.exchange(Unit.INSTANCE);
                        trace();
                    } catch (InterruptedException e) {
                        trace();
                        break;
                    }
                    trace();
                }
            }

            trace();
            // Clearing both flags reopens input on the next pass.
            sawInputEOS = false;
            inputHalted = false;
        }

        trace();
        // Releases an audio thread already waiting at the barrier, so it is not left blocked once
        // video stops.
        waitForBarrier();
        trace();
    }

    /**
     * Starts or resumes playback from the current position (the editor's play command; fromUser
     * tells a user's press from the editor's own resume and changes nothing here).
     */
    public final void play(boolean fromUser) {
        // Setting running first means setPaused always takes its first branch, where pendingTask
        // becomes a Task only if started is set.
        running.set(true);
        setPaused(false);
    }

    /**
     * Records the pause state and stores or clears the resume task, then always submits
     * decodeVideo. decodeAudio is submitted only when resuming, and only when both an audio codec
     * and an audio executor exist.
     */
    public final void setPaused(final boolean shouldPause) {
        if (started.get() || running.get()) {
            trace();
            // The task is kept only while started is set and playback is resuming; pausing, or
            // running without started, clears it.
            pendingTask = started.get() && !shouldPause
                    ? new Task()
                    : null;
        } else {
            trace();
        }

        paused.set(shouldPause);

        // The video loop is submitted even when pausing; with paused set, it ends with
        // MESSAGE_COMPLETED at the next full end of stream instead of looping. An interrupt is
        // kept as the thread's interrupt status.
        videoExecutor.execute(() -> {
            try {
                decodeVideo(videoCodec);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });

        if (shouldPause) {
            return;
        }

        final MediaCodec codec = audioCodec;
        if (codec != null) {
            var executor = audioExecutor;
            if (executor != null) {
                executor.execute(() -> decodeAudio(codec, audioTrack));
            }
        }
    }

    /**
     * A Kotlin Function0 resume callback of arity 0; clearing pendingTask before calling
     * setPaused(false) lets that call store a fresh Task while started is still set.
     */
    final private class Task extends Lambda<Unit> implements Function0<Unit> {
        Task() {
            super(0);
        }

        @Override
        public Unit invoke() {
            pendingTask = null;
            setPaused(false);
            return Unit.INSTANCE;
        }
    }

    /**
     * Reads handler twice and returns if either read or obtainMessage gives null, so a message
     * sent while the handler is cleared is lost without notice.
     */
    public final void postMessage(int msg, Object obj) {
        var h = handler;
        if (h == null) return;
        var m = h.obtainMessage();
        if (m == null) return;
        var target = handler;
        if (target == null)
            return;

        m.what = msg;
        m.obj = obj;
        target.sendMessage(m);
    }

    /**
     * The zero timeout makes this a non-blocking probe: it completes only if the other decode
     * thread is already waiting in exchange, and then releases it; otherwise the timeout is
     * ignored.
     */
    public final void waitForBarrier() {
        try {
            barrier.exchange(Unit.INSTANCE, 0L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | InterruptedException e) {
            // ignore
        }
    }

    /**
     * Values for Message.what in postMessage: completed carries no payload, while stopped and
     * position carry a time in microseconds boxed as a Long.
     */
    private static final class Messages {
        static final int MESSAGE_COMPLETED = 1;
        static final int MESSAGE_STOPPED = 2;
        static final int MESSAGE_POSITION = 3;

        private Messages() {
        }
    }

    public PlaybackController(final long endTimeUs, final Dimensioned audio, List<MediaClip> segments) {
        this.started = new AtomicBoolean();
        this.running = new AtomicBoolean();
        this.eosPending = new AtomicBoolean();
        this.outputEnded = new AtomicBoolean();
        this.paused = new AtomicBoolean();
        this.seekInProgress = new AtomicBoolean();
        this.released = new AtomicBoolean();
        this.barrier = new Exchanger<>();
        // Full volume, so samples pass through unscaled.
        this.volume = 1.0f;

        this.endTimeUs = endTimeUs;
        this.audioExtractor = audio;
        this.segments = segments;
        // One frame plus 1 us before the end: for an endTimeUs of 10 000 000, the threshold is 9
        // 966 666.
        this.seekThresholdUs = endTimeUs - 33_333L - 1L;

        this.timer = new Scaler();
        this.stopRequested = this.released;
        this.busy = this.seekInProgress;
    }

    /// Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown as is; callers write throw
        // sneakyThrow(t) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
