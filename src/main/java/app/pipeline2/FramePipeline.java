/*
 * Declares a video frame pipeline contract together with the events it emits. Implementations are
 * set up through prepare and through configure, which takes a MediaFormat in Kotlin suspend form.
 * runPipeline returns a Flow of PipelineEvent values that report a start, per-frame progress,
 * display frames, a finished result or a failure. stop and release end the work. Each event class
 * is a value type whose equals, hashCode and toString use every field it declares.
 */
package app.pipeline2;

import android.graphics.Bitmap;
import android.media.MediaFormat;

import app.effects2.EffectInfo;
import app.effects2.EffectSettings;
import app.effects2.MediaClip;
import app.effects2.VideoFilterInfo;
import app.mask2.MaskData;

import java.nio.ByteBuffer;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Runs an effect over video frames and reports its progress as {@link PipelineEvent}s.
 */
public interface FramePipeline {

  void prepare();

  /**
   * Kotlin suspend shape: the trailing Continuation receives the result, and the returned Object
   * is either that result or the suspended marker.
   */
  Object configure(MediaFormat videoFormat, Continuation<? super Unit> continuation);

  /**
   * Events reach whoever collects the returned Flow; the arguments cover the start time, effect,
   * settings, filter, mask, an eraser flag, a bitmap and an initial frame buffer.
   */
  Flow<PipelineEvent> runPipeline(
      long startTimeUs, EffectInfo effect, EffectSettings settings, VideoFilterInfo filter,
      MaskData mask, boolean attachEraser, Bitmap bitmap,
      ByteBuffer initialFrame);

  void stop();

  /** Stops the pipeline when its owner goes away. */
  default void release() {
    // Adds nothing beyond stop unless an implementation overrides it.
    stop();
  }

  abstract class PipelineEvent {
    public static final class PipelineStarted extends PipelineEvent {
      public PipelineStarted(long startTimeUs) {
        this.startTimeUs = startTimeUs;
      }

      public final long startTimeUs;

      @Override
      public boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof PipelineStarted)) {
          return false;
        }
        PipelineStarted other = (PipelineStarted) o;
        // Compares startTimeUs alone, so two starts at the same time are equal events.
        return startTimeUs == other.startTimeUs;
      }

      @Override
      public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits; 5_000_000_000 gives 705032705, so times
        // beyond the int range still hash without overflow errors.
        return Long.hashCode(startTimeUs);
      }

      @Override
      public String toString() {
        return "PipelineStarted(startTimeUs=" + startTimeUs + ')';
      }
    }

    public static final class PipelineProgressChanged extends PipelineEvent {
      public PipelineProgressChanged(long frameTimeUs, EffectInfo effect) {
        this.frameTimeUs = frameTimeUs;
        this.effect = effect;
      }

      public final long frameTimeUs;
      public final EffectInfo effect;

      @Override
      public boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof PipelineProgressChanged)) {
          return false;
        }
        PipelineProgressChanged other = (PipelineProgressChanged) o;
        if (frameTimeUs != other.frameTimeUs) {
          return false;
        }
        if (!Objects.equals(effect, other.effect)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        // Computes 31 times the time hash plus the effect hash; frameTimeUs 1_000_000 gives
        // 31_000_000 plus effect.hashCode(), and a null effect throws here.
        int result = Long.hashCode(frameTimeUs) * 31;
        return effect.hashCode() + result;
      }

      @Override
      public String toString() {
        return "PipelineProgressChanged(frameTimeUs=" + frameTimeUs + ", effect=" + effect + ')';
      }
    }

    public static final class PipelineFinished extends PipelineEvent {
      public PipelineFinished(
          EffectInfo effect, Pair<String, MediaClip> section, float fps, String effectPerformance) {
        this.effect = effect;
        this.section = section;
        this.fps = fps;
        this.effectPerformance = effectPerformance;
      }

      public final EffectInfo effect;
      /**
       * Pairs a String with a MediaClip; both parts enter equals and hashCode through Pair's own
       * methods.
       */
      public final Pair<String, MediaClip> section;
      public final float fps;
      public final String effectPerformance;

      @Override
      public boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof PipelineFinished)) {
          return false;
        }
        PipelineFinished other = (PipelineFinished) o;
        if (!Objects.equals(effect, other.effect)) {
          return false;
        }
        if (!Objects.equals(section, other.section)) {
          return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, the same rules
        // Float.hashCode follows, so equal events hash alike.
        if (Float.compare(fps, other.fps) != 0) {
          return false;
        }
        if (!Objects.equals(effectPerformance, other.effectPerformance)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        // Folds the fields in declaration order as ((effect*31 + section)*31 + fps hash)*31 +
        // effectPerformance hash; unlike equals, it needs every object field non-null.
        int result = effect.hashCode() * 31;
        result = (section.hashCode() + result) * 31;
        result = (Float.hashCode(fps) + result) * 31;
        return effectPerformance.hashCode() + result;
      }

      @Override
      public String toString() {
        return "PipelineFinished(effect=" + effect + ", section=" + section + ", fps=" + fps
            + ", effectPerformance=" + effectPerformance + ')';
      }
    }

    public static final class PipelineFailed extends PipelineEvent {
      public PipelineFailed(Throwable error) {
        this.error = error;
      }

      public final Throwable error;

      @Override
      public boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof PipelineFailed)) {
          return false;
        }
        PipelineFailed other = (PipelineFailed) o;
        if (!Objects.equals(error, other.error)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        // Unless the error's class overrides equals, two failures match only when they hold the
        // very same Throwable object.
        return error.hashCode();
      }

      @Override
      public String toString() {
        return "PipelineFailed(error=" + error + ')';
      }
    }

    public static final class DisplayFrameAvailable extends PipelineEvent {
      public final Bitmap bitmap;

      public DisplayFrameAvailable(Bitmap bitmap) {
        this.bitmap = bitmap;
      }

      @Override
      public boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        // Checks this nested class, not PreviewPipeline's class of the same name, so a display
        // frame event from one hierarchy never equals one from the other.
        if (!(o instanceof DisplayFrameAvailable)) {
          return false;
        }
        DisplayFrameAvailable other = (DisplayFrameAvailable) o;
        if (!Objects.equals(bitmap, other.bitmap)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        return bitmap.hashCode();
      }

      @Override
      public String toString() {
        return "DisplayFrameAvailable(bitmap=" + bitmap + ')';
      }
    }
  }
}
