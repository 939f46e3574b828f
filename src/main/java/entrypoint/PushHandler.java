package entrypoint;

/**
 * What the app does when a silent push arrives.
 */
public interface PushHandler {
    void onSilentPush();
}
