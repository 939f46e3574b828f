package app.editing;

/**
 * Receives analytics-style calls. Each call takes a name plus one params or type string, except
 * logExperiment.
 */
public interface EventSink {

    void logEvent(String event, String params);

    void logScreen(String screen, String params);

    void logAction(String action, String params);

    void logProperty(String property, String params);

    void logError(String error, String type);

    void logExperiment(String keyName, String variantName, String trigger, boolean initiated);

    void logFlag(String type, String value);
}
