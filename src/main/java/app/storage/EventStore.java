package app.storage;

import app.effects2.Setting;

import java.util.Map;

/**
 * Stores setting entries under a key.
 */
public interface EventStore {

    Map<String, Setting<?>> loadEntries(String key);

    /**
     * Stores entries under key, the same key used by loadEntries and removeEntries.
     */
    void  saveEntries(
            String key,
            Map<String, ? extends Setting<?>> entries
    );

    void removeEntries(String key);

    /** The stored entries of key, as the effect settings loading reads them. */
    default Map<String, Setting<?>> getSavedParameters(String key) {
        return loadEntries(key);
    }

    /** Stores the entries of key (the effect settings' save). */
    default void saveSettings(String key, Map<String, ? extends Setting<?>> entries) {
        saveEntries(key, entries);
    }

    /** Drops the stored entries of key (the effect settings' reset). */
    default void reset(String key) {
        removeEntries(key);
    }
}
