/*
 * Plays a video file with optional audio. The constructor opens the file as a video source, tries
 * to open it as an audio source, and builds a PlaybackController that decodes on a single-thread
 * video executor. startDecoding runs once a Surface exists: it hands the controller its executors
 * and main-thread handler, then starts an AVC decoder rendering to that surface and, when audio
 * opened, an audio decoder beside a streaming AudioTrack. Controller messages reach PlayerHandler,
 * which updates position on the main thread and notifies the listener.
 */
package media.playback;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import app.effects2.MediaClip;

import app.effects.NamedThreadFactory;
import app.effects.VideoEffects;

import app.logger.Logger;
import app.logger.Logger2;

import app.gl2.AudioFileSource;
import app.gl2.VideoSegmentSource;
import app.gl2.Dimensioned;
import app.gl2.VideoFileSource;
import app.gl2.VideoSource;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;

import kotlin.jvm.internal.Lambda;

public final class VideoPlayer {
   public final VideoSource source;
   public PlaybackController decoder;
   public Dimensioned audioSource;
   public final List<MediaClip> tracks;
   public final ExecutorService videoExecutor;
   public ExecutorService audioExecutor;
   public final PlayerHandler handler;
   public PlaybackListener listener;
   public final Lazy frameRate$delegate;
   public final long duration;
   public int frameIndex;
   public final long frameDuration;
   public long position;
   public boolean seeking;
   // The display view's names: output is the source, executor the video executor, frameRate the
   // lazy frame rate and frameDurationUs the frame duration.
   public final VideoSource output;
   public final ExecutorService executor;
   public final Lazy frameRate;
   public final long frameDurationUs;

   public static final Logger2 logger = Logger2.Companion.createFromCaller(Logger2.Companion, null, 1);
   /** The playback controller (decoder) under the name the editor's player observer reads. */
   public PlaybackController controller;
   /** Whether playback was started by a play command and not paused since. */
   public boolean started;

    public interface PlaybackListener {
      void onProgress(float progress, long position, long duration);

      void onSeek(long position);
   }

   /**
    * Runs on the main looper, so listener callbacks happen on the main thread. It holds the player
    * through a WeakReference so queued messages don't keep a discarded player reachable, and every
    * case does nothing once the player is gone.
    */
   public static final class PlayerHandler extends Handler {
      public WeakReference<VideoPlayer> playerRef;

      // 1 rewinds to the start, 2 reports a seek position, 3 reports playback progress
      @Override
      public void handleMessage(Message msg) {
         switch(msg.what) {
            case 1:
               VideoPlayer rewoundPlayer = this.playerRef.get();
               if (rewoundPlayer != null) {
                  rewoundPlayer.position = 0L;
                  rewoundPlayer.resetSeek(false);
                  PlaybackListener rewoundListener = rewoundPlayer.listener;
                  if (rewoundListener != null) {
                     rewoundListener.onSeek(0L);
                  }
               }
               break;
            case 2:
               VideoPlayer seekPlayer = this.playerRef.get();
               if (seekPlayer != null) {
                  Object seekObject = msg.obj;

                  long seekPosition = ((Long)seekObject).longValue();
                  seekPlayer.position = seekPosition;
                  seekPlayer.resetSeek(false);
                  PlaybackListener seekListener = seekPlayer.listener;
                  if (seekListener != null) {
                     seekListener.onSeek(seekPosition);
                  }
               }
               break;
            case 3:
               VideoPlayer progressPlayer = this.playerRef.get();
               if (progressPlayer != null) {
                  Object progressObject = msg.obj;

                  // Fraction of the duration played; for example, 2,500,000 of 10,000,000 gives
                  // 0.25. The float casts avoid integer division, which would give 0.
                  float progress = (float)(Long)progressObject / (float)progressPlayer.duration;
                  long progressPosition = ((Long)progressObject).longValue();
                  long totalDuration = progressPlayer.duration;
                  progressPlayer.position = progressPosition;
                  PlaybackListener progressListener = progressPlayer.listener;
                  if (progressListener != null) {
                     progressListener.onProgress(progress, progressPosition, totalDuration);
                  }
               }
               break;
            default:
               return;
         }
      }
      
      public PlayerHandler(VideoPlayer player) {
          super(Looper.getMainLooper());
          
          this.playerRef = new WeakReference<>(player);
       }
   }

   /**
    * Gives the controller its executors and handler, then creates its codecs and audio track. Any
    * failure, checked or not, reaches the caller unchanged through sneakyThrow. With a null
    * decoder, only the audio executor gets created.
    */
   public final void startDecoding(Surface surface) {
      try {
         if (this.audioSource != null) {
            // Created only when an audio source opened; otherwise audioExecutor stays null and
            // null is passed to the controller.
            this.audioExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Player.Decoder(A)", null));
         }

         PlaybackController decoder = this.decoder;
         if (decoder != null) {
            MediaFormat format = this.source.getTrackFormat();
            ExecutorService videoExecutor = this.videoExecutor;
            ExecutorService audioExecutor = this.audioExecutor;
            PlayerHandler handler = this.handler;
            Objects.requireNonNull(PlaybackController.logger);
            Logger.Companion companion = Logger.Companion;
            int minLevel = Logger.minLevel;
            decoder.handler = handler;
            decoder.videoExecutor = videoExecutor;
            decoder.audioExecutor = audioExecutor;
            decoder.videoExtractor = new VideoSegmentSource(decoder.segments, decoder.endTimeUs);
            MediaCodec videoCodec = MediaCodec.createDecoderByType("video/avc");
            try {
               // Configuring with a surface makes the codec render decoded frames straight to it
               // instead of returning them in output buffers.
               videoCodec.configure(format, surface, null, 0);
               videoCodec.start();
            } catch (Throwable codecError) {
               // Releases the codec if configure or start fails, then rethrows; decoder.videoCodec
               // is assigned only after a successful start.
               videoCodec.release();
               throw codecError;
            }
            decoder.videoCodec = videoCodec;
            Dimensioned audioSource = decoder.audioExtractor;
            if (audioSource != null) {
               MediaFormat audioFormat = audioSource.getTrackFormat();
               String mime = audioFormat.getString("mime");
               if (mime != null) {
                  int maxInputSize = audioSource.getMaxInputSize();
                  int sampleRate = audioSource.getSampleRate();
                  int channelCount = audioSource.getChannelCount();
                  int stereoMask = 12;
                  // 4 and 12 are AudioFormat's mono and stereo output masks, and 2 is its 16-bit
                  // PCM encoding. getMinBufferSize returns a negative error code when it can't
                  // size a buffer, which sends the next branch to maxInputSize.
                  int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelCount == 1 ? 4 : 12, 2);
                  int bufferSize;
                  if (minBufferSize > 0) {
                     // For example, a 3,528-byte minimum becomes 14,112, which the next step caps
                     // to 8,192 if that is the source's max input size.
                     bufferSize = minBufferSize * 4;
                  } else {
                     bufferSize = maxInputSize;
                  }
                  int cappedSize = bufferSize <= maxInputSize ? bufferSize : maxInputSize;
                  // Bytes per PCM frame at two bytes per sample, so 4 for stereo; 8,190 bytes
                  // would round down to 8,188.
                  int frameBytes = channelCount * 2;
                  decoder.releaseAudio();
                  // Round the buffer down to whole 16-bit PCM frames
                  int alignedSize = cappedSize / frameBytes * frameBytes;
                  int halfChannels = audioSource.getChannelCount() / 2;
                  int rateFactor = halfChannels < 1 ? 1 : halfChannels;
                  // Sample rate scaled by half the channel count, but at least 1: mono or stereo
                  // at 44,100 Hz stays 44,100, while six channels give 132,300.
                  int playbackRate = audioSource.getSampleRate() * rateFactor;
                  (decoder.audioTrack = new AudioTrack.Builder()
                        .setAudioFormat(new AudioFormat.Builder().setEncoding(2).setSampleRate(playbackRate)
                              .setChannelMask(audioSource.getChannelCount() <= 1 ? 4 : stereoMask).build())
                        .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build())
                        .setTransferMode(AudioTrack.MODE_STREAM).setBufferSizeInBytes(alignedSize).build()).play();
                  // The track is already playing when this decoder is created. It is configured
                  // without a surface, so its output comes back in buffers rather than being
                  // rendered.
                  MediaCodec audioCodec = MediaCodec.createDecoderByType(mime);
                  decoder.audioCodec = audioCodec;
                  if (audioCodec != null) {
                     audioCodec.configure(audioFormat, null, null, 0);
                  }
                  MediaCodec startedCodec = decoder.audioCodec;
                  if (startedCodec != null) {
                     startedCodec.start();
                  }
               }
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final void pause(boolean fromUser) {
      // Playback stops at the current frame; a later play command resumes it. The seek flag set
      // with the stop makes the decode loop's exit report where it stopped (onSeek).
      this.started = false;
      resetSeek(true);
   }

   /**
    * Only acts on a controller that is running. It sets seekInProgress to value before clearing
    * running, so the flag is already set when running turns false. seeking is cleared in every
    * case.
    */
   public final void resetSeek(boolean value) {
      PlaybackController decoder = this.decoder;
      if (decoder != null && decoder.running.get()) {
         decoder.seekInProgress.set(value);
         decoder.running.set(false);
      }

      this.seeking = false;
   }

   /**
    * Clamps gain to -21..0 dB and stores the linear factor 10^(gain/20): 0 gives 1.0, -6 gives
    * about 0.5, -20 gives 0.1, and -21 or lower gives 0. It throws NullPointerException if the
    * controller has no timer.
    */
   public final void setVolume(int gain) {
      PlaybackController decoder = this.decoder;
      if (decoder != null) {
         Objects.requireNonNull(decoder.timer);
         if (gain < -21) {
            gain = -21;
         }
         if (gain > 0) {
            gain = 0;
         }
         // Gain is in dB; anything below -20 dB mutes
         decoder.volume = gain < -20 ? 0.0F : (float) Math.pow(10.0, gain / 20.0);
      }

   }

   // Rethrows checked exceptions unchanged
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Never returns normally; the RuntimeException return type only lets callers write throw
      // sneakyThrow(...) so the call site ends the method for the compiler.
      throw (T) thrown;
   }


   /**
    * Opens the file from effects.getOriginalTargetFile twice, once as video and once as audio. The
    * frame rate is exposed lazily through FrameRateProvider but also read directly here for
    * frameDuration.
    */
   public VideoPlayer(VideoEffects effects, List<MediaClip> tracks) {
      this.tracks = tracks;
      this.source = new VideoFileSource(effects.getOriginalTargetFile().getAbsolutePath());

      final class FrameRateProvider extends Lambda implements kotlin.jvm.functions.Function0 {
         @Override
         public Object invoke() {
            return VideoPlayer.this.source.getFrameRate();
         }

         public FrameRateProvider() {
            super(0);
         }
      }
      this.frameRate$delegate = LazyKt.lazy(new FrameRateProvider());

      this.videoExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Player.Decoder(V)", null));
      this.handler = new PlayerHandler(this);
      this.frameIndex = -1;

      Object audioResult;

      // Audio is optional; a failure leaves audioSource null
      try {
         audioResult = new AudioFileSource(effects.getOriginalTargetFile().getAbsolutePath());
      } catch (Throwable error) {
         audioResult = new Result.Failure(error);
      }

      if(audioResult instanceof Result.Failure && ((Result.Failure) audioResult).exception != null)
      {
         Objects.requireNonNull(logger);
         Logger.Companion companion = Logger.Companion;
         int minLevel = Logger.minLevel;
      }
      if (audioResult instanceof Result.Failure) {
         audioResult = null;
      }

      this.audioSource = (Dimensioned) audioResult;

      // decoder and controller start as the same instance. It gets the video executor here and the
      // handler and audio executor later in startDecoding.
      PlaybackController controller = new PlaybackController(this.source.getDuration(), this.audioSource, this.tracks);
      controller.clock = new ThrottledFrameClock();
      this.decoder = controller;
      this.controller = controller;
      controller.executor = this.videoExecutor;
      this.source.getTrackFormat();
      this.duration = this.source.getDuration();
      int frameRate = this.source.getFrameRate();
      // Microseconds per frame, e.g. 30 fps gives 33333; a zero rate gives 33333.
      this.frameDuration = frameRate == 0 ? 33333L : (long)((float)1000000 / (float)frameRate);
      this.output = this.source;
      this.executor = this.videoExecutor;
      this.frameRate = this.frameRate$delegate;
      this.frameDurationUs = this.frameDuration;
   }
}
