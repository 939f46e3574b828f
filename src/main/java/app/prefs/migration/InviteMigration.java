/*
 * Two migrations chosen by variant: variant 1 gets version 8 and every other variant gets version
 * 2. Variant 0 moves the optimal propagation model name from the device-settings key to the
 * video-editor key in the same preferences, removing the old key, and does nothing if that key is
 * absent. Every other variant, 1 included, deletes the invited-by and award-added keys.
 */
package app.prefs.migration;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class InviteMigration extends Migrations.Migration {
    public final int variant;

    public InviteMigration(int one) {
        super(one == 1 ? 8 : 2);
        this.variant = one;
    }


    public void migrate(SharedPreferences one) {
        switch(this.variant) {
            case 0: {
                MigrationUtils.copyString(one, "com.velbero.app.deviceSettings.optimalPropagationModelName", "com.velbero.app.videoEditor.OptimalPropagationModelName",  one);
                return;
            }
            default: {
                Editor edit = one.edit();
                edit.remove("com.velbero.app.user.InvitedBy");
                edit.remove("com.velbero.app.user.AwardAdded");
                edit.apply();
                return;
            }
        }
    }
}
