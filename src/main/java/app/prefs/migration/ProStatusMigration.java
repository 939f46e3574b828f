/*
 * Version 13 migration that turns on data collection in the user preferences only when terms are
 * accepted and age is collected. It ignores the SharedPreferences it is given and works through
 * its two collaborators instead. It casts checker to AppSettings and manager to UserPreferences,
 * so any other StoreHolder or ClockHolder implementation would throw ClassCastException.
 */
package app.prefs.migration;

import android.content.SharedPreferences;

import app.settings.AppSettings;
import app.settings.UserPreferences;
import config3.ClockHolder;
import config3.StoreHolder;

public final class ProStatusMigration extends Migrations.Migration  {

    public final ClockHolder manager;
    public final StoreHolder checker;

    @Override
    public void migrate(SharedPreferences prefs) {
        if (((AppSettings) this.checker).isTermsAccepted() && ((UserPreferences) this.manager).isAgeCollected()) {
            UserPreferences userPreferences = (UserPreferences) this.manager;
            userPreferences.dataCollectionEnabled.setValue(userPreferences, UserPreferences.PROPERTIES[10], Boolean.TRUE);
        }
    }

    public ProStatusMigration(ClockHolder one, StoreHolder second) {
        super(13);
        this.manager = one;
        this.checker = second;
    }
}
