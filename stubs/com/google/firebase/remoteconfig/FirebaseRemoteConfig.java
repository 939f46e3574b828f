package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served). It keeps
 * three sets of string values as the real one does: in-app defaults, the last fetched template and
 * the active values (what a read returns; a key with no active value falls back to its default).
 * A fetch copies the template published on {@link Server} unless the last successful fetch is more
 * recent than the minimum fetch interval, in which case the cached template is kept; activation
 * makes the fetched values active and, as the real activate() does, reports true only for
 * values fetched from the server that no call has activated yet (whether or not they differ
 * from the active ones). Tasks complete at once.
 */
public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> fetched;
    private boolean fetchedActivated;
    private Map<String, String> active = Collections.emptyMap();
    private long lastFetchMillis = -1;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /**
     * Values are stored as strings: a byte[] in the platform charset, anything else by toString().
     */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            this.defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : value.toString());
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch() {
        long now = System.currentTimeMillis();
        if (fetched != null && lastFetchMillis >= 0
                && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
            return Tasks.forResult(null);
        }
        Map<String, String> template = Server.download();
        if (template == null) {
            return Tasks.forException(new IOException("The client is offline."));
        }
        fetched = template;
        fetchedActivated = false;
        lastFetchMillis = now;
        return Tasks.forResult(null);
    }

    /**
     * True when this call activated the last fetched values; false when nothing was fetched or
     * an earlier call activated them already.
     */
    public synchronized Task<Boolean> activate() {
        if (fetched == null || fetchedActivated) {
            return Tasks.forResult(false);
        }
        active = fetched;
        fetchedActivated = true;
        return Tasks.forResult(true);
    }

    public synchronized Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        if (!fetch.isSuccessful()) {
            return Tasks.forException(fetch.getException());
        }
        return activate();
    }

    /**
     * Deletes the defaults, the fetched and the active values and restores the default settings,
     * as the real reset() does: the state of a fresh install.
     */
    public synchronized Task<Void> reset() {
        defaults.clear();
        fetched = null;
        active = Collections.emptyMap();
        lastFetchMillis = -1;
        settings = new FirebaseRemoteConfigSettings.Builder().build();
        return Tasks.forResult(null);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    /**
     * The Remote Config backend as this stand-in sees it: the template tests publish, and whether
     * it can be reached.
     */
    public static final class Server {
        private static Map<String, String> template = Collections.emptyMap();
        private static boolean reachable = true;

        private Server() {
        }

        public static synchronized void publish(Map<String, String> values) {
            template = Collections.unmodifiableMap(new HashMap<>(values));
        }

        public static synchronized void setReachable(boolean value) {
            reachable = value;
        }

        static synchronized Map<String, String> download() {
            return reachable ? template : null;
        }
    }
}
