/*
 * Immutable value holding a mask scale and an optional brush size, where a null brushSize means
 * none is set. copy builds a new model from a base one, and a bit mask chooses which fields keep
 * the base model's values instead of the passed ones. Equality and hashing cover both fields.
 */
package app.mask;

import java.util.Objects;

public final class MaskSettingsModel {
   public final float scale;
   public final Float brushSize;

   public MaskSettingsModel() {
      this.scale = 1.0F;
      this.brushSize = null;
   }

   public MaskSettingsModel(float scale, Float brushSize) {
      this.scale = scale;
      this.brushSize = brushSize;
   }

   // Bit 1 of defaultsMask selects the default scale; brushSize is always null here.
   public MaskSettingsModel(float scale, Float brushSize, int defaultsMask) {
      if ((defaultsMask & 1) != 0) {
         scale = 1.0F;
      }

      this.scale = scale;
      this.brushSize = null;
   }

   public static MaskSettingsModel copy(MaskSettingsModel model, float scale, Float brushSize, int defaultsMask) {
      // Example: defaultsMask 1 keeps model.scale and takes the passed brushSize, 3 keeps both of
      // the model's values, and 0 takes both arguments.
      float newScale = scale;
      if ((defaultsMask & 1) != 0) {
         newScale = model.scale;
      }

      Float newBrushSize = brushSize;
      if ((defaultsMask & 2) != 0) {
         newBrushSize = model.brushSize;
      }

      Objects.requireNonNull(model);
      return new MaskSettingsModel(newScale, newBrushSize);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MaskSettingsModel)) {
         return false;
      } else {
         MaskSettingsModel that = (MaskSettingsModel)other;
         // Objects.equals boxes the floats, so Float.equals applies: NaN equals NaN while 0.0 and
         // -0.0 differ, which matches Float.hashCode below.
         if (!Objects.equals(this.scale, that.scale)) {
            return false;
         } else if (!Objects.equals(this.brushSize, that.brushSize)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public int hashCode() {
      int scaleHash = Float.hashCode(this.scale);
      Float brushSize = this.brushSize;
      int brushSizeHash;
      if (brushSize == null) {
         brushSizeHash = 0;
      } else {
         brushSizeHash = brushSize.hashCode();
      }

      // A null brushSize hashes as 0, so two models that are equal under equals always hash
      // equally.
      return scaleHash * 31 + brushSizeHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("MaskSettingsModel(scale=");
      builder.append(this.scale);
      builder.append(", brushSize=");
      builder.append(this.brushSize);
      builder.append(')');
      return builder.toString();
   }
}
