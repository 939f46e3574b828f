package analytics.tracker;

/**
 * Earlier name of the backend tracker's key, kept for callers written against it: the key is
 * {@link ServerTracker.TrackerFactory#instance}, the option of the backend tracker.
 */
public interface VelberoTracker extends ServerTracker {

    final class Key {
        public static final ServerTracker.TrackerFactory INSTANCE = ServerTracker.TrackerFactory.instance;

        private Key() {
        }
    }
}
