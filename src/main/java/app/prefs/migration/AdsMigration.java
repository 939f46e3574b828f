/*
 * Version 3 migration that deletes the stored last-seen video ad id from the preferences it is
 * given and does nothing else.
 */
package app.prefs.migration;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class AdsMigration extends Migrations.Migration {


    public AdsMigration() {
        super(3);
    }

    public void migrate(SharedPreferences prefs) {
        Editor edit = prefs.edit();
        edit.remove("com.velbero.app.ads.LastSeenVideoAdId");
        edit.apply();
    }
}
