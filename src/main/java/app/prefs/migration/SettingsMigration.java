/*
 * Version 1 migration that moves settings from the legacy preferences given at construction into
 * the preferences passed to migrate, renaming most keys into the appSettings, videoEditor and user
 * groups. Each key is moved only if present and is removed from the legacy store after being
 * written, so running it again finds nothing left to move.
 */
package app.prefs.migration;

import android.content.SharedPreferences;

import app.logger.Logger2;

import java.util.Objects;

public final class SettingsMigration extends Migrations.Migration {
    public final SharedPreferences oldPreferences;

    @Override
    public void migrate(SharedPreferences prefs) {
        SharedPreferences it = oldPreferences;

        MigrationUtils.copyBoolean(it, "com.velbero.app.settings.WatermarkON", "com.velbero.app.videoEditor.WatermarkON", prefs);
        // MigrationUtils has no float helper, so the fps test value is moved inline with the same
        // check, write and removal steps.
        if (it.contains("com.velbero.app.misc.PropagationFpsTest")) {
            float data = it.getFloat("com.velbero.app.misc.PropagationFpsTest", 0.0F);
            Objects.requireNonNull(MigrationUtils.LOG);
            Logger2.Companion companion = Logger2.companion;
            int level = Logger2.level;
            prefs.edit().putFloat("com.velbero.app.videoEditor.PropagationFpsTest", data).apply();
            it.edit().remove("com.velbero.app.misc.PropagationFpsTest").apply();
        }

        MigrationUtils.copyString(it, "com.velbero.app.misc.PropagationFpsTestArray", "com.velbero.app.videoEditor.PropagationFpsTestArray", prefs);
        MigrationUtils.copyString(it, "com.velbero.app.settings.CurAppVersion", "com.velbero.app.appSettings.CurrentAppVersion", prefs);
        MigrationUtils.copyString(it, "com.velbero.app.settings.StartAppVersion", "com.velbero.app.appSettings.StartAppVersion", prefs);
        MigrationUtils.copyLong(it, "com.velbero.app.settings.StartAppDate", "com.velbero.app.appSettings.StartAppDate", prefs);
        MigrationUtils.copyBoolean(it, "com.velbero.app.misc.FirstLaunch", "com.velbero.app.appSettings.FirstLaunch", prefs);
        // The legacy session-count key is spelled SessioNuber and must be read exactly so.
        MigrationUtils.copyInt(it, "com.velbero.app.misc.SessioNuber", "com.velbero.app.appSettings.SessionCount", prefs);
        MigrationUtils.copyString(it, "com.velbero.app.ads.AdvertisingId", "com.velbero.app.appSettings.AdvertisingId", prefs);
        // These three keep their names and change only the store they live in.
        MigrationUtils.copyString(it, "com.velbero.app.user.FirebaseUserId", "com.velbero.app.user.FirebaseUserId", prefs);
        MigrationUtils.copyLong(it, "com.velbero.app.user.SubscriptionExpiryTime", "com.velbero.app.user.SubscriptionExpiryTime", prefs);
        MigrationUtils.copyLong(it, "com.velbero.app.user.GivenProStatusExpiryTime", "com.velbero.app.user.GivenProStatusExpiryTime", prefs);
        MigrationUtils.copyString(it, "com.velbero.app.settings.InvitedBy", "com.velbero.app.user.InvitedBy", prefs);
        MigrationUtils.copyBoolean(it, "com.velbero.app.settings.AwardAdded", "com.velbero.app.user.AwardAdded", prefs);
        MigrationUtils.copyString(it, "com.velbero.app.misc.ActivatedPromocodes", "com.velbero.app.user.ActivatedPromoCodes", prefs);
        // Collect-data moves as an int here; the version 7 migration later turns it into a boolean
        // that is true only for 1.
        MigrationUtils.copyInt(it, "com.velbero.app.settings.CollectData", "com.velbero.app.user.CollectData", prefs);
    }

    public SettingsMigration(SharedPreferences prefs) {
        super(1);
        this.oldPreferences = prefs;
    }
}
