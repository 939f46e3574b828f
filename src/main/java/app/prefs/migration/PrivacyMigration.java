/*
 * Three migrations chosen by variant: variant 1 is version 15, variant 2 is version 5, and any
 * other variant is version 11.
 */
package app.prefs.migration;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class PrivacyMigration extends Migrations.Migration {
    public final int variant;

    public PrivacyMigration(int one) {
        super(one == 1 ? 15 : one == 2 ? 5 : 11);
        this.variant = one;
    }

    public void migrate(SharedPreferences prefs) {
          switch (this.variant) {

            // Variant 0 forces the privacy-policy-update flag to false: the put follows the
            // removal on the same editor, so the key ends up holding false whether or not it
            // existed.
            case 0: {
                Editor edit = prefs.edit();
                edit.remove("com.velbero.app.user.acceptedPrivacyPolicyUpdate");
                edit.putBoolean("com.velbero.app.user.acceptedPrivacyPolicyUpdate", false);
                edit.apply();
                return;
            }
            case 1: {
                Editor edit2 = prefs.edit();
                edit2.putBoolean("com.velbero.app.videoEditor.WatermarkON", false);
                edit2.apply();
                return;
            }
            default: {
                // A missing FirstLaunch key counts as true, so only a stored false sets the
                // start-screen flag; in every other case nothing is written.
                boolean isFirstLaunchApp = prefs.getBoolean("com.velbero.app.appSettings.FirstLaunch", true);
                if (! isFirstLaunchApp) {
                    Editor edit3 = prefs.edit();
                    edit3.putBoolean("com.velbero.app.appSettings.StartScreenPresenterFirstTime", true);
                    edit3.apply();
                    return;
                }
                return;
            }
        }
    }
}
