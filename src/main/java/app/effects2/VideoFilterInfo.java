/*
 * Describes one selectable filter: its FilterName id, a display name, its FilterSetting and two
 * flags. Each constructor also fills the alias fields: filterId and name with the id, intensity
 * with the setting, and filterName with the id's string value. Because of this, the aliases always
 * match the fields they copy. copy$default builds changed copies by choosing each field from the
 * old info or from its argument. Equality and hashing use only the five primary fields.
 */
package app.effects2;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoFilterInfo {
   @NotNull
   public final FilterName id;
   @NotNull
   public final String displayName;
   @NotNull
   public final FilterSetting setting;
   public final boolean isNew;
   public final boolean debugOnly;
   /** id, and its value, under the names the filters panel's toolbar observer reads. */
   public final FilterName filterId;
   public final String filterName;
   /** id and setting under the names the editor's save reads (the filter and its intensity). */
   public final FilterName name;
   public final FilterSetting intensity;

   // Bits 8 and 16 of mask reset isNew and debugOnly to false.
   public VideoFilterInfo(FilterName id, String displayName, FilterSetting setting, boolean isNew, boolean debugOnly, int mask) {
      // Bits 1, 2 and 4 have no effect in this constructor; every other argument is stored as
      // passed.
      if ((mask & 8) != 0) {
         isNew = false;
      }

      if ((mask & 16) != 0) {
         debugOnly = false;
      }

      this.id = id;
      this.displayName = displayName;
      this.setting = setting;
      this.isNew = isNew;
      this.debugOnly = debugOnly;
      this.filterId = id;
      // The null check yields a null filterName rather than failing when id is null.
      this.filterName = id != null ? id.getValue() : null;
      this.name = id;
      this.intensity = setting;
   }

   // Bits of mask choose which fields are taken over from the given info.
   public static VideoFilterInfo copy$default(VideoFilterInfo info, FilterName id, String displayName, FilterSetting setting, boolean isNew, boolean debugOnly, int mask) {
      FilterName newId = (mask & 1) != 0 ? info.id : id;
      String newDisplayName = (mask & 2) != 0 ? info.displayName : displayName;
      FilterSetting newSetting = (mask & 4) != 0 ? info.setting : setting;
      // Example: mask 27 (1+2+8+16) keeps id, displayName and both flags, and takes only the new
      // setting from the arguments.
      boolean newIsNew = (mask & 8) != 0 ? info.isNew : isNew;
      boolean newDebugOnly = (mask & 16) != 0 ? info.debugOnly : debugOnly;
      // The five-argument constructor is used, so no flag is reset here.
      return new VideoFilterInfo(newId, newDisplayName, newSetting, newIsNew, newDebugOnly);
   }

   public VideoFilterInfo(@NotNull FilterName id, @NotNull String displayName, @NotNull FilterSetting setting, boolean isNew, boolean debugOnly) {
      this.id = id;
      this.displayName = displayName;
      this.setting = setting;
      this.isNew = isNew;
      this.debugOnly = debugOnly;
      this.filterId = id;
      this.filterName = id != null ? id.getValue() : null;
      this.name = id;
      this.intensity = setting;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VideoFilterInfo)) {
         return false;
      } else {
         VideoFilterInfo info = (VideoFilterInfo)other;
         // Enum constants are compared by identity, which is enough since each constant exists
         // once.
         if (this.id != info.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.displayName, info.displayName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.setting, info.setting)) {
            return false;
         } else if (this.isNew != info.isNew) {
            return false;
         } else {
            return this.debugOnly == info.debugOnly;
         }
      }
   }

   public int hashCode() {
      // Enum hashCode is the identity hash, so the value can differ between runs, though equal
      // infos still hash alike within one run.
      int hash = this.id.hashCode() * 31;
      hash = (hash + this.displayName.hashCode()) * 31;
      hash = (this.setting.hashCode() + hash) * 31;
      int isNewHash = this.isNew ? 1 : 0;
      hash = (hash + isNewHash) * 31;
      int debugOnlyHash = this.debugOnly ? 1 : 0;
      return hash + debugOnlyHash;
   }

   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("VideoFilterInfo(id=");
      builder.append(this.id);
      builder.append(", displayName=");
      builder.append(this.displayName);
      builder.append(", setting=");
      builder.append(this.setting);
      builder.append(", isNew=");
      builder.append(this.isNew);
      builder.append(", debugOnly=");
      builder.append(this.debugOnly);
      builder.append(')');
      return builder.toString();
   }
}
