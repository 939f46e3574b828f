/*
 * Two migrations chosen by variant: variant 1 is version 6 and every other variant is version 12.
 * Variant 0 sets the privacy-policy-update flag to false. Every other variant moves the
 * saved-video count, the last rated app version and the rating-dialog count from userRating keys
 * to user keys in the same preferences. Each value moves only if present, and its old key is
 * removed.
 */
package app.prefs.migration;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class RatingMigration extends Migrations.Migration {
    public final int variant;

    public RatingMigration(int one) {
        super(one == 1 ? 6 : 12);
        this.variant = one;
    }

    public void migrate(SharedPreferences prefs) {
        switch (this.variant) {
            case 0:
                Editor edit = prefs.edit();
                edit.remove("com.velbero.app.user.acceptedPrivacyPolicyUpdate");
                edit.putBoolean("com.velbero.app.user.acceptedPrivacyPolicyUpdate", false);
                edit.apply();
                return;
            default:
                MigrationUtils.copyInt(prefs, "com.velbero.app.userRating.editedVideoSavedTimes", "com.velbero.app.user.editedVideoSavedTimes", prefs);
                MigrationUtils.copyString(prefs, "com.velbero.app.userRating.lastRatedAppVersion", "com.velbero.app.user.lastRatedAppVersion", prefs);
                MigrationUtils.copyInt(prefs, "com.velbero.app.userRating.ratingDialogPresentedProgrammaticallyTimes", "com.velbero.app.user.ratingDialogPresentedProgrammaticallyTimes", prefs);
                return;
        }
    }
}
