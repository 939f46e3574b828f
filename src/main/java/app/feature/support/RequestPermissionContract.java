/*
 * Activity result contract that asks for a single runtime permission and reports Granted or
 * Denied. getSynchronousResult returns Granted(false) at once when the permission is already held,
 * so no dialog is shown. Otherwise createIntent builds the AndroidX request-permissions intent
 * with a one-element array, and parseResult reads the first grant result. Granted.fromUser tells a
 * grant made in the dialog (true) from one that already existed (false).
 */
package app.feature.support;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.content.ContextCompat;

public final class RequestPermissionContract extends ActivityResultContract {
   @Override
   public Intent createIntent(Context context, Object input) {
      // The input must be a permission name String; it is wrapped in the array extra that AndroidX
      // reads for permission requests.
      return (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{(String) input});
   }

   @Override
   public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
      int permission = ContextCompat.checkSelfPermission(context, (String) input);
      ActivityResultContract.SynchronousResult result;
      // 0 is PackageManager.PERMISSION_GRANTED; returning null tells the caller to launch the
      // request.
      if (permission == 0) {
         result = new ActivityResultContract.SynchronousResult<>(new PermissionResult.Granted(false));
      } else {
         result = null;
      }

      return result;
   }

   @Override
   public PermissionResult parseResult(int resultCode, Intent intent) {
      // -1 is Activity.RESULT_OK; a cancelled request or a missing intent falls through to Denied.
      if (intent != null && resultCode == -1) {
         int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
         boolean empty;
         if (grantResults != null && grantResults.length != 0) {
            empty = false;
         } else {
            empty = true;
         }

         // Only the first entry is checked because exactly one permission was requested; an empty
         // array counts as Denied.
         if (!empty && grantResults[0] == 0) {
            return new PermissionResult.Granted(true);
         }
      }

      return PermissionResult.Denied.INSTANCE;
   }

   public abstract static class PermissionResult {
      public PermissionResult() {
      }

      public PermissionResult(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }

      public static final class Denied extends PermissionResult {
         /**
          * Shared single instance, since a denial carries no data.
          */
         public static final app.feature.support.RequestPermissionContract.PermissionResult.Denied INSTANCE = new app.feature.support.RequestPermissionContract.PermissionResult.Denied();

         public Denied() {
            super((kotlin.jvm.internal.DefaultConstructorMarker) null);
         }
      }

      public static final class Granted extends PermissionResult {
         public final boolean fromUser;

         public Granted(boolean fromUser) {
            super((kotlin.jvm.internal.DefaultConstructorMarker) null);
            this.fromUser = fromUser;
         }

         /**
          * Value equality on fromUser, so Granted(true) equals any other Granted(true).
          */
         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof Granted)) {
               return false;
            }
            Granted granted = (Granted) other;
            return this.fromUser == granted.fromUser;
         }

         @Override
         public int hashCode() {
            return this.fromUser ? 1 : 0;
         }

         @Override
         public String toString() {
            return "Granted(fromUser=" + this.fromUser + ')';
         }
      }
   }
}
