/*
 * Holds one filter's adjustable value together with its allowed range and default, as an immutable
 * value object. The constructor sets intensity equal to value, so both names always read the same
 * number. New settings come from copy$default, which takes each field either from an existing
 * setting or from its argument. Equality and hashing cover value, range and defaultValue.
 */
package app.effects2;

import kotlin.ranges.RangesKt;
import kotlin.ranges.ClosedFloatingPointRange;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import ranges.ValueRange;

public final class FilterSetting {
   public final float value;
   @NotNull
   public final ClosedFloatingPointRange<Float> range;
   public final float defaultValue;
   /** value under the name the filters panel reads (the filter's intensity). */
   public final float intensity;

   public FilterSetting() {
      // Starts at value 0 with default 0 over the range 0..1.
      this(0.0F, RangesKt.rangeTo(0.0F, 1.0F), 0.0F);
   }

   /** copy$default under the name the filters panel's slider observer calls. */
   public static FilterSetting copy(FilterSetting setting, float value, ClosedFloatingPointRange<Float> range, float defaultValue, int mask) {
      return copy$default(setting, value, range, defaultValue, mask);
   }

   // Bits of mask choose which fields are taken over from the given setting.
   public static FilterSetting copy$default(FilterSetting setting, float value, ClosedFloatingPointRange<Float> range, float defaultValue, int mask) {
      // Example: mask 6 keeps the passed value, say 0.4, but takes range and defaultValue from
      // setting.
      float newValue = (mask & 1) != 0 ? setting.value : value;
      ClosedFloatingPointRange<Float> newRange = (mask & 2) != 0 ? setting.range : range;
      float newDefaultValue = (mask & 4) != 0 ? setting.defaultValue : defaultValue;
      Objects.requireNonNull(setting);
      return new FilterSetting(newValue, newRange, newDefaultValue);
   }

   /**
    * value is stored as given; nothing here checks that it lies within range.
    */
   public FilterSetting(float value, @NotNull ClosedFloatingPointRange<Float> range, float defaultValue) {
      this.value = value;
      this.range = range;
      this.defaultValue = defaultValue;
      this.intensity = value;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FilterSetting)) {
         return false;
      } else {
         FilterSetting setting = (FilterSetting)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
         // Float.hashCode below.
         if (Float.compare(this.value, setting.value) != 0) {
            return false;
         } else if (!Intrinsics.areEqual(this.range, setting.range)) {
            return false;
         } else {
            return Float.compare(this.defaultValue, setting.defaultValue) == 0;
         }
      }
   }

   public int hashCode() {
      int hash = Float.hashCode(this.value);
      return ((hash * 31 + this.range.hashCode()) * 31 + Float.hashCode(this.defaultValue));
   }

   @NotNull
   public String toString() {
      // intensity is left out because it always equals value.
      StringBuilder builder = new StringBuilder();
      builder.append("FilterSetting(value=");
      builder.append(this.value);
      builder.append(", range=");
      builder.append(this.range);
      builder.append(", defaultValue=");
      builder.append(this.defaultValue);
      builder.append(')');
      return builder.toString();
   }
}
