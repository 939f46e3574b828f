/*
 * Lists the actions the feed can receive. Dismiss, Refresh and Retry carry no data and each
 * exposes a shared INSTANCE, while MuteFeed carries a flag and compares by that flag.
 */
package app.feed3;


import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FeedAction {
   public FeedAction() {
   }

   /**
    * Subclasses pass null here, and the marker argument is ignored before delegating to the
    * no-argument constructor.
    */
   public FeedAction(DefaultConstructorMarker constructorMarker0) {
      this();
   }

   static public final class Dismiss extends FeedAction {
      /**
       * Dismiss does not override equals, so instances compare by identity; code that tests for
       * this action should use INSTANCE.
       */
      public static final FeedAction.Dismiss INSTANCE;

      static {
         INSTANCE = new FeedAction.Dismiss();
      }

      public Dismiss() {
         super(null);
      }
   }


   static public final class MuteFeed extends FeedAction {
      public final boolean mute;

      public MuteFeed(boolean z) {
         super(null);
         this.mute = z;
      }

      public boolean equals(Object object0) {
         if(this == object0) {
            return true;
         }
         // Two MuteFeed actions are equal exactly when their mute flags match.
         return !(object0 instanceof MuteFeed) ? false : this.mute == ((MuteFeed)object0).mute;
      }

      public int hashCode() {
         boolean muted = this.mute;
         // Returns 1 for mute and 0 otherwise, which stays consistent with equals.
         return muted ? 1 : 0;
      }

      @Override
      public String toString() {
         StringBuilder stringBuilder0 = new StringBuilder("MuteFeed(mute=");
         return stringBuilder0.append(this.mute).append(')').toString();
      }
   }

   static public final class Refresh extends FeedAction {
      public static final FeedAction.Refresh INSTANCE;

      static {
         INSTANCE = new FeedAction.Refresh();
      }

      public Refresh() {
         super(null);
      }
   }


   static public final class Retry extends FeedAction {
      public static final FeedAction.Retry INSTANCE;

      static {
         INSTANCE = new FeedAction.Retry();
      }

      public Retry() {
         super(null);
      }
   }

}
