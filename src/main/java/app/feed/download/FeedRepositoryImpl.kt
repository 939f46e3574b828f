/*
 * Loads posts from a remote fetcher, writes them to a local store and maps them into Post values
 * for callers. Every public method catches any Exception and returns a Result2.Failure instead of
 * throwing. Single-post lookups read the stored rows first, and deleteItems works only on stored
 * rows, so both see just what earlier fetches wrote.
 */
package app.feed.download

import app.data.MediaRepository
import app.domain.Result2
import app.effects.EffectsViewModelDelegate
import app.logger.Logger2
import feed.Feed
import feed.Post
import kotlin.time.TimeSource

class FeedRepositoryImpl(
    private val mapper: FeedMapper,
    private val store: FeedLocalDataSource,
    private val api: FeedFetcher,
    private val memoryCache: EffectsViewModelDelegate,
) : app.sync.SyncManager {

    /**
     * Delegates to doFetchFeed and brackets the call with a monotonic time mark.
     */
    override suspend fun loadFeed(page: Int, limit: Int, fromCache: Boolean): Result2<Feed> {
        // Measures how long the fetch takes.
        val start = TimeSource.Monotonic.markNow()
        val result = doFetchFeed(page, limit, fromCache)
        start.elapsedNow()
        return result
    }

    override suspend fun getItems(): Result2<List<Post>> {
        // Measures how long reading the stored posts takes.
        val start = TimeSource.Monotonic.markNow()
        val result = doGetPosts()
        start.elapsedNow()
        return result
    }

    suspend fun doFetchFeed(page: Int, limit: Int, fromCache: Boolean): Result2<Feed> =
        try {
            val response = api.loadPosts(page, limit)

            // Clearing runs only after loadPosts has returned, so a failed fetch leaves the stored
            // rows untouched.
            if (fromCache) {
                store.clearFeed()
            }

            store.putFeed(page, response.items)

            // The result is mapped from the response itself, not re-read from the store.
            val posts = response.items.map(mapper::mapFeed)

            val feed = Feed(items = posts, totalCount = response.totalCount)

            Result2.Success(feed)
        } catch (e: Exception) {
            Result2.Failure("fetch failed", e) as Result2<Feed>
        }

    suspend fun doGetPosts(): Result2<List<Post>> =
        try {
            val rows = store.getFeed()
            val posts = rows.map(mapper::mapFeed)
            Result2.Success(posts)
        } catch (e: Exception) {
            Result2.Failure("getPosts()", e) as Result2<List<Post>>
        }

    override suspend fun getPost(id: String): Result2<Post> {
        return try {
            // The store is searched first, and the memory cache is consulted only when no stored
            // row has this id.
            val entity = store.getFeed().find { it.id == id }
                ?: memoryCache.cache[id]

            if (entity != null) {
                Result2.Success(mapper.mapFeed(entity))
            } else {
                Result2.Failure("post not found", null) as Result2<Post>
            }
        } catch (e: Exception) {
            Result2.Failure("getPosts()", e) as Result2<Post>
        }
    }

    override suspend fun deleteItems(postIds: List<String>): Result2<Unit> {
        return try {
            val oldPostsById = store.getFeed().associateBy { it.id }
            // Keeps only ids found in the store, in postIds order: stored a, b, c with postIds [c,
            // a] becomes c, a, and unknown ids are dropped.
            val newOrder = postIds.mapNotNull { id -> oldPostsById[id] }
            
            store.clearFeed()
            // The kept rows are written back as page 0.
            store.putFeed(0, newOrder)
            
            Result2.Success(Unit)
        } catch (e: Exception) {
            Result2.Failure("updateCachedPostsOrder()", e) as Result2<Unit>
        }
    }

    companion object {
        private val logger: Logger2 = Logger2.createFromCaller()
    }
}
