package app.effects;

import app.feed.entity.PostEntity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-memory cache of feed posts by id that FeedRepositoryImpl consults when a post is not in the
 * stored feed; holds at most maxSize posts and drops the least recently used one beyond that.
 */
public final class EffectsViewModelDelegate {
    public final Map<String, PostEntity> cache;

    public EffectsViewModelDelegate(final int maxSize) {
        this.cache = new LinkedHashMap<String, PostEntity>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, PostEntity> eldest) {
                return size() > maxSize;
            }
        };
    }
}
