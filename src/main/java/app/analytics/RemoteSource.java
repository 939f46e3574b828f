package app.analytics;

/**
 * The same analytics entry points as AnalyticsEvents, under the name some callers still use.
 */
public interface RemoteSource extends AnalyticsEvents {

    /** The name the share screen logs its "create new" click by. */
    default void logAction(ActionScreen actionScreen, ActionButton actionButton) {
        logClickCreateProjectDefault(actionScreen, actionButton);
    }
}
