/*
 * Helpers that move one preference value from a key in one SharedPreferences to a key in another,
 * one helper per stored type. Each helper does nothing when the old key is absent. Otherwise it
 * reads the value, writes it under the new name, then removes the old key, each step through its
 * own editor applied asynchronously. Source and target may be the same preferences object with
 * different names, as the rating migration uses them.
 */
package app.prefs.migration;

import android.content.SharedPreferences;

import app.logger.Logger2;

import java.util.Objects;

public final class MigrationUtils {


    public static final Logger2 LOG = Logger2.companion.createLogger("Migrations");

    /**
     * The false default is never the copied value, since contains has already confirmed the key; a
     * value stored with another type would make getBoolean throw ClassCastException.
     */
    public static final void copyBoolean(SharedPreferences oldPreferences, String oldName, String newName, SharedPreferences prefs) {
        if (oldPreferences.contains(oldName)) {
            boolean data = oldPreferences.getBoolean(oldName, false);
            Objects.requireNonNull(LOG);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.level;
            prefs.edit().putBoolean(newName, data).apply();
            oldPreferences.edit().remove(oldName).apply();
        }
    }

    public static final void copyInt(SharedPreferences oldPreferences, String oldName, String newName, SharedPreferences prefs) {
        if (oldPreferences.contains(oldName)) {
            int data = oldPreferences.getInt(oldName, 0);
            Objects.requireNonNull(LOG);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.level;
            prefs.edit().putInt(newName, data).apply();
            oldPreferences.edit().remove(oldName).apply();
        }
    }

    public static final void copyLong(SharedPreferences oldPreferences, String oldName, String newName, SharedPreferences prefs) {
        if (oldPreferences.contains(oldName)) {
            long data = oldPreferences.getLong(oldName, 0);
            Objects.requireNonNull(LOG);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.level;
            prefs.edit().putLong(newName, data).apply();
            oldPreferences.edit().remove(oldName).apply();
        }
    }

    /**
     * If the same object and the same name were passed, the removal would be applied after the put
     * and delete the copied value.
     */
    public static final void copyString(SharedPreferences oldPreferences, String oldName, String newName, SharedPreferences prefs) {
        if (oldPreferences.contains(oldName)) {
            String data = oldPreferences.getString(oldName, "");
            Objects.requireNonNull(LOG);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.level;
            prefs.edit().putString(newName, data).apply();
            oldPreferences.edit().remove(oldName).apply();
        }
    }
}
