/*
 * Tree visitor that takes each visited value as a map of tracked queries and saves a completed
 * copy of every incomplete query to the settings cache.
 */
package tracking;

import core.Path;

import java.util.Map;

public class IncompleteQueryHandler implements app.debug.Tree.Visitor {

    public final SettingsCache settingsCache;

    public IncompleteQueryHandler(SettingsCache settingsCache) {
        this.settingsCache = settingsCache;
    }

    @Override
    public Object visit(Path path, Object value, Object accumulator) {
        // The value must be a Map whose values are TrackedQuery, or the casts throw
        // ClassCastException. Complete queries are skipped, and the visitor always returns null.
        Map<?, ?> map = (Map<?, ?>) value;
        for (Map.Entry<?, ?> next : map.entrySet()) {
            TrackedQuery trackedQuery = (TrackedQuery) next.getValue();
            if (!trackedQuery.complete) {
                this.settingsCache.saveTrackedQuery(trackedQuery.markComplete());
            }
        }
        return null;
    }
}
