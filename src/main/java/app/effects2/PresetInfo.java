/*
 * Groups a preset's uuid string and name with its effect and an optional filter, as an immutable
 * value compared by all four fields. toString renders the uuid through PresetUuid.describe, so the
 * uuid appears as PresetUuid(value=...) inside the text.
 */
package app.effects2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PresetInfo {
   @NotNull
   public final String uuid;
   @NotNull
   public final String name;
   @NotNull
   public final EffectInfo effect;
   @Nullable
   public final VideoFilterInfo filter;

   // The last parameter only marks this constructor and is not used.
   public PresetInfo(@NotNull String uuid, @NotNull String name, @NotNull EffectInfo effect, @Nullable VideoFilterInfo filter, DefaultConstructorMarker marker) {
      this.uuid = uuid;
      this.name = name;
      this.effect = effect;
      this.filter = filter;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PresetInfo)) {
         return false;
      } else {
         PresetInfo info = (PresetInfo)other;
         if (!Intrinsics.areEqual(this.uuid, info.uuid)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, info.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.effect, info.effect)) {
            return false;
         } else {
            // areEqual treats two null filters as equal, so presets without a filter compare by
            // the other three fields alone.
            return Intrinsics.areEqual(this.filter, info.filter);
         }
      }
   }

   public int hashCode() {
      int hash = this.uuid.hashCode() * 31;
      hash = (hash + this.name.hashCode()) * 31;
      hash = (this.effect.hashCode() + hash) * 31;
      VideoFilterInfo filter = this.filter;
      // A missing filter adds 0, which keeps hashCode consistent with equals for null filters.
      return hash + (filter == null ? 0 : filter.hashCode());
   }

   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("PresetInfo(uuid=");
      // describe is a static helper, so the raw string is formatted without creating a PresetUuid.
      builder.append(PresetUuid.describe(this.uuid));
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", effect=");
      builder.append(this.effect);
      builder.append(", filter=");
      builder.append(this.filter);
      builder.append(')');
      return builder.toString();
   }
}
