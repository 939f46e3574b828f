/*
 * Closed set of GDPR UI states, each a stateless singleton.
 */
package app.gdpr;

public abstract class GdprUiState {
   public GdprUiState() {
   }

   /**
    * Constructor that the nested Empty and Loading states call; the marker is ignored.
    */
   public GdprUiState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
   }

   public static final class Empty extends GdprUiState {
      public static final Empty INSTANCE = new Empty();

      public Empty() {
         super(null);
      }
   }

   public static final class Loading extends GdprUiState {
      public static final Loading INSTANCE = new Loading();

      public Loading() {
         super(null);
      }
   }
}
