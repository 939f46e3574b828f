/*
 * Immutable state for the feedback widget that holds only its mode, which defaults to Idle;
 * equality and hashing follow the mode.
 */
package feedback;

import com.velbero.app.feature.feedback.ui.FeedbackWidget;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackModel {
   public final FeedbackWidget.Mode mode;

   public FeedbackModel() {
      super();
      this.mode = FeedbackWidget.Mode.Idle.INSTANCE;
   }

   // Default-argument constructor: bit 0 of the mask selects the default mode, the passed mode is not read.
   public FeedbackModel(FeedbackWidget.Mode mode, int defaultsMask) {
      super();
      // With bit 0 clear the mode is left null, so only callers that set the bit get Idle: for
      // example, mask 1 yields Idle and mask 0 yields null.
      this.mode = (defaultsMask & 1) != 0 ? FeedbackWidget.Mode.Idle.INSTANCE : null;
   }

   public FeedbackModel(FeedbackWidget.Mode mode) {
      super();
      this.mode = mode;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FeedbackModel)) {
         return false;
      } else {
         FeedbackModel that = (FeedbackModel)other;
         return Intrinsics.areEqual(this.mode, that.mode);
      }
   }

   @Override
   public int hashCode() {
      return this.mode.hashCode();
   }

   @Override
   public String toString() {
      return new StringBuilder("FeedbackModel(mode=").append(this.mode).append(')').toString();
   }
}
