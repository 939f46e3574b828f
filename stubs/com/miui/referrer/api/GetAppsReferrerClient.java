package com.miui.referrer.api;

import android.content.Context;

/**
 * Stand-in for the Xiaomi GetApps install-referrer library (not served by the registries): the
 * client of the GetApps store's referrer service. The store is not installed on this host, so a
 * connection attempt reports the service as unavailable and the client never becomes ready.
 */
public final class GetAppsReferrerClient {
    /** The service answered: the referrer can be read. */
    public static final int OK = 0;
    /** The GetApps store's referrer service cannot be reached. */
    public static final int SERVICE_UNAVAILABLE = 1;

    public static final Companion Companion = new Companion();

    private boolean ready;

    GetAppsReferrerClient() {
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        ready = false;
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public boolean isReady() {
        return ready;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        if (!ready) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        return new GetAppsReferrerDetails();
    }

    public void endConnection() {
        ready = false;
    }

    public static final class Companion {
        Companion() {
        }

        public Builder newBuilder(Context context) {
            return new Builder(context);
        }
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
