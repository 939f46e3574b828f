/*
 * Declares three getters, getDownloadTracker, getNavigator and getLifecycleHelper, returning
 * AnalyticsClient, AnalyticsEvents and AppLifecycleHelper.
 */
package app.entry;

import com.velbero.app.feature.common.util.AppLifecycleHelper;

import app.analytics.AnalyticsEvents;
import client.AnalyticsClient;

public interface EntryPoint {

    AnalyticsClient getDownloadTracker();

    AnalyticsEvents getNavigator();

    AppLifecycleHelper getLifecycleHelper();
}
