/*
 * Serves gallery media items, directories and sample items by running a query object on an IO
 * dispatcher for each. Each call is wrapped in measureTimedValue, but only the value is returned
 * and the duration is dropped. Directory lists are sorted newest-modified first and kept in the
 * injected cache. The scope they were built for is held in this instance, so the list and the
 * scope must always be written together.
 */
package gallery

import app.effects2.MediaScope
import app.gallery.GalleryItem
import app.gallery.MediaDirectory
import app.gallery.SampleItem
import app.logger.Logger2
import kotlinx.coroutines.withContext
import app.gallery.data.SampleListRepository
import kotlinx.coroutines.CoroutineScope
import v2.MediaDirectoryCache
import kotlin.time.ExperimentalTime
import kotlin.time.measureTimedValue

@OptIn(ExperimentalTime::class)
class MediaRepositoryImpl(
    private val dataSource: MediaStoreDataSource,
    private val cache: MediaDirectoryCache,
    private val store: SampleVideoStoreDataSource,
) : SampleListRepository {

    companion object {
        private val log = Logger2.createFromCaller()
    }

    override suspend fun getMediaItems(albumId: Long, type: MediaScope, offset: Int, limit: Int): List<GalleryItem> {
        return measureTimedValue {
            // The query receives limit before offset, which is the reverse of this method's
            // parameter order.
            withContext(dataSource.dispatcher.io, MediaItemsQuery(albumId, type, dataSource, limit, offset, null) as suspend CoroutineScope.() -> List<GalleryItem>)
        }.value
    }

    override suspend fun getMediaDirectories(type: MediaScope): List<MediaDirectory> {
        return measureTimedValue { queryMediaDirectories(type) }.value
    }

    override suspend fun getSampleMediaItems(): List<SampleItem> {
        return measureTimedValue {
            withContext(store.dispatcher.io, SampleVideoQuery(store, null) as suspend CoroutineScope.() -> List<SampleItem>)
        }.value
    }

    /**
     * While this is null, no type matches it, so the first call queries even if the cache already
     * holds directories.
     */
    private var cachedScope: MediaScope? = null

    internal suspend fun queryMediaDirectories(type: MediaScope): List<MediaDirectory> {
        // The cached list is returned only for the type it was queried with. Any other type
        // reaches the data source.
        return cache.directories?.takeIf { cachedScope == type }
            ?: withContext(dataSource.dispatcher.io, MediaDirectoriesQuery(type, dataSource, null) as suspend CoroutineScope.() -> List<MediaDirectory>)
                .sortedWith(DirectoryComparator())
                .also {
                    // The sorted list is stored, so a repeated call with the same type skips both
                    // the query and the sort.
                    cache.directories = it
                    cachedScope = type
                }
    }

    private class DirectoryComparator : Comparator<MediaDirectory> {
        override fun compare(a: MediaDirectory, b: MediaDirectory): Int {
            // Swapping the arguments gives descending order. For example, compare(a=5, b=9)
            // evaluates compareValues(9, 5), which is positive, so the item dated 9 comes first.
            return compareValues(b.dateModified, a.dateModified)
        }
    }
}
