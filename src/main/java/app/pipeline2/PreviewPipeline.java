/*
 * Declares a preview contract. previewFrames turns an effect, live settings, a filter, a mask, an
 * eraser flag and a base frame into a Flow of PreviewEvent. loadRegions supplies named rectangles
 * for a given bitmap size in Kotlin suspend form. PreviewEvent has three singleton states and a
 * frame event.
 */
package app.pipeline2;

import android.graphics.Bitmap;
import android.graphics.Rect;

import app.effects2.EffectInfo;
import app.effects2.EffectSettings;
import app.effects2.VideoFilterInfo;

import image.Mask;

import java.util.Map;
import java.util.Objects;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Produces {@link PreviewEvent}s for an effect applied to a base frame.
 */
public interface PreviewPipeline {

  /**
   * Settings come as a StateFlow, which always holds a current value, so an implementation can
   * read it at once and follow later changes.
   */
  Flow<PreviewEvent> previewFrames(
      EffectInfo effect,
      StateFlow<EffectSettings> settings,
      VideoFilterInfo filter,
      Mask mask,
      boolean attachEraser,
      Bitmap baseFrame
  );

  /**
   * Suspend shape: the map from String keys to Rect arrives through the continuation or is
   * returned directly.
   */
  Object loadRegions(int bitmapWidth, int bitmapHeight, Continuation<? super Map<String, Rect>> continuation);

  abstract class PreviewEvent {
    public static final class PreviewLoading extends PreviewEvent {
      /**
       * These singletons keep identity equality, so compare them against their INSTANCE fields.
       */
      public static final PreviewLoading INSTANCE = new PreviewLoading();
    }

    public static final class PreviewReady extends PreviewEvent {
      public static final PreviewReady INSTANCE = new PreviewReady();
    }

    public static final class PreviewIdle extends PreviewEvent {
      public static final PreviewIdle INSTANCE = new PreviewIdle();
    }

    public static final class DisplayFrameAvailable extends PreviewEvent {
      public DisplayFrameAvailable(Bitmap bitmap) {
        this.bitmap = bitmap;
      }

      public final Bitmap bitmap;

      @Override
      public boolean equals(Object o) {
        if (this == o) {
          return true;
        }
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
        // Calls bitmap.hashCode(), so hashing needs a non-null bitmap, though equals accepts null.
        return bitmap.hashCode();
      }

      @Override
      public String toString() {
        return "DisplayFrameAvailable(bitmap=" + bitmap + ')';
      }
    }
  }
}
