package app.entry;

import com.velbero.app.feature.common.util.AppLifecycleHelper;

import app.analytics.AnalyticsEvents;
import app.tracking.AnalyticsHolder;

/**
 * Exposes the download tracker, navigator and lifecycle helper through one interface.
 */
public interface EntryPoint {

    AnalyticsHolder getDownloadTracker();

    AnalyticsEvents getNavigator();

    AppLifecycleHelper getLifecycleHelper();
}
