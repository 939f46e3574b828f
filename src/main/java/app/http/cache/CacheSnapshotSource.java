/*
 * Wraps a source read from a DiskCache entry and, on close, releases this reader's hold on the
 * entry.
 */
package app.http.cache;

import ir.j_2;
import ir.z_2;

import java.io.IOException;

public final class CacheSnapshotSource extends j_2 {
    public final DiskCache cache;
    public boolean closed;
    public final DiskCache.Entry entry;
    public final z_2 source;

    public CacheSnapshotSource(z_2 source, DiskCache cache, DiskCache.Entry entry) {
        super(source);
        this.source = source;
        this.cache = cache;
        this.entry = entry;
    }

    @Override
    public void close() throws IOException {
        super.close();
        // The flag makes repeated closes release only once; under the cache lock, the last reader
        // to close removes an entry marked removalPending.
        if (!this.closed) {
            this.closed = true;
            DiskCache diskCache = this.cache;
            DiskCache.Entry cacheEntry = this.entry;
            synchronized (diskCache) {
                int i = cacheEntry.readerCount - 1;
                cacheEntry.readerCount = i;
                if (i == 0 && cacheEntry.removalPending) {
                    diskCache.removeEntry(cacheEntry);
                }
            }
        }
    }
}
