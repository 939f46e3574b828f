/*
 * Holds what a remote config fetch needs: installations, analytics, an executor, three ConfigStore
 * instances and two caches, all set once in the constructor. The only logic here is parseMapList,
 * which turns a JSON array of flat objects into a list of string maps.
 */
package app.remoteconfig.fetch;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;
import config.ConfigReader;
import config.ConfigStore;
import core.AppInstance;
import installations.Installations;

public class ConfigFetcher {
    public final com.google.firebase.remoteconfig.internal.a_2 fetchedCache;
    public final Analytics analytics;
    public final Executor executor;
    public final ConfigStore fetchTask;
    public final ConfigStore defaultsTask;
    public final ConfigStore activateTask;
    public final Installations installations;
    public final com.google.firebase.remoteconfig.internal.b_2 settingsCache;

    public ConfigFetcher(Context context, AppInstance app, Installations installations, Analytics analytics, Executor executor, ConfigStore fetchTask, ConfigStore defaultsTask, ConfigStore activateTask, com.google.firebase.remoteconfig.internal.a_2 fetchedCache, ConfigReader configReader, com.google.firebase.remoteconfig.internal.b_2 settingsCache) {
        this.installations = installations;
        this.analytics = analytics;
        this.executor = executor;
        this.fetchTask = fetchTask;
        this.defaultsTask = defaultsTask;
        this.activateTask = activateTask;
        this.fetchedCache = fetchedCache;
        this.settingsCache = settingsCache;
    }

    /**
     * Each element must be a JSON object or getJSONObject throws JSONException, which propagates.
     * Values go through getString, which turns numbers and booleans into text. Each map is a
     * HashMap, so key order is lost. An empty array gives an empty list.
     */
    public static List<Map<String, String>> parseMapList(JSONArray array) throws JSONException {
        List<Map<String, String>> result = new ArrayList();

        for(int index = 0; index < array.length(); ++index) {
            Map<String, String> map = new HashMap();
            JSONObject object = array.getJSONObject(index);
            Iterator keys = object.keys();

            while(keys.hasNext()) {
                String key = (String)keys.next();
                map.put(key, object.getString(key));
            }

            result.add(map);
        }

        return result;
    }
}
