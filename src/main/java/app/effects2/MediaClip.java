/*
 * Describes a clip of a file placed on a shared timeline: localTimeRange selects the part of the
 * source, and globalPlaybackOffsetUs shifts that part onto the timeline. Global start and end are
 * the offset plus the range's first and last points. globalTimeRange$delegate builds the same
 * bounds as a LongRange on first access. All fields are final, so the lazily built range stays
 * consistent with the getters.
 */
package app.effects2;

import kotlin.ranges.LongRange;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaClip {
   @NotNull
   public final String filePath;
   @NotNull
   public final LongRange localTimeRange;
   public final long globalPlaybackOffsetUs;
   @NotNull
   public final Lazy globalTimeRange$delegate;

   public final long getGlobalEndUs() {
      // Example: offset 1000 with local range 200..500 gives global bounds 1200..1500; both ends
      // are inclusive, as in LongRange.
      return this.globalPlaybackOffsetUs + this.localTimeRange.getLast();
   }

   public final long getGlobalStartUs() {
      return this.globalPlaybackOffsetUs + this.localTimeRange.getFirst();
   }

   public MediaClip(@NotNull String filePath, @NotNull LongRange localTimeRange, long globalPlaybackOffsetUs) {
      this.filePath = filePath;
      this.localTimeRange = localTimeRange;
      this.globalPlaybackOffsetUs = globalPlaybackOffsetUs;
      // Kotlin's lazy computes the range once, on first access, and caches it for later reads.
      this.globalTimeRange$delegate = LazyKt.lazy(new Function0<LongRange>() {
         @NotNull
         public final LongRange invoke() {
            return new LongRange(MediaClip.this.getGlobalStartUs(), MediaClip.this.getGlobalEndUs());
         }
      });
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MediaClip)) {
         return false;
      } else {
         MediaClip clip = (MediaClip)other;
         // The lazy delegate is left out of equality and hashing because it is derived from these
         // three fields.
         if (!Intrinsics.areEqual(this.filePath, clip.filePath)) {
            return false;
         } else if (!Intrinsics.areEqual(this.localTimeRange, clip.localTimeRange)) {
            return false;
         } else {
            return this.globalPlaybackOffsetUs == clip.globalPlaybackOffsetUs;
         }
      }
   }

   public int hashCode() {
      int hash = this.filePath.hashCode();
      return ((hash * 31 + this.localTimeRange.hashCode()) * 31 + Long.hashCode(this.globalPlaybackOffsetUs));
   }

   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder("\n                filePath=");
      builder.append(this.filePath);
      builder.append("\n                globalPlaybackOffsetUs=");
      builder.append(this.globalPlaybackOffsetUs);
      builder.append("\n                localTimeRange=[");
      builder.append(this.localTimeRange);
      builder.append("]\n                globalTimeRange=[");
      builder.append(this.getGlobalStartUs());
      builder.append("..");
      builder.append(this.getGlobalEndUs());
      builder.append("]\n            ");
      return builder.toString();
   }
}
