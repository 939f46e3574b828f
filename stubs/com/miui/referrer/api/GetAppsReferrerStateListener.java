package com.miui.referrer.api;

/**
 * Stand-in for the Xiaomi GetApps install-referrer library (not served by the registries): the
 * callback the attribution SDK registers when it connects to the GetApps referrer service.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
