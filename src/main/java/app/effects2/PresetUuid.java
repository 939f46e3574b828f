/*
 * Wraps a uuid string so that equality, hashing and text output all follow that string alone.
 */
package app.effects2;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PresetUuid {
   @NotNull
   public final String value;

   public PresetUuid(@NotNull String value) {
      this.value = value;
   }

   public boolean equals(@Nullable Object other) {
      String value = this.value;
      // instanceof is false for null, so comparing with null returns false.
      return other instanceof PresetUuid && Intrinsics.areEqual(value, ((PresetUuid)other).value);
   }

   public int hashCode() {
      return this.value.hashCode();
   }

   /** describe under the name the start screen's and gallery's toString call it by. */
   public static String toStringImpl(String value) {
      return describe(value);
   }

   public static String describe(String value) {
      // String concatenation renders a null value as "null".
      return "PresetUuid(value=" + value + ")";
   }

   @NotNull
   public String toString() {
      return describe(this.value);
   }
}
