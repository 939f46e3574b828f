/*
 * Holds the Android Context and the AppSettings given at construction as public final fields, and
 * serves as a UserDataSource.
 */
package app.startup;

import android.content.Context;

import app.domain.UserDataSource;
import app.settings.AppSettings;

public final class AppEnvironment implements UserDataSource {

    public final Context context;

    public final AppSettings appSettings;

    public AppEnvironment(Context context, AppSettings appSettings) {
        this.context = context;
        this.appSettings = appSettings;
    }
}
