package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config is not
 * served): the minimum interval between two fetches that reach the server.
 */
public final class FirebaseRemoteConfigSettings {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;

    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public static final class Builder {
        private long minimumFetchIntervalInSeconds = DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
