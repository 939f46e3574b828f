/*
 * Defines the eraser's events: an idle singleton and a finished event that carries the resulting
 * MediaClip and compares by value.
 */
package app.pipeline2;

import app.effects2.MediaClip;

import java.util.Objects;

public interface EraserEvents {
  abstract class EraserEvent {
    public static final class EraserIdle extends EraserEvent {
      /**
       * EraserIdle keeps Object's identity equality, so comparisons only succeed against this
       * shared INSTANCE.
       */
      public static final EraserIdle INSTANCE = new EraserIdle();
    }

    public static final class EraserFinished extends EraserEvent {
      public EraserFinished(MediaClip section) {
        this.section = section;
      }

      public final MediaClip section;

      @Override
      public boolean equals(Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof EraserFinished)) {
          return false;
        }
        EraserFinished other = (EraserFinished) o;
        if (!Objects.equals(section, other.section)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        // Calls section.hashCode(), so hashing requires a non-null section, while equals tolerates
        // null through Objects.equals.
        return section.hashCode();
      }

      @Override
      public String toString() {
        return "EraserFinished(section=" + section + ')';
      }
    }
  }
}
