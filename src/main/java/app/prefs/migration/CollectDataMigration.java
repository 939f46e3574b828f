/*
 * Version 7 migration that rewrites the collect-data setting from an int to a boolean under the
 * same key. The new value is true only when the stored int is exactly 1, so a missing key, 0 or 2
 * all become false.
 */
package app.prefs.migration;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class CollectDataMigration extends Migrations.Migration {

    public CollectDataMigration() {
        super(7);
    }

    public void migrate(SharedPreferences prefs) {

        boolean isCollectData = prefs.getInt("com.velbero.app.user.CollectData", 0) == 1;
        Editor edit = prefs.edit();
        edit.remove("com.velbero.app.user.CollectData");
        edit.putBoolean("com.velbero.app.user.CollectData", isCollectData);
        edit.apply();
    }
}
