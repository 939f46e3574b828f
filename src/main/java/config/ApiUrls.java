/*
 * Chooses the API or web base URL from the current environment setting. Both methods read the
 * environment again on every call, so a changed setting applies to the next call.
 */
package config;

import app.settings.DebugSettings2;

import kotlin.NoWhenBranchMatchedException;

import config3.AppEnvironment;

public final class ApiUrls {

    public final AppEnvironment environment;

    public ApiUrls(AppEnvironment appEnvironment) {
        this.environment = appEnvironment;
    }

    public final String apiBaseUrl() {
        // environment must be a DebugSettings2 at runtime, or this cast throws ClassCastException.
        // Any value other than PROD or DEV throws NoWhenBranchMatchedException.
        switch (((DebugSettings2) this.environment).getEnvironment()) {
            case PROD:
                return "https://prod.app.example/api/v1/";
            case DEV:
                return "https://dev.app.example/api/v1/";

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String webBaseUrl() {
        // In DEV this returns the same URL as apiBaseUrl; only PROD differs between the two
        // methods.
        switch (((DebugSettings2) this.environment).getEnvironment()) {
            case PROD:
                return "https://api.app.example/api/v1/";
            case DEV:
                return "https://dev.app.example/api/v1/";

            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
