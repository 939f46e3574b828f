/*
 * Describes feedback effects; ShowFeedbackDialog carries the stored feedback text for the dialog,
 * and that text may be null.
 */
package feedback;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;



public abstract class FeedbackEffect {
   public FeedbackEffect() {
      super();
   }

   public FeedbackEffect(DefaultConstructorMarker marker) {
      this();
   }

   public static final class ShowFeedbackDialog extends FeedbackEffect {
      public final String storedFeedback;
      /** The stored feedback under the name the feed screen's dialog reads it by. */
      public final String text;

      public ShowFeedbackDialog(String storedFeedback) {
         super(null);
         this.storedFeedback = storedFeedback;
         // Both fields always hold the same string, so equals and hashCode can look at
         // storedFeedback alone without disagreeing about text.
         this.text = storedFeedback;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof FeedbackEffect.ShowFeedbackDialog)) {
            return false;
         } else {
            FeedbackEffect.ShowFeedbackDialog that = (FeedbackEffect.ShowFeedbackDialog)other;
            return Intrinsics.areEqual(this.storedFeedback, that.storedFeedback);
         }
      }

      @Override
      public int hashCode() {
         String feedback = this.storedFeedback;
         int hash;
         // A null stored feedback hashes to 0, which matches equals, since equals treats two null
         // values as equal.
         if (feedback == null) {
            hash = 0;
         } else {
            hash = feedback.hashCode();
         }

         return hash;
      }

      @Override
      public String toString() {
         return "ShowFeedbackDialog(storedFeedback=" + this.storedFeedback + ')';
      }
   }
}
