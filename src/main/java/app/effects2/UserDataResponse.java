/*
 * Carries a single int code, with equality, hashing and text based on that code alone.
 */
package app.effects2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserDataResponse {
   public final int code;

   public UserDataResponse(int code) {
      this.code = code;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UserDataResponse)) {
         return false;
      } else {
         UserDataResponse response = (UserDataResponse)other;
         return this.code == response.code;
      }
   }

   public int hashCode() {
      // Integer.hashCode returns the code itself, so equal codes hash alike.
      return Integer.hashCode(this.code);
   }

   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UserDataResponse(code=");
      builder.append(this.code);
      builder.append(')');
      return builder.toString();
   }
}
