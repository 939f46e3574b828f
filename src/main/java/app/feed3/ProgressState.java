package app.feed3;

import java.util.Objects;

import app.effects.HashUtil;

public final class ProgressState {
   public final boolean indeterminateProgress;
   public final int progressWindow;
   public final int progressWindowCount;
   public final float progress;
   /** The same values under the names the feed's progress observer reads: whether the bar is
    * indeterminate, the number of windows, the windows done and the part of the current one. */
   public final boolean indeterminate;
   public final int total;
   public final int loaded;
   public final float skipped;

   public ProgressState() {
      // Mask 15 sets every bit, giving indeterminate true with zero counts and zero progress.
      this(false, 0, 0, 0.0f, 15);
   }

   /**
    * Note the order: count comes before window, unlike the field declarations.
    */
   public ProgressState(boolean indeterminateProgress, int progressWindowCount, int progressWindow, float progress) {
      this.indeterminateProgress = indeterminateProgress;
      this.progressWindowCount = progressWindowCount;
      this.progressWindow = progressWindow;
      this.progress = progress;
      this.indeterminate = indeterminateProgress;
      this.total = progressWindowCount;
      this.loaded = progressWindow;
      this.skipped = progress;
   }

   // Each set bit of the mask replaces the matching argument with its default.
   public ProgressState(boolean value, int count, int window, float progress, int dummy) {
      // Bit 1 defaults indeterminateProgress to true, and bits 2, 4 and 8 zero the rest.
      this((dummy & 1) != 0 ? true : value,
           (dummy & 2) != 0 ?     0 : count,
           (dummy & 4) != 0 ?     0 : window,
           (dummy & 8) != 0 ?  0f   : progress);
   }

   // Each set bit of the mask keeps the model's current value instead of the argument.
   public static ProgressState copy$default(ProgressState model, boolean b, int i, int i1, float f, int i2) {
      if((i2 & 1) != 0) {
         b = model.indeterminateProgress;
      }
      if((i2 & 2) != 0) {
         i = model.progressWindowCount;
      }
      if((i2 & 4) != 0) {
         i1 = model.progressWindow;
      }
      if((i2 & 8) != 0) {
         f = model.progress;
      }
      // With mask 0 no field is read, so a null model fails here.
      Objects.requireNonNull(model);
      return new ProgressState(b, i, i1, f);
   }

   /** copy$default under the name the stories' progress mapper calls. */
   public static ProgressState copy(ProgressState model, boolean b, int i, int i1, float f, int i2) {
      return copy$default(model, b, i, i1, f, i2);
   }

   public boolean equals(Object object0) {
      if(this == object0) {
         return true;
      }
      if(!(object0 instanceof ProgressState)) {
         return false;
      }
      if(this.indeterminateProgress != ((ProgressState)object0).indeterminateProgress) {
         return false;
      }
      if(this.progressWindowCount != ((ProgressState)object0).progressWindowCount) {
         return false;
      }
      if(this.progressWindow != ((ProgressState)object0).progressWindow) {
         return false;
      }
      return java.util.Objects.equals(this.progress, ((ProgressState)object0).progress) ? true : false;
   }

   public int hashCode() {
      // Fields are folded in declaration order with multiplier 31, and they must stay in step with
      // equals.
      return Float.hashCode(this.progress) + HashUtil.hashCombine(this.progressWindow, HashUtil.hashCombine(this.progressWindowCount, (this.indeterminateProgress ? 1 : 0) * 0x1F, 0x1F), 0x1F);
   }

   @Override
   public String toString() {
      StringBuilder stringBuilder0 = new StringBuilder("ProgressModel(indeterminateProgress=");
      stringBuilder0.append(this.indeterminateProgress);
      stringBuilder0.append(", progressWindowCount=");
      stringBuilder0.append(this.progressWindowCount);
      stringBuilder0.append(", progressWindow=");
      stringBuilder0.append(this.progressWindow);
      stringBuilder0.append(", progress=");
      return stringBuilder0.append(this.progress).append(')').toString();
   }
}
